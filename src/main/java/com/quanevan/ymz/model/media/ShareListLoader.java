package com.quanevan.ymz.model.media;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eShareMediaType;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;

/**
 * Pages through the books shared publicly, hottest first.
 */
public class ShareListLoader implements PageSource<SShare> {
    final Activity activity;

    public ShareListLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int start, int end, ListCallback<SShare> callback) {
        CommonServiceApi.shareService.queryPublicShares(eShareMediaType.book, ShareService.EStoryType.hottest, start, end, new SharePageCallback(this, callback));
    }
}
