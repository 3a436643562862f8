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
		// Any non-null response with no exception counts as success; isSucess is not checked here.
		if (r != null && e == null) {
			Toast.makeText(parent.owner.activity, "分享成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(parent.owner.activity, "分享失败", Toast.LENGTH_LONG).show();
		}
	}
}
