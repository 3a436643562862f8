package com.quanevan.ymz.ui.select.group;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class AssignResultCallback implements ResponseListener<ServiceResponse>
{
	final AssignDialogListener parent;

	AssignResultCallback(AssignDialogListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onResult(ServiceResponse r, Exception e) 
	{
		// r is read before e is checked, so both branches need a response object.
		if (r.isSucess() && e == null) {
			Toast.makeText(parent.owner.activity, "布置成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, r.message, Toast.LENGTH_LONG).show();
		}
	}
}
