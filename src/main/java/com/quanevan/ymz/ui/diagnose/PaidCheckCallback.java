/*
 * Applies the payment check result to the diagnose screen. The action button is always re-enabled
 * and tinted first, then set to start tasks when the user has paid, or to open the store
 * otherwise. For an unpaid reply that arrives while ads are still allowed, the doctor panel and
 * the screening area are replaced by two ad images loaded from the reply's URLs. In every other
 * unpaid case, including a failed check, the report fragment is shown.
 */
package com.quanevan.ymz.ui.diagnose;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.IsPaidResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

class PaidCheckCallback implements ResponseListener<IsPaidResponse> {
    final ScreeningStateHandler parent ;

    PaidCheckCallback(ScreeningStateHandler parent) {
        this.parent = parent ;
    }

    @Override
    public void onResult(IsPaidResponse isPaidResp, Exception e) {
        // Runs before the branch so the button, disabled when the check began, is usable whatever
        // the result.
        parent.activity.actionButton.setBackgroundColor(ContextCompat.getColor(parent.activity, R.color.yellow_tint));
        parent.activity.actionButton.setEnabled(true);

        // A failed check brings no response and is taken as unpaid.
        if (isPaidResp != null && isPaidResp.isPaid) {
            parent.activity.actionButton.setText("开始今日任务");
            parent.activity.actionButton.setOnClickListener(parent.activity.challengeListener);
        } else {
            parent.activity.actionButton.setText("购买优眠服务");
            parent.activity.actionButton.setOnClickListener(parent.activity.buyListener);
            // Ads need both a reply, for its image URLs, and no answer interaction during this
            // screen's life.
            if (parent.activity.adAllowed && isPaidResp != null) {
                parent.activity.doctorPanel.setVisibility(View.GONE);
                parent.activity.leftAdPanel.setVisibility(View.VISIBLE);
                AppGlobals.imageLoader.displayImage(isPaidResp.imgLeftUrl, parent.activity.leftAdImage);
                parent.activity.screeningContainer.setVisibility(View.GONE);
                parent.activity.rightAdPanel.setVisibility(View.VISIBLE);
                AppGlobals.imageLoader.displayImage(isPaidResp.imgRightUrl16, parent.activity.rightAdImage);
            } else {
                parent.activity.showResultFragment();
            }
        }
    }
}
