/*
 * Stand-in for the EaseMob chat UI's ExpressionAdapter: the emoji grid. Each item is the name of an
 * emoticon picture (R.drawable.<name>, also the SmileUtils field holding its code), or
 * "delete_expression" for the delete key.
 */
package com.easemob.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.easemob.chatui.R;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        try {
            int resId = R.drawable.class.getField(getItem(position)).getInt(null);
            imageView.setImageResource(resId);
        } catch (ReflectiveOperationException e) {
            imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
