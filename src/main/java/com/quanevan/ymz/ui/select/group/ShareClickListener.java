/*
 * Confirm-button handler of the share dialog. It sends the owner's mediaId to shareMedia with a
 * group target, the chosen group's id and the content type WorkcellAssigner picked.
 * ShareResultCallback then toasts the outcome.
 */
package com.quanevan.ymz.ui.select.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ConfirmDialog;

class ShareClickListener implements ConfirmDialog.ConfirmDialogListener
{
	final WorkcellAssigner owner;
	final SGroupInfo group;
	final eContentType contentType;
	
	ShareClickListener(WorkcellAssigner owner, SGroupInfo group, eContentType contentType)
	{
		this.owner = owner;
		this.group = group;
		this.contentType = contentType;
	}
	
    @Override
    public void onClick(View view) 
    {
    		CommonServiceApi.shareService.shareMedia(owner.mediaId, ShareOption.eShareTargetType.group, group.id, contentType, new ShareResultCallback(this));
    }
}
