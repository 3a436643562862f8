/*
 * Lets the user pick a class group for the workcell, media or lesson passed in the intent, then
 * confirms the chosen action in a dialog. readIntent fills the ids and the workcell type. When a
 * workcellId is present, it also sets a start date of today and an end date six days later.
 * BackgroundView lists the groups through GroupInfoAdapter, and onSelect opens the plan dialog
 * with those dates or the series dialog, depending on workcellType. isBeforeDate, currentDateKey
 * and showShareDialog are package-private for other classes in this package.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.GroupInfoAdapter;
import com.quanevan.ymz.customView.ActionDialog;
import com.quanevan.ymz.customView.BackgroundView;
import com.quanevan.ymz.customView.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClassActivity extends BaseActivity {
    Activity activity = this;
    BackgroundView classView;

    String workcellId = null;
    String mediaId = null;
    private String mediaTitle = null;
    private String lessonId = null;
    private eWorkcellType workcellType = eWorkcellType.plan;

    private BackgroundView.OnReloadListener reloadListener = new GroupRangeListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);

    String startDate, endDate;
    /**
     * Builds today's date shifted by addDays in year-month-day form, padding only the day, so day
     * 5 of month 3 gives "<year>-3-05". Calendar.add rolls over months and years, so day 28 plus 6
     * in a 30-day month becomes day 4 of the next month.
     */
    private String dateString(int addDays) {
        Calendar calendar = Calendar.getInstance();

        if (addDays != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, addDays);
        }

        String day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : ""
                + calendar.get(Calendar.DAY_OF_MONTH);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day;
    }

    private void initWindow() {
        getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // 设置为全屏
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        getWindow().setAttributes(params);
    }

    private ConfirmDialog seriesDialog;
    ActionDialog confirmDialog;

    private void showPlanDialog(SGroupInfo info) {
        // Shows startDate and endDate, which are still null when the intent carried no workcellId.
        confirmDialog = new ActionDialog(this, "是否布置作业到班级：" + info.title + "?", "", "起始时间：" + startDate, "截止时间：" + endDate,
                new AssignDialogListener(this, info)
        );
        confirmDialog.show();

    }

    /**
     * Parses both strings as yyyy-MM-dd; the unpadded month from dateString still parses. Returns
     * true only when the start is strictly earlier. Equal dates or a string that fails to parse
     * give false.
     */
    final boolean isBeforeDate(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date sDate = sdf.parse(startDate);
            Date eDate = sdf.parse(endDate);
            if (sDate.before(eDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void readIntent() {
        workcellId = getIntent().getStringExtra("workcellId");
        mediaId = getIntent().getStringExtra("mediaId");
        mediaTitle = getIntent().getStringExtra("mediaTitle");
        lessonId = getIntent().getStringExtra("lessonId");
        //接收系列作业类型
        String typeStr = getIntent().getStringExtra("workcellType");
        if (typeStr != null) {
            // valueOf throws IllegalArgumentException for a name that is not an eWorkcellType
            // constant.
            workcellType = Enum.valueOf(eWorkcellType.class, typeStr);
        }

        // A lessonId takes precedence, so the rest of the activity sees the lesson id in mediaId.
        if (lessonId != null) {
            mediaId = lessonId;
        }

        // The range covers seven calendar days inclusive: today plus the six following days.
        if (workcellId != null) {
            startDate = dateString(0);
            endDate = dateString(6);
        }
    }


    private void showSeriesDialog(SGroupInfo info) {
        seriesDialog = new ConfirmDialog(this);
        seriesDialog.setTitleText("布置系列作业").setMessageText("是否布置系列作业到班级：" + info.title);
        seriesDialog.setPositiveButton("是", R.drawable.background_blue, new AssignClickListener(this, info));
        seriesDialog.setNegativeButton("否", R.drawable.background_cyan, null);

        seriesDialog.show();
    }

    private void initView() {
        classView = findViewById(R.id.class_view);
        classView.setAdapter(GroupInfoAdapter.class.getName(), false);
        classView.setReloadDataListener(reloadListener);
        //给listview添加点击事件
        classView.setClickItemListener(itemClickListener);
    }


    /**
     * Workcell types other than plan and serial open no dialog.
     */
    final void onSelect(SGroupInfo group) {
        if (workcellType == eWorkcellType.plan) {
            showPlanDialog(group);
        } else if (workcellType == eWorkcellType.serial) {
            showSeriesDialog(group);
        }
    }

    /**
     * Packs the date into one int as yyyymmdd: month 3, day 5 gives year*10000 + 305. Keys built
     * this way compare in date order.
     */
    final int currentDateKey() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year * 10000 + month * 100 + day;
    }

    /**
     * Without a lessonId the share is a book URL; with one it is a lesson. The message label
     * follows the same choice, and the seriesDialog field is reused for this dialog.
     */
    final void showShareDialog(SGroupInfo group) {
        seriesDialog = new ConfirmDialog(this);

        eContentType type;
        String typeStr;
        if (lessonId == null) {
            type = eContentType.EduBookURL;
            typeStr = "绘本";
        } else {
            typeStr = "故事";
            type = eContentType.EduLesson;
        }

        seriesDialog.setTitleText("分享绘本").setMessageText("是否分享" + typeStr + "《" + mediaTitle + "》到班级" + group.title);
        seriesDialog.setPositiveButton("是", R.drawable.background_blue, new ShareClickListener(this, group, type));
        seriesDialog.setNegativeButton("否", R.drawable.background_red, null);

        seriesDialog.show();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_class);

        // The window is sized after the layout is set, and readIntent runs before initView.
        initWindow();
        readIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view reference once the activity is destroyed.
        classView = null;
    }
}
