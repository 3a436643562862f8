/*
 * Activity screen that lists each student's share assignment with a 1-based rank, photo, name and
 * progress, paged through PullRefreshListController. onCreate reads the share id and header name
 * from the intent extras, builds the controller with this object as its ListItemHandler and
 * requests the first page; createView, loadPage and bindView build, fetch and fill the rows.
 * Tapping a row or its detail button opens GroupHomeworkDetailActivity for that student. A
 * HOMEWORK_UPDATED subscription reloads the list and is cancelled in onDestroy.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;
import com.quanevan.ymz.ui.component.SplitContentActivity;

public class HomeworkStatusFragment extends SplitContentActivity implements ListItemHandler<HomeworkStatusFragment.AssignmentItem> {
    /**
     * Extra keys that callers starting this screen must use; onCreate reads each with
     * Bundle.getString, so a missing one leaves its field null.
     */
    public static String GROUP_ID_KEY = "GroupID";
    public static String SHARE_ID_KEY = "ShareId";
    public static String WORK_CELL_NAME_KEY = "workCellName";

    private String groupId;
    /**
     * shareId alone selects which assignments loadPage queries.
     */
    private String shareId;
    private String workCellName;

    /**
     * Package-visible so RefreshListener can call reload on it; onCreate assigns it before making
     * the subscription that uses it.
     */
    PullRefreshListController<AssignmentItem,ListView> listLoader;
    private PullToRefreshListView listView;
    /**
     * Kept only so onDestroy can cancel the subscription.
     */
    private MessageDispatcher.Subscription refreshRegistration;

    /**
     * 进入学生的作业详情页
     */
    void openDetail(AssignmentItem item) {
        // The single assignment is wrapped in a TaskArray for the detail screen's TASK_ARRAY_KEY
        // extra; the student is passed separately from assignment.toUser.
        TaskArray taskItems = new TaskArray(item.assignment);
        Intent intent = new Intent(HomeworkStatusFragment.this, GroupHomeworkDetailActivity.class);
        intent.putExtra(GroupHomeworkDetailActivity.TASK_ARRAY_KEY, taskItems);
        intent.putExtra(GroupHomeworkDetailActivity.USER_KEY, item.assignment.toUser);
        startActivity(intent);
    }

    /**
     * 学生列表条目
     */
    private class ViewHolder {
        /**
         * Views are looked up once in createView and stored as the row's tag, so bindView fills
         * them without searching the layout again.
         */
        TextView orderText;
        ImageView photoView;
        TextView nameText;
        TextView progressText;
        ColorFiltImageView detailButton;
    }

    /**
     * 创建学生列表项布局
     */
    @Override
    public View createView(ViewGroup parent) {
        View convertView;
        // Any exception while inflating or looking up views is printed and null is returned in
        // place of a row view.
        try {
            convertView = getLayoutInflater().inflate(R.layout.group_homework_status_listitem, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.orderText = convertView.findViewById(R.id.homework_status_order);
            viewHolder.photoView = convertView.findViewById(R.id.homework_status_user_photo);
            viewHolder.nameText = convertView.findViewById(R.id.homework_status_username);
            viewHolder.progressText = convertView.findViewById(R.id.homework_status_progress);
            viewHolder.detailButton = convertView.findViewById(R.id.homework_show_detail);
            // bindView recognises rows by this tag; a view without a ViewHolder tag is left
            // unbound.
            convertView.setTag(viewHolder);

            return convertView;
        } catch (Exception ex) {
           ex.printStackTrace();
           return null;
        }
    }

    /**
     * 加载学生列表
     */
    @Override
    public void loadPage(int pageIndex, int pageSize, ListCallback<AssignmentItem> listCallback) {
        // The response goes to AssignmentsCallback together with the controller's listCallback.
        CommonServiceApi.socialMessage.queryShareAssignments(shareId, pageIndex, pageSize, new AssignmentsCallback(this, listCallback));
    }

    /**
     * 学生列表项绑定
     */
    @Override
    public void bindView(int index, View view, AssignmentItem item) {
        if (view.getTag() instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            // 标号
            viewHolder.orderText.setText(String.format("%d", index+1));
            // 头像
            AppGlobals.imageLoader.displayImage(item.photoUrl, viewHolder.photoView);
            // 姓名
            viewHolder.nameText.setText(item.name);
            // 进度
            if (item.finishedCount == item.totalCount) {
                // Equal counts show the completed label, which also holds for an assignment with
                // no elements (0 of 0); otherwise, for example, 2 of 5 done shows "2/5".
                viewHolder.progressText.setText("已完成");
            } else {
                viewHolder.progressText.setText(String.format("%d/%d", item.finishedCount, item.totalCount));
            }
            // 查看详细
            viewHolder.detailButton.setTag(item);
            viewHolder.detailButton.setOnClickListener(new ItemClickListener(this));
        }
    }

    /**
     * Row model computed once from an SAssignment: finishedCount counts elements that have an
     * answer whose taskStatus is done, totalCount is the element count. For example, 5 elements
     * with 3 done answers and 1 unanswered give 3 and 5. The assignment's toUser and elements must
     * be non-null, or the constructor throws NullPointerException.
     */
    public static class AssignmentItem {
        public String name;
        public String photoUrl;
        public int finishedCount;
        public int totalCount;
        /**
         * Package-visible for openDetail, which passes it on to the detail screen.
         */
        SAssignment assignment;

        public AssignmentItem(SAssignment assignment) {
            this.assignment = assignment;
            name = assignment.toUser.nickname;
            photoUrl = assignment.toUser.photourl;

            finishedCount = 0;

            int totalFinished = 0;
            for (SElement elm : assignment.elements) {
                // An element without an answer counts as not finished rather than failing.
                if ((elm.answer != null) && (elm.answer.taskStatus == eTaskStatus.done)) {
                    totalFinished++;
                }
            }
            finishedCount = totalFinished;
            totalCount = assignment.elements.size();
        }
    }

    /**
     * 点击查看学生详情事件
     */
    @Override
    public boolean onItemClicked(int nItem, AssignmentItem assignmentItem) {
        // A row tap leads to the same detail screen as the row's detail button.
        openDetail(assignmentItem);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are optional; with none, groupId, shareId and workCellName all stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString(GROUP_ID_KEY);
            shareId = bundle.getString(SHARE_ID_KEY);
            workCellName = bundle.getString(WORK_CELL_NAME_KEY);
        }

        // Both layouts are set before the findViewById calls below, which look up the header and
        // list views.
        showLeftLayout(R.layout.fragment_homework_status_left);
        showClientLayout(R.layout.group_homework_status_listview);

        // The header text is only set when a name was passed.
        if (workCellName != null) {
            TextView headerText = findViewById(R.id.homework_name);
            headerText.setText(workCellName);
        }
        listView = findViewById(R.id.homework_status_listview);
        // This screen is both the context and the ListItemHandler for the controller; the last
        // argument is 1000 here, where GroupListFragment passes columnCount*6.
        listLoader = new PullRefreshListController<>(this, this, listView, 1000);
        listLoader.loadMore();

        // 订阅作业更新事件
        refreshRegistration = AppGlobals.globalVars.statistics.subscribe(Events.HOMEWORK_UPDATED, new RefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshRegistration.cancel();
    }
}
