/*
 * Starts the shared-book flow: shows a loading popup stored on MainActivity, then queries public
 * book shares of the hottest story type with arguments 0 and 19. HottestShareCallback handles the
 * result.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.eShareMediaType;
import com.quanevan.ymz.customView.LoadingDialog;

class ShareBookClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareBookClickListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity because each later callback in the flow dismisses it from there.
        activity.loadingDialog = new LoadingDialog.ProgressPopup(activity);
        activity.loadingDialog.show();
        CommonServiceApi.shareService.queryPublicShares(eShareMediaType.book, ShareService.EStoryType.hottest, 0, 19, new HottestShareCallback(this));
    }
}
