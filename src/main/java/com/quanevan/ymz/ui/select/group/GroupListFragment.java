/*
 * Shows the user's class groups as a pull-to-refresh grid of avatar cells and hands paging and
 * selection to a WorkcellAssigner. onCreateView limits refreshing to pull-from-start, builds a
 * PullRefreshListController with a page size of 20 and asks it for the first page right away.
 * loadPage forwards each page request to the assigner, and a tapped group goes to the assigner's
 * onGroupSelected.
 */
package com.quanevan.ymz.ui.select.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.ClassAvatarCell;
import com.quanevan.ymz.ui.common.PullToRefreshGridFragment;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class GroupListFragment extends PullToRefreshGridFragment
						implements ListItemHandler<SGroupInfo>
{
    private WorkcellAssigner handler;
    private PullRefreshListController<SGroupInfo, GridView> loader;
    
	@Override
	public View createView(ViewGroup parent)
	{
	    View layoutView = null;
	    
	    try {
	        // If cell creation throws, the stack trace is printed and null is returned instead of
	        // a view.
	        layoutView = ClassAvatarCell.create(getActivity().getLayoutInflater(), parent);
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
		return layoutView;
	}

	@Override
	public void loadPage(int pageIndex, int pageSize,
			ListCallback<SGroupInfo> listCallback)
	{
	    // The handler must already be set through setHandler whenever a page is requested, or this
	    // line throws a NullPointerException.
	    handler.loadGroups(pageIndex, pageSize, listCallback);
	}

    @Override
    public void bindView(int position, View convertView, SGroupInfo data)
    {
        // A view is bound only through the ClassAvatarCell held in its tag; a view with any other
        // tag is left unchanged.
        if (convertView.getTag() instanceof ClassAvatarCell) {
            ((ClassAvatarCell)convertView.getTag()).bindData(data);
        }
    }
    
    public void setHandler(WorkcellAssigner handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean onItemClicked(int position, SGroupInfo group)
    {
        // The assigner decides whether this tap opens an assignment dialog, a share dialog or
        // nothing.
        handler.onGroupSelected(group);
        return false;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PullToRefreshGridView pullToRefreshView = (PullToRefreshGridView)getRefreshView();
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // This fragment is passed as the item handler that supplies cell views, binding, paging
        // and click handling to the controller.
        loader = new PullRefreshListController<SGroupInfo, GridView>(getActivity(), this, 
                                pullToRefreshView, 20);
        
        // initialize data
        loader.loadMore();
        return view;
    }
}
