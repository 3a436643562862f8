/*
 * Adapts the group-list service response to a ListCallback, passing either the list of groups or a
 * ServiceResult that describes the failure.
 */
package com.quanevan.ymz.ui.select.group;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GroupsResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class GroupsCallback implements ResponseListener<GroupsResponse>
{
	final WorkcellAssigner owner;
	final ListCallback callback;

	GroupsCallback(WorkcellAssigner owner, ListCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(GroupsResponse r, Exception e)
	{
        if (e == null && r.isSucess()) {
            callback.onResult(r.groups, null);
        } else if(e != null) {
            callback.onResult(null, new ServiceResult(e));
        } else {
            callback.onResult(null, new ServiceResult(r));
        }
    }
}
