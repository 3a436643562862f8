package com.quanevan.ymz.ui.select.group;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class AssignCallback implements ResponseListener<ServiceResponse>
{
	final AssignClickListener parent;

	AssignCallback(AssignClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onResult(ServiceResponse r, Exception e) 
	{
		// Success needs both a successful response and no exception; otherwise the server message
		// is shown, or the exception message when there is no response.
		if (e == null && r.isSucess()) {
			Toast.makeText(parent.owner.activity, "布置成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, r != null ? r.message : e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
