/*
 * Lists a group's workcell shares through PullRefreshListController in pages of 20 fetched from
 * the share service, and reloads them on every resume. A row click opens the share, or while
 * isEditing is on starts its deletion; plan shares open the status screen and serial shares open
 * SerialDetailActivity. Admins also see the remove and assign buttons and a per-row modify button,
 * and handleShare shows a plan or serial re-assign dialog. The plan dialog shows a window running
 * from today to six days later, both dates computed in initView.
 */
package com.quanevan.ymz.ui.group.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.common.UI.BasePage;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.social.model.eQueryMeidaType;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ActionDialog;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.HomeworkDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.HomeworkCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GroupHomeworkListPage extends BasePage implements ListItemHandler<SShare> {

    ActionDialog planDialog;
    private ConfirmDialog serialDialog;
    SGroupInfo groupInfo;
    private ColorFiltImageView assignButton;
    private ColorFiltImageView commentButton;
    ActivityResultHelper listener;
    PullRefreshListController<SShare, ListView> pagedList;
    ColorFiltImageView removeButton;
    /**
     * Start and end of the plan re-assign window, set in initView to today and today plus six
     * days.
     */
    String startDate = null;
    String endDate = null;
    private Handler handler = new Handler();
    /**
     * When true, row clicks delete instead of open, and rebound rows show the minus icon and hide
     * the modify button.
     */
    boolean isEditing;

    public GroupHomeworkListPage(Activity activity, SGroupInfo info, ActivityResultHelper listener) {
        super(activity, R.layout.group_homework_listview);
        this.groupInfo = info;
        this.listener = listener;
    }

    /**
     * Builds year-month-day for today shifted by offset days; only the day is zero-padded, so
     * month index 2 and day 5 give year + "-3-05".
     */
    private String dateString(int offset) {
        Calendar m = Calendar.getInstance();
        if (offset != 0)
            m.add(Calendar.DAY_OF_MONTH, offset);
            String date = null;
            if (m.get(Calendar.DAY_OF_MONTH) < 10)
                date = "0" + m.get(Calendar.DAY_OF_MONTH);
            else date = "" + m.get(Calendar.DAY_OF_MONTH);
            String s = m.get(Calendar.YEAR) + "-" + (m.get(Calendar.MONTH) + 1) + "-" + date;
            return s;
    }

    /**
     * Workcell types other than plan and serial get no dialog.
     */
    void handleShare(SShare share) {
        if (share.workcellType == eWorkcellType.plan)
            showPlanDialog(share);
        else if (share.workcellType == eWorkcellType.serial)
            showSerialDialog(share);
    }

    /**
     * Parses two yyyy-MM-dd strings and returns true only when the first is strictly earlier;
     * equal dates or a parse failure give false.
     */
    boolean isBefore(String date, String date1) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = format.parse(date);
            Date d2 = format.parse(date1);
            if (d1.before(d2))
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 以 yyyyMMdd 形式的整数返回今天的日期
    final int today() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Adds up as year * 10000 + month * 100 + day: month 3 and day 5 contribute 305, so larger
        // values are later dates.
        int todayValue = day + year * 10000 + month * 100;
        return todayValue;
    }

    /**
     * Hands the share id and title to the shared delete dialog together with a listener bound to
     * this page.
     */
    void removeShare(SShare share) {
        HomeworkDialog.showDeleteHomeworkDialog(getContext(), share.shareId, share.title, new ReloadOnSuccessListener(this));
    }

    /**
     * The dialog text shows startDate and endDate as set in initView; the user's choice goes to
     * ShareScheduleOptionsListener along with the share.
     */
    private void showPlanDialog(SShare share) {
        planDialog = new ActionDialog(getContext(), "是否重新布置作业到班级?", "", "起始时间："
                + startDate,
                "截止时间：" + endDate,
                new ShareScheduleOptionsListener(this, share));
        planDialog.show();
    }

    /**
     * Plan shares pass group id, share id and title under HomeworkStatusFragment's keys; serial
     * shares pass "shareId" and "nameId", the extras SerialDetailActivity.initContent reads.
     */
    void openShare(SShare share) {
        if (share.workcellType == eWorkcellType.plan) {
            Intent intent = new Intent(getContext(), HomeworkStatusFragment.class);
            intent.putExtra(HomeworkStatusFragment.GROUP_ID_KEY, groupInfo.id);
            intent.putExtra(HomeworkStatusFragment.SHARE_ID_KEY, share.shareId);
            intent.putExtra(HomeworkStatusFragment.WORK_CELL_NAME_KEY, share.title);
            this.startActivity(intent);
        } else if (share.workcellType == eWorkcellType.serial) {
            Intent intent = new Intent(getContext(), SerialDetailActivity.class);
            intent.putExtra("shareId", share.shareId);
            intent.putExtra("nameId", share.title);
            this.startActivity(intent);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        return HomeworkCell.create(this.getInflater(), parent);
    }

    /**
     * Confirming hands the share to ShareRepeatClickListener; the cancel button has no listener.
     */
    private void showSerialDialog(SShare share) {
        serialDialog = new ConfirmDialog(getContext());
        serialDialog.setTitleText("布置作业").setMessage("重新布置系列作业到班级");
        serialDialog.setPositiveButton("确定", R.drawable.background_cyan,
                new ShareRepeatClickListener(this, share));
        serialDialog.setNegativeButton("取消", R.drawable.background_red, null);
        serialDialog.show();
    }

    @Override
    protected void initView() {
        PullToRefreshListView listView = this.rootView.findViewById(R.id.homework_listview);
        this.pagedList = new PullRefreshListController(this.activity, this, listView, 20);
        this.removeButton = this.rootView.findViewById(R.id.remove_homework);
        // Remove and assign buttons are hidden for anyone who is not a group admin.
        if (!groupInfo.amIAdmin()) {
            removeButton.setVisibility(View.INVISIBLE);
        }
        removeButton.setOnClickListener(new DeleteToggleListener(this));
        // Computed once here, not each time the plan dialog opens.
        this.startDate = dateString(0);
        this.endDate = dateString(6);

        this.assignButton = rootView.findViewById(R.id.assign_homework);
        if (!groupInfo.amIAdmin()) {
            assignButton.setVisibility(View.INVISIBLE);
        }
        assignButton.setOnClickListener(new AssignHomeworkClickListener(this));

        this.commentButton = rootView.findViewById(R.id.comment_works);
        this.commentButton.setOnClickListener(new AssignmentRecordsClickListener(this));
    }

    /**
     * Requests one page of this group's workcell shares; SharesLoadCallback gets this page and the
     * controller's callback to deliver the result.
     */
    @Override
    public void loadPage(int pageIndex, int numberPerPage, final ListCallback<SShare> callback) {

        CommonServiceApi.shareService.queryGroupShares(groupInfo.id, eQueryMeidaType.workcell,
                pageIndex, numberPerPage, new SharesLoadCallback(this, callback));
    }

    @Override
    public void bindView(int index, View view, SShare share) {
        // The cast expects every view from createView to carry a HomeworkCell tag.
        HomeworkCell cell = (HomeworkCell) view.getTag();
        // The flag is true for group teachers and group admins.
        cell.bindShare(share, this.groupInfo.role == eGroupRole.groupTeacher || this.groupInfo.role == eGroupRole.groupAdmin);
        if (this.groupInfo.amIAdmin() && !this.isEditing) {
            cell.modifyBtn.setVisibility(View.VISIBLE);
            cell.modifyBtn.setOnClickListener(new ShareSelectClickListener(this));
        } else {
            cell.modifyBtn.setVisibility(View.INVISIBLE);
        }

        // Both buttons get a fresh listener on every bind, so recycled rows follow the current
        // editing mode.
        if (this.isEditing) {
            cell.statusBtn.setImageResource(R.drawable.ls_minus_btn);
            cell.statusBtn.setOnClickListener(new ShareEditClickListener(this));
        } else {
            cell.statusBtn.setImageResource(R.drawable.ls_column_btn);
            cell.statusBtn.setOnClickListener(new ShareOpenClickListener(this));
        }
    }

    @Override
    public boolean onItemClicked(int index, SShare share) {
        if (this.isEditing) {
            this.removeShare(share);
        } else {
            this.openShare(share);
        }
        return false;
    }

    /**
     * Each resume reloads the list from the service.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.pagedList.reload();
    }
}
