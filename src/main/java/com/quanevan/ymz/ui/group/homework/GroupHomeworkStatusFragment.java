/*
 * Lists each member's assignment for one group and one date, with finished/total progress and a
 * link to its detail page. A host passes the date through setSelectedDate. That either reloads the
 * list at once or, before the view exists, leaves needsLoad set so onCreateView starts the first
 * load. loadPage queries the assignments for groupId and selectedDate and turns them into
 * AssignmentItem rows in server order. A row click or the detail icon opens
 * GroupHomeworkDetailActivity through openDetail.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

import java.util.ArrayList;

public class GroupHomeworkStatusFragment extends Fragment implements ListItemHandler<GroupHomeworkStatusFragment.AssignmentItem> {
    /**
     * A member's assignment reduced to name, photo and element counts. An element counts as done
     * only when it has an answer whose status is done.
     */
    public static class AssignmentItem {
        public String nickname;
        public String photoUrl;
        public int finishedCount, totalCount;
        SAssignment assignment;

        public AssignmentItem(SAssignment assignment) {
            this.assignment = assignment;
            this.nickname = assignment.toUser.nickname;
            this.photoUrl = assignment.toUser.photourl;
            this.finishedCount = 0;
            for (SElement element : assignment.elements) {
                if (element.answer != null && element.answer.taskStatus == eTaskStatus.done)  {
                    finishedCount++;
                }
            }
            // totalCount is the number of elements, so an assignment without elements shows as
            // 0/0.
            this.totalCount = assignment.elements.size();
        }
    }

    private PullToRefreshListView listView = null;
    /**
     * Created in onCreateView; until then setSelectedDate cannot trigger a reload.
     */
    private PullRefreshListController<AssignmentItem, ListView> listLoader;

    /**
     * Date sent with each query; it stays null until setSelectedDate is called.
     */
    private String selectedDate;
    /**
     * Checked by loadPage and setSelectedDate: while true, no query is sent and a date change does
     * not reload.
     */
    private boolean isLoading = false;
    /**
     * Set by setSelectedDate and cleared once onCreateView has started the first load.
     */
    private boolean needsLoad = false;
    private String groupId;

    /**
     * Used when the fragment is recreated; the group id then comes back from the arguments.
     */
    public GroupHomeworkStatusFragment() {
    }

    /**
     * Also keeps the group id in the arguments, so onCreateView can read it again after recreation
     * through the empty constructor.
     */
    public GroupHomeworkStatusFragment(String groupId) {
        this.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        setArguments(args);
    }

    /**
     * Inflates one row and caches its child views in a StatusViewHolder on the view's tag. Any
     * exception is printed and null is returned.
     */
    @Override
    public View createView(ViewGroup container) {
        try {
            View view = getActivity().getLayoutInflater().inflate(R.layout.group_homework_status_item, container, false);
            StatusViewHolder holder = new StatusViewHolder();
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
     * The page arguments are ignored: every call fetches all of groupId's assignments on
     * selectedDate.
     */
    @Override
    public void loadPage(int i, int i1, ListCallback<AssignmentItem> listCallback) {
        if (isLoading) return;

        // send list query command
        CommonServiceApi.socialMessage.queryAssignmentsOnDate(this.groupId, selectedDate,  new ResponseListener<AssignmentsResponse>() {
            @Override
            public void onResult(AssignmentsResponse assignmentsResponse, Exception e) {
                // showResultToast judges success and shows its own toast. On success the rows keep
                // the server's order, and a null assignments list gives an empty list. On failure
                // the callback gets null rows and a ServiceResult.
                if (ResponseHelper.showResultToast(getActivity(), assignmentsResponse, e, "获取数据")) {
                    ArrayList<AssignmentItem> items = new ArrayList<>();
                    if (assignmentsResponse.assignments != null) {
                        for (SAssignment assignment : assignmentsResponse.assignments) {
                            items.add(new AssignmentItem(assignment));
                        }
                    }
                    listCallback.onResult(items, null);
                }
                else {
                    listCallback.onResult(null, new ServiceResult(assignmentsResponse, e));
                }
            }
        });
    }

    @Override
    public void bindView(int i, View view, AssignmentItem assignmentItem) {
        // Views whose tag is not a StatusViewHolder are left unchanged.
        if (!(view.getTag() instanceof StatusViewHolder)) return;
        StatusViewHolder holder = (StatusViewHolder)view.getTag();
        // Shows a 1-based position, so the first row reads 1.
        holder.tvOrder.setText(String.format("%d", i + 1));
        AppGlobals.imageLoader.displayImage(assignmentItem.photoUrl, holder.ivPhoto);
        holder.tvUsername.setText(assignmentItem.nickname);
        // Equal counts, including 0/0, show the finished label; otherwise, for example, "2/5".
        if(assignmentItem.finishedCount == assignmentItem.totalCount) {
            holder.tvProgress.setText("已完成");
        }
        else {
            holder.tvProgress.setText(String.format("%d/%d", assignmentItem.finishedCount, assignmentItem.totalCount));
        }

        // The item is kept on the icon's tag so StatusItemClickListener can open its detail page.
        holder.ivDetail.setTag(assignmentItem);
        holder.ivDetail.setOnClickListener(new StatusItemClickListener(this));
    }

    /**
     * Stores the date the list shows. needsLoad is set on every call, even for an unchanged date,
     * so a view created later still loads. A new date reloads at once only when the view exists
     * and no load is marked as running. For example, a call before onCreateView only stores the
     * date.
     */
    public void setSelectedDate(String date) {
        needsLoad = true;
        if (!date.equals(selectedDate)) {
            selectedDate = date;
            if (listView != null && !isLoading) {
                listLoader.reload();
            }
        }
    }

    private class StatusViewHolder {
        TextView tvOrder;
        ImageView ivPhoto;
        TextView tvUsername;
        TextView tvProgress;
        ColorFiltImageView ivDetail;
    }

    @Override
    public boolean onItemClicked(int position, AssignmentItem assignmentItem){
        // go to assignment detail page
        openDetail(assignmentItem);
        return false;

    }

    /**
     * Wraps the assignment in a TaskArray and passes it, with the assignee, under
     * GroupHomeworkDetailActivity's keys.
     */
    void openDetail(AssignmentItem assignmentItem){
        TaskArray array = new TaskArray(assignmentItem.assignment);
        Intent intent = new Intent(getActivity(), GroupHomeworkDetailActivity.class);
        intent.putExtra(GroupHomeworkDetailActivity.TASK_ARRAY_KEY, array);
        intent.putExtra(GroupHomeworkDetailActivity.USER_KEY, assignmentItem.assignment.toUser);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_task, container, false);
        // The group id comes from the arguments, so a recreated fragment still queries the right
        // group.
        groupId = getArguments().getString("groupId");

        // load page of assignment list
        listView = view.findViewById(R.id.homework_status_listview);
        // The controller gets this fragment as its row handler, so it calls loadPage, createView
        // and bindView.
        listLoader = new PullRefreshListController<AssignmentItem, ListView>(getActivity(), this, listView, 1000);
        // Loads only if setSelectedDate came first; a date set later reloads through
        // setSelectedDate instead.
        if(needsLoad) {
            listLoader.loadMore();
            needsLoad = false;
        }
        return view;
    }
}
