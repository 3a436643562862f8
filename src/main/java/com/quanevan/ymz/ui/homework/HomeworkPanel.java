/*
 * Homework list fragment for a day picked in a week calendar. It loads that day's assignments,
 * folds them into a DailyTask and shows one summary row for each of four task types. loadPage
 * picks a query by comparing selectedDate with todayDate, both stored as yyyymmdd integers.
 * onAssignmentsLoaded rebuilds the rows from a response and, after a successful load, enables the
 * footer action button only if the day has tasks. onTaskAnswered updates the rows in place. A
 * subscription on the global statistics dispatcher is held from onCreateView until onDestroyView.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.CalendarView.WeekView;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog.ProgressDialogs;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.ServiceResult;
import com.quanevan.ymz.model.bookview.task.TaskCategories;
import com.quanevan.ymz.model.task.DailyTask;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.model.task.TaskElement;
import com.quanevan.ymz.tools.DateFormatter;
import com.quanevan.ymz.ui.adapter.cell.DailyWorkCell;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.common.BaseListFragment;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeworkPanel extends BaseListFragment implements ListItemHandler<DailyWorkCell.DailyWorkItem> {

    private PullToRefreshListView listView;
    private WeekView weekView;

    /**
     * Today as the integer year*10000 + month*100 + day, set by setTodayDate.
     */
    private int todayDate;

    /**
     * Tasks of the loaded day. It is cleared and refilled on each successful load, and it is also
     * the object handed to the book view.
     */
    DailyTask dailyTask = new DailyTask();
    /**
     * Today's date as yyyy-MM-dd text. The by-date and by-user queries use it as both the start
     * bound and the end bound.
     */
    String todayText;

    /**
     * The chosen day, in the same yyyymmdd form as todayDate; loadPage compares the two.
     */
    int selectedDate;

    /**
     * Row buffer rebuilt by fillCells. It holds four rows, in the order listen, read, record,
     * spell.
     */
    List<DailyWorkCell.DailyWorkItem> cells = new ArrayList<>();
    WeekView.OnTitleChangeListener dateListener;
    ColorFiltImageView actionButton;

    /**
     * Owns the list the user sees. It is created in onCreateView with this fragment as its item
     * handler.
     */
    PullRefreshListController<DailyWorkCell.DailyWorkItem, ListView> cellAdapter;
    private MessageDispatcher.Subscription dataRequest;

    /**
     * Summarizes one task type as a single row. completeness is done/total, and the title lists
     * each unfinished task as its element title, a colon, then the task title. Example: three
     * elements with one answered as done give 1/3, with two entries in the title. A type with no
     * elements gets a dash placeholder and a fixed title. The status is copied before that check,
     * so empty rows carry it too.
     */
    private DailyWorkCell.DailyWorkItem buildCell(TaskArray dailyBooks, eTaskType bookType) {
        DailyWorkCell.DailyWorkItem cellItem = new DailyWorkCell.DailyWorkItem();
        cellItem.type = bookType;

        cellItem.status = dailyBooks.status;
        if (dailyBooks.getElements().size() == 0) {
            cellItem.completeness = "——";
            cellItem.title = "暂无该项作业";
            return cellItem;
        }
        int unDoneTaskCount = 0;
        int doneTaskCount = 0;
        StringBuffer bookTitle = new StringBuffer();
        for (TaskElement task : dailyBooks.getElements()) {
            // A task counts as done only when it has an answer whose status is done; a missing
            // answer counts as undone.
            if (task.answer != null && task.answer.taskStatus == eTaskStatus.done) {
                doneTaskCount++;
            } else {
                unDoneTaskCount++;
                bookTitle.append(task.title + ":");
                bookTitle.append(task.task.title + " ");
            }
        }

        // When every task is done the buffer is still empty, so the fixed completed label becomes
        // the title.
        if (unDoneTaskCount == 0) {
            bookTitle = new StringBuffer();
            bookTitle.append("已完成");

        }
        cellItem.completeness = doneTaskCount + "/" + (unDoneTaskCount + doneTaskCount);
        cellItem.title = new String(bookTitle);
        return cellItem;
    }

    /**
     * Rebuilds cells in a fixed order of four task types. Clearing first stops repeated calls from
     * piling up duplicate rows.
     */
    void fillCells(DailyTask snapshotAssignment) {
        cells.clear();
        cells.add(buildCell(snapshotAssignment.getTasks(eTaskType.listen), eTaskType.listen));
        cells.add(buildCell(snapshotAssignment.getTasks(eTaskType.read), eTaskType.read));
        cells.add(buildCell(snapshotAssignment.getTasks(eTaskType.record), eTaskType.record));
        cells.add(buildCell(snapshotAssignment.getTasks(eTaskType.spell), eTaskType.spell));
    }

    /**
     * Applies one answered task to the loaded day and redraws the rows. The task's type selects
     * which TaskArray gets the answer.
     */
    void onTaskAnswered(TaskElement answeredTask) {
        if (dailyTask != null) {
            // 处理作业被答的情况
            TaskArray tasks = dailyTask.getTasks(answeredTask.task.taskType);
            tasks.updateAnswer(answeredTask);
            fillCells(dailyTask);
            // the list shows the controller's own copy of the rows
            cellAdapter.getItems().clear();
            // Passes a null error, the same call form as a successful load in onAssignmentsLoaded.
            cellAdapter.onResult(cells, null);
        }
    }

    /**
     * Handles an assignments response. showResultToast reports the outcome and returns whether it
     * succeeded. On success, dailyTask is rebuilt from the returned assignments, the rows are
     * refilled and delivered, and the action button is enabled only if a task exists. On failure,
     * the button is disabled and the listener gets null rows plus a ServiceResult wrapping the
     * response and the exception.
     */
    void onAssignmentsLoaded(ListCallback<DailyWorkCell.DailyWorkItem> resultListener, AssignmentsResponse response, Exception e) {
        if (ResponseHelper.showResultToast(getActivity(), response, e, "加载作业")) {
            // Clearing first keeps an earlier load from mixing in. If assignments is null, the day
            // is left empty and shows four placeholder rows.
            dailyTask.clear();
            if (response.assignments != null) {
                for (SAssignment snapshotAssignment : response.assignments) {
                    dailyTask.addAssignment(snapshotAssignment);
                }
            }
            fillCells(dailyTask);
            resultListener.onResult(cells, null);
            actionButton.setEnabled(dailyTask.getTaskCount() > 0);
        } else {
            actionButton.setEnabled(false);
            resultListener.onResult(null, new ServiceResult(response, e));
        }

    }

    /**
     * Builds todayDate from the device's current local date. Calendar.MONTH is zero-based, hence
     * the +1. Month 12 and day 31 add 1231, which stays below the 10000 step of a year, so numeric
     * order matches date order.
     */
    private void setTodayDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        todayDate = year * 10000 + month * 100 + day;

    }

    /**
     * Opens the book viewer with the whole DailyTask as the BVbook extra. This putExtra call
     * compiles only because DailyTask is serializable or parcelable.
     */
    final void openBookView() {
        Intent intent = new Intent(getActivity(), BookViewActivity.class);
        intent.putExtra("BVbook", dailyTask);
        startActivity(intent);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflates a row view through DailyWorkCell. bindView later reads a DailyWorkCell from
        // that view's tag.
        return DailyWorkCell.create(getActivity().getLayoutInflater(), parent);
    }

    public void showCurrentWeek() {
        weekView.scrollToSelected();
    }

    @Override
    public void loadPage(int skip, int take, ListCallback<DailyWorkCell.DailyWorkItem> resultListener) {
        // A future day hides the action button and loads the planned tasks. A past day shows the
        // check-work image and loads the user's assignments. Today shows the do-work image and
        // loads today's assignment.
        if (selectedDate > todayDate) {
            actionButton.setVisibility(View.INVISIBLE);
            loadCellsByDate(resultListener);
        } else if (selectedDate < todayDate) {
            actionButton.setImageResource(R.drawable.ls_check_work);
            actionButton.setVisibility(View.VISIBLE);
            loadCellsByUser(resultListener);
        } else {
            actionButton.setImageResource(R.drawable.ls_do_work);
            actionButton.setVisibility(View.VISIBLE);
            loadAllCells(resultListener);
        }
    }

    @Override
    public void bindView(int index, View cell, DailyWorkCell.DailyWorkItem item) {
        // Only views whose tag is a DailyWorkCell get bound. Each bind sets a new open listener
        // with the current index, so a reused view never keeps an old index.
        if (cell.getTag() instanceof DailyWorkCell) {
            DailyWorkCell taskCell = (DailyWorkCell) cell.getTag();

            taskCell.setListener(new HomeworkDetailOpenListener(this, index));

            taskCell.bindItem(item);
        }
    }

    /**
     * Returning false leaves the row click unhandled here; rows are opened through the listener
     * set in bindView.
     */
    @Override
    public boolean onItemClicked(int index, DailyWorkCell.DailyWorkItem item) {
        return false;
    }

    public void setDateListener(WeekView.OnTitleChangeListener listener) {
        dateListener = listener;
    }

    public void loadAllCells(final ListCallback<DailyWorkCell.DailyWorkItem> loadResult) {
        // Asks for today's assignment no matter what selectedDate is. The callback holds this
        // fragment and the list callback.
        CommonServiceApi.socialMessage.queryTodayAssignment(new TodayAssignmentCallback(this, loadResult));
    }

    public void loadCellsByDate(final ListCallback<DailyWorkCell.DailyWorkItem> loadResult) {
        // todayText is passed as both the start and the end of the range.
        CommonServiceApi.socialMessage.queryFutureTasks(todayText, todayText, new DoWorkLoadCallback(this, loadResult));
    }

    public void loadCellsByUser(final ListCallback<DailyWorkCell.DailyWorkItem> loadResult) {
        // Requests the current user's assignments, with todayText as both bounds. It reads
        // AppGlobals.currentUser.profile, so both must be non-null.
        CommonServiceApi.socialMessage.queryAssignments(AppGlobals.currentUser.profile.userId, todayText, todayText, 0, 100, new CheckWorkLoadCallback(this, loadResult));
    }

    public void showPreviousWeek() {
        weekView.showPreviousWeek(0);
    }

    public void showNextWeek() {
        weekView.showNextWeek(0);
    }

    /**
     * Does nothing when the day has no elements. Otherwise it opens the book view at once if every
     * snapshot is ready. If not, it preloads behind a progress dialog whose listener holds this
     * fragment.
     */
    public void openBookOrDownload() {

        TaskCategories bookWrapper = new TaskCategories(dailyTask);

        if (bookWrapper.getElementCount() > 0) {
            if (bookWrapper.isAllSnapshotsReady()) {
                // book ready
                openBookView();

            } else {
                // 下载书
                bookWrapper.preload(ProgressDialogs.create(getActivity(), new BookViewLoadListener(this)));

            }
        }
    }

    /**
     * Builds the screen in a fixed order. The week calendar goes into the big header and is
     * brought to the front. Next come the homework header and the footer action button.
     * Pull-to-refresh is then disabled, and the list controller is created and asked to load.
     * Last, the event subscription is taken.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        RelativeLayout headerview = view.findViewById(R.id.big_header_view);
        headerview.setVisibility(View.VISIBLE);
        weekView = new WeekView(getActivity());

        headerview.addView(weekView);

        weekView.setOnGetDateListener(new CalendarDateListener(this));

        weekView.bringToFront();


        addHeaderView(R.layout.header_do_homework);
        actionButton = addFooterButton(R.drawable.ls_do_work);

        actionButton.setOnClickListener(new ReloadClickListener(this));
        listView = (PullToRefreshListView) getRefreshView();
        // Pull gestures are turned off, so the loadMore call below is what starts loading.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        cellAdapter = new PullRefreshListController<>(getActivity(), this, listView, 1000);

        // todayText has to be set before loadMore, because the query methods read it.
        todayText = DateFormatter.format2("yyyy-MM-dd");
        cellAdapter.loadMore();

        setTodayDate();

        // The subscription handle is kept in dataRequest so onDestroyView can release it.
        dataRequest = AppGlobals.globalVars.statistics.subscribe(Events.TASK_ELEMENT_CHANGED, new TaskElementChangeListener(this));

        return view;
    }

    /**
     * Releases the subscription taken in onCreateView, so there is one cancel for each view
     * creation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataRequest.cancel();
    }


}
