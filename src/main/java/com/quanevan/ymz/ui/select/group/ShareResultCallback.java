package com.quanevan.ymz.ui.select.group;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class ShareResultCallback implements ResponseListener<ServiceResponse>
{
	final ShareClickListener parent;

	ShareResultCallback(ShareClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onResult(ServiceResponse r, Exception e) 
	{
		// A non-null response with no exception counts as success only when isSucess reports it.
		if (r != null && e == null && r.isSucess()) {
			Toast.makeText(parent.owner.activity, "分享成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, "分享失败", Toast.LENGTH_LONG).show();
		}
	}
}
