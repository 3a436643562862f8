/*
 * Base adapter for the NiceSpinner drop-down. Subclasses supply the item count and item lookup.
 * This class builds each row from one shared layout and keeps the row's text view in a ViewHolder
 * tag, so recycled rows skip findViewById. It also stores the offset that the spinner's click
 * handler sets, which subclasses use to map drop-down rows to items.
 */
package com.quanevan.ymz.customView.NiceSpinner;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.ymz.R;

public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Index of the item the spinner currently shows. Subclasses leave it out of the drop-down. It
     * starts at 0 until setOffset is called.
     */
    protected int offset;

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    public abstract T getItemAt(int position);

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // Ids are simply drop-down row positions, so the same id can point at a different item
        // after the offset changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView textView;

        // A fresh row is inflated and its background tinted only when no recycled view is given.
        // setBackground exists only from API 16, hence the version check.
        if (convertView == null) {
            view = View.inflate(context, R.layout.spinner_list_item, null);

            textView = view.findViewById(R.id.tv_tinted_spinner);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.selector));

            view.setTag(new ViewHolder(textView));
        } else {
            view = convertView;
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        T item = getItem(position);
        // Rows show the item's toString(), so getItem must not return null here.
        textView.setText(item.toString());

        return view;
    }

    /**
     * Cached per row through the view tag so a reused row can find its TextView directly.
     */
    protected static class ViewHolder {

        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }

    }
}
