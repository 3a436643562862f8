/*
 * HomeworkFragment variant for serial homework. The constructor sets a fixed workcell type and
 * label, and the header shows the serial marker and title. Publishing asks for confirmation before
 * assigning to the class.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.LoadingDialog;

/**
 * 系列作业
 */
public class SerialWorkcellFragment extends HomeworkFragment {
    protected LoadingDialog loadingDialog2;
    public SerialWorkcellFragment() {
        workcellType = eWorkcellType.serial;
        typeLabel = "系列作业";
    }

    @Override
    public void addHeaderView() {
        // Reuses the shared homework header layout; the only changes are showing the serial marker
        // and setting the title text.
        View view = addHeaderView(R.layout.header_homework);
        ((ImageView) view.findViewById(R.id.serial_type)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.title_tv)).setText("系列作业");
    }

    @Override
    public void showPublishDialog(String name) {
        ConfirmDialog publishDialog = new ConfirmDialog(this.getActivity());
        publishDialog.setTitleText("布置系列作业").setMessageText("是否布置系列作业到班级?");
        publishDialog.setConfirmButton("是", R.drawable.background_blue, new SerialPublishClickListener(this,name));
        publishDialog.setCancelButton("否", R.drawable.background_cyan, null);
        publishDialog.show();
    }
}
