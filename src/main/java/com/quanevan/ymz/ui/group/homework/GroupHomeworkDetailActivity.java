/*
 * Shows one student's homework tasks, passed in by intent as a TaskArray and an SUser, as a single
 * list split into a completed section and an unfinished section. onCreate builds the whole item
 * list once, and loadPage hands that same list to the PullRefreshListController whatever page it
 * asks for. Section headers are HomeworkItems without an element, and bindView switches one
 * recycled row layout between header and task. Finished record tasks with a saved media id open
 * UserRecordActivity, by row click or by the check button when a user is known, and a REVIEW_SAVED
 * subscription lives from onCreate to onDestroy.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.PullToRefreshListActivity;
import com.quanevan.ymz.activity.UserRecordActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.model.task.TaskElement;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 学生作业汇总情况
 */
public class GroupHomeworkDetailActivity extends PullToRefreshListActivity implements ListItemHandler<GroupHomeworkDetailActivity.HomeworkItem> {

    /**
     * Intent extra keys read in onCreate; a missing TaskArray leaves the list empty and a missing
     * SUser hides every check button.
     */
    public static String TASK_ARRAY_KEY = "TaskArray";
    public static String USER_KEY = "SUser";

    private PullRefreshListController<GroupHomeworkDetailActivity.HomeworkItem, ListView> pagedList;
    private MessageDispatcher.Subscription loadRequest;
    /**
     * The item last passed to openRecord.
     */
    GroupHomeworkDetailActivity.HomeworkItem selectedItem;
    /**
     * Starts empty and is replaced in onCreate only when the TaskArray yields elements; loadPage
     * returns it as is.
     */
    private List<GroupHomeworkDetailActivity.HomeworkItem> items = new ArrayList();
    private SUser user;

    /**
     * View lookups done once in createView and stored as the row's tag, so bindView reuses them on
     * recycled rows.
     */
    public class ItemViewHolder {
        ImageView typeIcon;
        ImageView snapshot;//快照
        TextView nameText;
        ColorFiltImageView checkButton;
        View itemLayout;
        TextView sectionTitle;
    }

    /**
     * One list row: a task when element is set, a section header when it is null; type 0 marks the
     * completed section and type 1 the unfinished one.
     */
    public static class HomeworkItem {
        public TaskElement element;
        public String title;
        public String snapshotUrl;
        public int iconRes;
        public int type;

        /**
         * Copies title and snapshot from the task; iconRes stays 0 for a task type outside the
         * four handled cases, and header rows get no title, snapshot or icon.
         */
        public HomeworkItem(int type, TaskElement element) {
            this.type = type;
            this.element = element;
            if (element != null) {
                this.title = element.task.title;
                this.snapshotUrl = element.task.snapShotUrl;

                switch (element.task.taskType) {
                    case read:
                        iconRes = R.drawable.ls_task_read;
                        break;

                    case listen:
                        iconRes = R.drawable.ls_task_listen;
                        break;

                    case record:
                        iconRes = R.drawable.ls_task_record;
                        break;

                    case spell:
                        iconRes = R.drawable.ls_task_spell;
                        break;
                }
            }
        }

        public boolean isSection() {
            return this.element == null;
        }

        /**
         * True only for a finished record task whose answer media id is not "0"; only such rows
         * can open UserRecordActivity.
         */
        public boolean isRecordTask() {
            return this.element != null
                    && this.element.task.taskType == eTaskType.record
                    && this.element.isDone()
                    && !this.element.answer.mediaId.equals("0");
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // Every row holds both the task layout and the section title, so a single view type can
        // show either kind of item.
        View view = getLayoutInflater().inflate(R.layout.homework_detail_listitem, parent, false);
        GroupHomeworkDetailActivity.ItemViewHolder viewHolder = new GroupHomeworkDetailActivity.ItemViewHolder();
        viewHolder.typeIcon = view.findViewById(R.id.homework_detail_type);
        viewHolder.snapshot = view.findViewById(R.id.homework_detail_snapshot);
        viewHolder.nameText = view.findViewById(R.id.homework_detail_name);
        viewHolder.checkButton = view.findViewById(R.id.homework_detail_checkhomework);
        viewHolder.itemLayout = view.findViewById(R.id.homework_detail_item_layout);
        viewHolder.sectionTitle = view.findViewById(R.id.homework_detail_section_title);
        view.setTag(viewHolder);
        return view;
    }

    /**
     * Ignores pageIndex and pageSize: the list is fully built in onCreate, so each request gets
     * the same items and never an error.
     */
    @Override
    public void loadPage(int pageIndex, int pageSize, final ListCallback<GroupHomeworkDetailActivity.HomeworkItem> callback) {
        callback.onResult(this.items, null);
    }

