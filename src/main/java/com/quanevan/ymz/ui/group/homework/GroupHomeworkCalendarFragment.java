/*
 * Shows, for one group, a week calendar above a list of members' assignments for the selected day,
 * each row with finished/total progress and a detail link. onCreateView reads the group id from
 * the arguments, puts a WeekView into the header and starts the first load for today. loadPage
 * queries the assignments for groupId and selectedDate, and AssignmentsLoadCallback sorts the rows
 * it gets back. When the week changes, CalendarDateListener rewrites selectedDate and reloads
 * listLoader. Both a row click and the detail icon lead to openDetail.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.CalendarView.WeekView;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.tools.DateFormatter;
import com.quanevan.ymz.ui.common.BaseListFragment;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class GroupHomeworkCalendarFragment extends BaseListFragment implements ListItemHandler<GroupHomeworkCalendarFragment.CalendarAssignmentItem> {
    private String groupId;
    /**
     * One member's assignment reduced to what a row shows: the member's name and photo, and how
     * many of its elements are done.
     */
    public static class CalendarAssignmentItem {
        public String nickname;
        public String photoUrl;
        public int finishedCount, totalCount;
        SAssignment assignment;

        public CalendarAssignmentItem(SAssignment assignment) {
            this.assignment = assignment;
            this.nickname = assignment.toUser.nickname;
            this.photoUrl = assignment.toUser.photourl;
            this.finishedCount = 0;
            // finishedCount counts only elements whose answer exists and is done; e.g. 5 elements
            // with 2 done give 2/5.
            for (SElement element : assignment.elements) {
                // 需要考虑到作业中已经没有作答数器的情况，此时element.answer==null
                if (element.answer != null && element.answer.taskStatus == eTaskStatus.done) {
                    finishedCount++;
                }
            }
            // totalCount is the element count, so an assignment without elements has 0/0, which
            // bindView shows as finished.
            this.totalCount = assignment.elements.size();
        }
    }

    private PullToRefreshListView listView = null;
    /**
     * Paging controller that calls loadPage and binds rows; CalendarDateListener reloads it when
     * the week changes.
     */
    PullRefreshListController<CalendarAssignmentItem, ListView> listLoader;
    public WeekView calendar;
    /**
     * Query date in yyyy-MM-dd form, read by loadPage. It is set to today in onCreateView and by
     * CalendarDateListener afterwards.
     */
    String selectedDate;
    /**
     * Receives the title text on every week change. It must be set through setDateCallback before
     * the first change, because CalendarDateListener calls it without a check.
     */
    WeekView.OnTitleChangeListener dateCallback;

    /**
     * Inflates one row and caches its child views in a CalendarViewHolder on the view's tag. Any
     * exception is printed and null is returned.
     */
    @Override
    public View createView(ViewGroup container) {
        try {
            View view = getActivity().getLayoutInflater().inflate(R.layout.group_homework_status_item, container, false);
            CalendarViewHolder holder = new CalendarViewHolder();
            holder.tvOrder = view.findViewById(R.id.homework_status_order);
            holder.ivPhoto = view.findViewById(R.id.homework_status_user_photo);
            holder.tvUsername = view.findViewById(R.id.homework_status_username);
            holder.tvProgress = view.findViewById(R.id.homework_status_progress);
            holder.ivDetail = view.findViewById(R.id.homework_show_detail);
            view.setTag(holder);
            return view;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used when the fragment is recreated; the group id then comes back from the arguments.
     */
    public GroupHomeworkCalendarFragment() {
    }

    /**
     * Also keeps the group id in the arguments, so onCreateView can read it again after the
     * fragment is recreated through the empty constructor.
     */
    public GroupHomeworkCalendarFragment(String groupId) {
        this.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        setArguments(args);
    }
    public WeekView getCalendar() {
        return calendar;
    }

    /**
     * The page position and size arguments are not used: each call asks for all of selectedDate's
     * assignments in groupId.
     */
    @Override
    public void loadPage(int i, int i1, ListCallback<CalendarAssignmentItem> listCallback) {
        // send list query command
        CommonServiceApi.socialMessage.queryAssignmentsOnDate(groupId, selectedDate, new AssignmentsLoadCallback(this, listCallback));
    }

    @Override
    public void bindView(int i, View view, CalendarAssignmentItem calendarAssignmentItem) {
        // Views whose tag is not a CalendarViewHolder are left unchanged.
        if (!(view.getTag() instanceof CalendarViewHolder)) return;
        CalendarViewHolder holder = (CalendarViewHolder)view.getTag();
        // Shows a 1-based position, so the first row reads 1.
        holder.tvOrder.setText(String.format("%d", i + 1));
        AppGlobals.imageLoader.displayImage(calendarAssignmentItem.photoUrl, holder.ivPhoto);
        holder.tvUsername.setText(calendarAssignmentItem.nickname);
        // Equal counts show the finished label, which also covers 0/0; otherwise, for example, 2
        // of 5 shows "2/5".
        if(calendarAssignmentItem.finishedCount == calendarAssignmentItem.totalCount) {
            holder.tvProgress.setText("已完成");
        }
        else {
            holder.tvProgress.setText(String.format("%d/%d", calendarAssignmentItem.finishedCount, calendarAssignmentItem.totalCount));
        }



        // The item is kept on the icon's tag so CalendarItemClickListener can open its detail
        // page.
        holder.ivDetail.setTag(calendarAssignmentItem);
        holder.ivDetail.setOnClickListener(new CalendarItemClickListener(this));
    }

    private class CalendarViewHolder {
        TextView tvOrder;
        ImageView ivPhoto;
        TextView tvUsername;
        TextView tvProgress;
        ColorFiltImageView ivDetail;
    }

    public void setDateCallback(WeekView.OnTitleChangeListener dateCallback) {
        this.dateCallback = dateCallback;
    }

    /**
     * Wraps the assignment in a TaskArray and passes it, with the assignee, under
     * GroupHomeworkDetailActivity's keys.
     */
    void openDetail(CalendarAssignmentItem calendarAssignmentItem) {
        TaskArray array = new TaskArray(calendarAssignmentItem.assignment);
        Intent intent = new Intent(getActivity(), GroupHomeworkDetailActivity.class);
        intent.putExtra(GroupHomeworkDetailActivity.TASK_ARRAY_KEY, array);
        intent.putExtra(GroupHomeworkDetailActivity.USER_KEY, calendarAssignmentItem.assignment.toUser);
        startActivity(intent);
    }

    @Override
    public boolean onItemClicked(int position, CalendarAssignmentItem calendarAssignmentItem) {
        // go to assignment detail page
        openDetail(calendarAssignmentItem);
        return false;
    }

    /**
     * The base fragment's view is built first; the header, week view and list controller are then
     * added to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The group id comes from the arguments, so a fragment rebuilt through the empty
        // constructor still queries the right group.
        groupId = getArguments().getString("groupId");
        RelativeLayout header = view.findViewById(R.id.big_header_view);
        header.setVisibility(View.VISIBLE);

        calendar = new WeekView(getActivity());
        header.addView(calendar);
        // Week changes go to CalendarDateListener, which updates selectedDate and reloads the
        // list.
        calendar.setOnGetDateListener(new CalendarDateListener(this));
        calendar.bringToFront();

        addHeaderView(R.layout.header_homework_detail);
        listView = (PullToRefreshListView)getRefreshView();
        // Pull-to-refresh is turned off, so reloads come only from code such as week changes.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listLoader = new PullRefreshListController<CalendarAssignmentItem, ListView>(getActivity(), this, listView, 1000);
        // selectedDate must be set before loadMore, since loadPage sends it with the query.
        selectedDate = DateFormatter.format2("yyyy-MM-dd");
        // Starts the first load, for today's date.
        listLoader.loadMore();
        return view;
    }
}
