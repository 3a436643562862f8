/*
 * Base screen for date stepping. onCreate puts the date-control layout into the left panel, wires
 * the previous, next and back-to-today buttons to the abstract navigation methods, and shows the
 * current date. It then calls initContent. Subclasses supply the content and decide what each step
 * loads.
 */
package com.quanevan.ymz.ui.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.tools.DateFormatter;
import com.quanevan.ymz.ui.component.FragmentPanelActivity;

/**
 * 包括 用户名 显示日期 切换上一天和下一天
 */
public abstract class DateControlActivity extends FragmentPanelActivity {

    private ColorFiltImageView lastBtn;
    private ColorFiltImageView nextBtn;
    private ColorFiltImageView backTodayBtn;
    private TextView subNameTv;
    public TextView nameTv;
    public TextView dateTv;

    private void initViews() {
        lastBtn = findViewById(R.id.last_btn);
        nextBtn = findViewById(R.id.next_btn);
        backTodayBtn = findViewById(R.id.back_today_btn);
        lastBtn.setOnClickListener(new LastDayClickListener(this));

        nextBtn.setOnClickListener(new NextDayClickListener(this));

        backTodayBtn.setOnClickListener(new BackTodayClickListener(this));
        subNameTv = findViewById(R.id.sub_name_tv);
        nameTv = findViewById(R.id.name_tv);
        dateTv = findViewById(R.id.date_tv);
        // This is only the starting date text. dateTv is public, so other code can replace it
        // later.
        dateTv.setText(DateFormatter.format2("MM-dd-yyyy"));
    }

    // 视图初始化完成后调用
    abstract public void initContent();

    abstract public void showNextDay();

    abstract public void showLastDay();

    abstract public void backToToday();


    public void hideSubName() {
        subNameTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftLayout(R.layout.layout_date_control);
        // initViews has to run after showLeftLayout, because its findViewById calls need that
        // layout in place. It also has to run before initContent, which expects the views to be
        // ready.
        initViews();
        initContent();
    }
}
