/*
 * Homework list row. create inflates it, looks up the views into a new cell stored as the tag, and
 * fixes the row container's height. bindShare fills the title, date range, series flag and button
 * state from an SShare. Both buttons are tagged with the share so their click handlers know which
 * homework was tapped. The generic bindData path always shows the modify button.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.tools.ScreenUtils;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class HomeworkCell implements Cell {
    public ImageView serialFlag;
    public TextView titleText;
    public TextView dateText;
    public ColorFiltImageView modifyBtn;
    public ColorFiltImageView statusBtn;

    public static View create(LayoutInflater inflater, ViewGroup parent){
        View view = null;
        try {
            view = inflater.inflate(R.layout.group_homework_listitem, parent, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed inflate returns null, so the caller must check the result.
            return null;
        }

        HomeworkCell cell = new HomeworkCell();

        cell.serialFlag = view.findViewById(R.id.serial_flag);
        cell.titleText = view.findViewById(R.id.homework_title);
        cell.dateText = view.findViewById(R.id.homework_start_end_date);
        cell.modifyBtn = view.findViewById(R.id.homework_modify);
        cell.statusBtn = view.findViewById(R.id.homework_show_user_status);

        ViewGroup container = view.findViewById(R.id.group_serial_item);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The height is set in code to 55dp, converted to pixels for the device, and overrides
        // what the layout declares.
        params.height = ScreenUtils.dpToPx(view.getContext(), 55);
        container.setLayoutParams(params);

        view.setTag(cell);
        return view;
    }

    public void bindShare(SShare share,boolean showModify){
        titleText.setText(share.title);

        // 获取开始和结束日期
        String startDateStr = AppUtils.formatDate(share.startDate, "MM/dd");
        String endDateStr = AppUtils.formatDate(share.endDate, "MM/dd");;

        // 设置开始和结束日期
        if (endDateStr == null || endDateStr.equals("")){
            dateText.setText(String.format("%s", startDateStr));
        } else {
            dateText.setText(String.format("%s - %s", startDateStr, endDateStr));
        }

        // 区分系列和普通作业
        if (share.workcellType == eWorkcellType.serial){
            serialFlag.setVisibility(View.VISIBLE);
        } else if (share.workcellType == eWorkcellType.plan) {
            serialFlag.setVisibility(View.INVISIBLE);
        }

        if (showModify){
            modifyBtn.setVisibility(View.VISIBLE);
        } else {
            modifyBtn.setVisibility(View.INVISIBLE);
        }

        // Rebinding a recycled row replaces these tags, so both buttons always refer to the share
        // currently shown.
        modifyBtn.setTag(share);
        statusBtn.setTag(share);
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof SShare)
            bindShare((SShare)data, true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}
