package com.quanevan.ymz.customView.NiceSpinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.ymz.R;

import java.util.List;

/**
 * Text view that shows the selected item and, when tapped, drops down a list of the other items;
 * an arrow on the right turns up while the list is open.
 */
public class NiceSpinner extends TextView {

    private static final int MAX_LEVEL = 10000;
    private static final String INSTANCE_STATE = "instance_state";
    private static final String SELECTED_INDEX = "selected_index";
    private static final String IS_POPUP_SHOWING = "is_popup_showing";

    int selectedIndex;
    boolean ignoreDismiss;
    BaseSpinnerAdapter adapter;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;

    private Drawable arrow;
    private PopupWindow popupWindow;
    private ListView listView;

    public NiceSpinner(Context context) {
        super(context);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);

        listView = new ListView(context);
        // The list carries the spinner's id, so item listeners see the spinner as the parent.
        listView.setId(getId());
        listView.setDivider(null);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setOnItemClickListener(new ItemClickListener(this));

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.spinner_drop_down_bg));
        popupWindow.setOnDismissListener(new DismissListener(this));

        arrow = ContextCompat.getDrawable(context, R.drawable.spinner_arrow);
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(SELECTED_INDEX, selectedIndex);
        bundle.putBoolean(IS_POPUP_SHOWING, popupWindow.isShowing());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            selectedIndex = bundle.getInt(SELECTED_INDEX);
            if (adapter != null) {
                adapter.setOffset(selectedIndex);
                setText(adapter.getItemAt(selectedIndex).toString());
            }
            // The arrow is redrawn once the view can show it again.
            if (bundle.getBoolean(IS_POPUP_SHOWING)) {
                post(new SpinnerRunnable(this));
            }
            savedState = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(savedState);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Shows the items, the first one selected. */
    public <T> void attachDataSource(List<T> dataset) {
        setAdapterInternal(new ListSpinnerAdapter<T>(getContext(), dataset));
    }

    private void setAdapterInternal(BaseSpinnerAdapter spinnerAdapter) {
        adapter = spinnerAdapter;
        selectedIndex = 0;
        adapter.setOffset(selectedIndex);
        listView.setAdapter(adapter);
        setText(adapter.getItemAt(selectedIndex).toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    /** Turns the arrow up (open) or down (closed). */
    void setArrowState(boolean up) {
        int start = up ? 0 : MAX_LEVEL;
        int end = up ? MAX_LEVEL : 0;
        ObjectAnimator animator = ObjectAnimator.ofInt(arrow, "level", start, end);
        animator.start();
    }

    /** Turns the arrow to match whether the list is open. */
    void refreshArrow() {
        setArrowState(popupWindow.isShowing());
    }

    public void dismissDropDown() {
        setArrowState(false);
        // the arrow is already turning down; the dismiss listener leaves it alone
        ignoreDismiss = true;
        popupWindow.dismiss();
        ignoreDismiss = false;
    }

    public void showDropDown() {
        setArrowState(true);
        popupWindow.setWidth(getWidth() > 0 ? getWidth() : android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(this);
    }
}
