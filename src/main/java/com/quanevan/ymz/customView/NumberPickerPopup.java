/*
 * Full-width popup holding a NumberPicker bounded by the given min and max and preset to the
 * current value. The constructor inflates the layout and attaches a cancel listener that dismisses
 * and a confirm listener that ignores clicks. setOnNumberSelectListener later replaces the confirm
 * listener with one that reports the picker value and dismisses. Until that setter is called,
 * confirm has no effect.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.quanevan.ymz.R;

public class NumberPickerPopup extends PopupWindow {
    private Context context;

    /**
     * 其他字段
     */
    private int maxValue;
    private int minValue;

    private ColorFiltTextView cancelView;
    private ColorFiltTextView confirmView;
    NumberPicker picker;

    public interface NumberSelectListener {
        void onSelect(int num);
    }

    /**
     * The no-argument constructor sets up nothing, so context, the views and picker stay null on
     * that path.
     */
    public NumberPickerPopup() {
    }

    public NumberPickerPopup(Context context, int currentSec, int max, int min) {
        super(context);
        this.context = context;
        this.maxValue = max;
        this.minValue = min;
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_num_picker, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true); // Pressing outside cancels the popupwindow

        //View text
        cancelView = contentView.findViewById(R.id.cancel_select);
        confirmView = contentView.findViewById(R.id.conform_select);

        picker = contentView.findViewById(R.id.numpicker);

        //View 显示
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(currentSec);

        setupListeners();
    }

    private void setupListeners() {
        // 取消选择
        PopupCancelClickListener cancelClickListener = new PopupCancelClickListener(this);
        this.cancelView.setOnClickListener(cancelClickListener);
        // 确认选择
        PopupConfirmNoOpListener confirmNoOpListener = new PopupConfirmNoOpListener(this);
        this.confirmView.setOnClickListener(confirmNoOpListener);
    }

    /**
     * Each call overwrites the confirm click handler, so only the latest listener is used. A null
     * listener leaves confirm doing nothing.
     */
    public void setOnNumberSelectListener(final NumberSelectListener listener) {
        // 确认选择
        PopupConfirmClickListener confirmClickListener = new PopupConfirmClickListener(this, listener);
        this.confirmView.setOnClickListener(confirmClickListener);
    }
}
