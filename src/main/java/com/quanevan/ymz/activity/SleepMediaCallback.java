/*
 * Second step of the sleep-assistance flow. When a successful response carries media, it opens the
 * book view with the saved sleep-assistance version and a SleepBookDownloadListener, which later
 * dismisses the loading dialog. A failed request or absent media dismisses the dialog here.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.GetMediaResponse;
import com.quanevan.ymz.app.AppGlobals;

class SleepMediaCallback implements ResponseListener<GetMediaResponse> {
    final SleepAssistanceClickListener handler;

    SleepMediaCallback(SleepAssistanceClickListener parent) {
        this.handler = parent;
    }

    @Override
    public void onResult(GetMediaResponse response, Exception e) {
        if (ResponseHelper.showResultToast(handler.activity, response, e, "获取数据")) {
            if (response.media == null) {
                handler.activity.loadingDialog.dismiss();
            } else
                handler.activity.openBookView(response.media, AppGlobals.kidsSetting.sleepAssistanceVersion, new SleepBookDownloadListener(this, response));
        } else
            handler.activity.loadingDialog.dismiss();
    }
}