    @Override
    public void bindView(int index, View view, GroupHomeworkDetailActivity.HomeworkItem item) {
        // Views without an ItemViewHolder tag are left untouched.
        if (view.getTag() instanceof GroupHomeworkDetailActivity.ItemViewHolder) {
            GroupHomeworkDetailActivity.ItemViewHolder viewHolder = (GroupHomeworkDetailActivity.ItemViewHolder) view.getTag();
            // Both branches set visibility and background because a recycled row may switch
            // between header and task; INVISIBLE keeps the hidden part's space in the layout.
            if (item.isSection()) {
                viewHolder.itemLayout.setVisibility(View.INVISIBLE);
                viewHolder.sectionTitle.setVisibility(View.VISIBLE);
                // appType "0" selects the 任务 wording and any other value the 作业 wording; type 0
                // headers read as completed, type 1 as unfinished.
                if (AppGlobals.globalVars.appType.equals("0"))
                    viewHolder.sectionTitle.setText(item.type == 0 ? "已完成任务" : "未完成任务");
                else
                    viewHolder.sectionTitle.setText(item.type == 0 ? "已完成作业" : "未完成作业");
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view.setBackgroundResource(R.drawable.ls_column);
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
                viewHolder.sectionTitle.setVisibility(View.INVISIBLE);
                viewHolder.typeIcon.setImageResource(item.iconRes);
                AppGlobals.imageLoader.displayImage(item.snapshotUrl, viewHolder.snapshot);
                viewHolder.nameText.setText(item.title);

                // The button needs both a reviewable record task and a known user, since
                // openRecord passes that user on; the item rides on the button's tag for
                // DetailClickListener.
                if (item.isRecordTask() && user != null) {
                    viewHolder.checkButton.setVisibility(View.VISIBLE);
                    viewHolder.checkButton.setTag(item);
                    viewHolder.checkButton.setOnClickListener(new DetailClickListener(this));
                } else {
                    viewHolder.checkButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Row clicks open only reviewable record tasks; any other row does nothing here.
     */
    @Override
    public boolean onItemClicked(int index, GroupHomeworkDetailActivity.HomeworkItem item) {
        if (item.isRecordTask()) {
            this.openRecord(item);
        }

        return false;
    }

    /**
     * Remembers the item, then opens UserRecordActivity with the student under "SUser" and the
     * task element under "SElement".
     */
    void openRecord(GroupHomeworkDetailActivity.HomeworkItem item) {
        this.selectedItem = item;
        Intent intent = new Intent(this, UserRecordActivity.class);
        intent.putExtra("SUser", this.user);
        intent.putExtra("SElement", item.element);
        this.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2576 triggers a reload, and the reload still gets the same prebuilt
        // items from loadPage.
        if (requestCode == 2576) {
            this.pagedList.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppGlobals.globalVars.appType.equals("0"))
            setTitleImage(R.drawable.ls_tasks_detail_title);
        else setTitleImage(R.drawable.ls_tasks_detail_title);

        TaskArray taskArray = (TaskArray) getIntent().getSerializableExtra(TASK_ARRAY_KEY);
        List<TaskElement> elements = null;
        if (taskArray != null)
            elements = taskArray.getElements();
        // A linked list allows adding at both ends: the unfinished header goes in first,
        // unfinished tasks are appended behind it, finished tasks are pushed in front of it, and
        // the completed header is pushed last of all. For done A, undone B and done C the result
        // is completed header, C, A, unfinished header, B, so finished tasks end up in reverse
        // input order.
        LinkedList<GroupHomeworkDetailActivity.HomeworkItem> homeworkItems = new LinkedList<>();
        this.user = (SUser) getIntent().getSerializableExtra(USER_KEY);
        homeworkItems.addFirst(new GroupHomeworkDetailActivity.HomeworkItem(1, null));
        // With no elements this list is dropped and items stays empty, without even the section
        // headers.
        if (elements != null) {
            for (TaskElement element : elements) {
                if (!element.isDone()) {
                    homeworkItems.add(new GroupHomeworkDetailActivity.HomeworkItem(1, element));

                } else {
                    homeworkItems.addFirst(new GroupHomeworkDetailActivity.HomeworkItem(0, element));
                }
            }
            homeworkItems.addFirst(new GroupHomeworkDetailActivity.HomeworkItem(0, null));
            this.items = homeworkItems;
        }
        PullToRefreshListView listView = this.initViews();
        // Page size 1000 with a loadPage that ignores paging; loadMore runs only after the list
        // view and controller exist.
        this.pagedList = new PullRefreshListController(this, this, listView, 1000);
        this.pagedList.loadMore();
        // Kept so onDestroy can cancel this REVIEW_SAVED subscription.
        this.loadRequest = AppGlobals.globalVars.statistics.subscribe(Events.REVIEW_SAVED, new ReviewSaveListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadRequest.cancel();
    }

}
