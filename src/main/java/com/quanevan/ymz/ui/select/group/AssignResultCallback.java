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
		// e is checked before r is read; a failed request may carry no response object.
		if (e == null && r.isSucess()) {
			Toast.makeText(parent.owner.activity, "布置成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, r != null ? r.message : e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
