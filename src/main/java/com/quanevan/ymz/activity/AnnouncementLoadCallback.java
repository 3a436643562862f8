/*
 * Fills the announcement screen's notice list from a server response and always dismisses the
 * loading dialog, whether or not data arrived.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.NoticeResponse;

class AnnouncementLoadCallback implements ResponseListener<NoticeResponse> {
    final AnnoucementActivity activity;

    AnnouncementLoadCallback(AnnoucementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NoticeResponse noticeResponse, Exception ex) {
        // Clearing first means a failed or empty response leaves no stale notices behind.
        activity.notices.clear();
        if (noticeResponse != null && noticeResponse.notices != null) {
            activity.notices.addAll(noticeResponse.notices);
            // A fresh adapter is built over the refilled list and attached, so the list view shows
            // the new notices.
            activity.adapter = activity.new NoticeAdapter(activity.notices);//传递数据，通知更新视图
            activity.listView.setAdapter(activity.adapter);
        }
        activity.loadingDialog.dismiss();
    }
}
