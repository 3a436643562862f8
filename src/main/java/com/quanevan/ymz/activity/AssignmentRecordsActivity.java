/*
 * Lists the assignment records of one group, named by the "groupId" extra, in a pull-to-refresh
 * list that PullRefreshListController fills in pages of 20. The controller calls back through
 * ListItemHandler: loadPage queries socialMessage for a range, createView builds a cell, bindView
 * fills it and wires its review button, and onItemClicked opens UserRecordActivity. A reviewResult
 * subscription, kept in request, lives from onCreate until onDestroy cancels it.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ElementDetail;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.ui.adapter.cell.AssignmentRecordCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class AssignmentRecordsActivity extends BaseTitleActivity implements ListItemHandler<ElementDetail> {
    private PullToRefreshListView listView;
    PullRefreshListController<ElementDetail, ListView> adapter;
    private String groupId;
    private MessageDispatcher.Subscription request;

    ElementDetail selectedItem;

    /**
     * Stores the opened item in selectedItem, so other code in this package can tell which record
     * was opened last.
     */
    final void openRecord(ElementDetail element) {
        Intent itt = new Intent(this, UserRecordActivity.class);
        itt.putExtra("SUser", element.user);
        itt.putExtra("SElement", element.element);
        selectedItem = element;
        startActivity(itt);
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        return AssignmentRecordCell.create(getLayoutInflater(), viewGroup);
    }

    @Override
    public void loadPage(int from, int count, ListCallback<ElementDetail> listCallback) {
        // from and count come from the controller and are forwarded unchanged, together with its
        // listCallback.
        CommonServiceApi.socialMessage.queryAssignmentRecords(groupId, from, count, new AssignmentRecordsCallback(this, listCallback));
    }

    @Override
    public void bindView(int position, View view, ElementDetail elementDetail) {
        // Relies on the cell from AssignmentRecordCell.create having been stored as the view's
        // tag.
        AssignmentRecordCell holder = (AssignmentRecordCell) view.getTag();
        holder.bind(elementDetail);
        // The listener is rebuilt on every bind, so a recycled row's button always refers to the
        // holder that was just bound.
        holder.reviewBtn.setOnClickListener(new AssignmentItemClickListener(this, holder));
    }

    @Override
    public boolean onItemClicked(int position, ElementDetail elementDetail) {
        openRecord(elementDetail);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_assignment_records);
        setTitleImage(R.drawable.ls_comment_title);
        groupId = getIntent().getStringExtra("groupId");

        // The list is looked up inside contentContainer, which is filled by setContentLayout
        // above, so that call must come first.
        listView = contentContainer.findViewById(R.id.assign_record_list);
        adapter = new PullRefreshListController<>(this, this, listView, 20);
        // Requests the first page right away, without waiting for a pull gesture.
        adapter.loadMore();
        request = AppGlobals.globalVars.statistics.subscribe(Events.reviewResult, new ReviewResultListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the global statistics dispatcher from delivering review results to the
        // destroyed activity.
        request.cancel();
    }

}
