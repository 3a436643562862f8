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
		// is shown.
		if (r.isSucess() && e == null) {
			Toast.makeText(parent.owner.activity, "布置成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, r.message, Toast.LENGTH_LONG).show();
		}
	}
}
