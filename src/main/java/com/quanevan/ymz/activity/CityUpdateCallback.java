/*
 * Handles the server reply to a city update started from UserInfoActivity's location listener. Any
 * reply closes the loading dialog first. On success the new city goes into the clicked info row,
 * onto the global current user's profile and into the location label. On failure the label falls
 * back to the profile's existing city, or a dash placeholder, and a retry toast is shown.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.app.AppGlobals;

/*
更新城市时的回调
 */
class CityUpdateCallback implements ResponseListener<ServiceResponse> {

    final UserInfoActivity.UserInfoLocationListener holder;

    CityUpdateCallback(UserInfoActivity.UserInfoLocationListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ServiceResponse result, Exception e) {
        this.holder.activity.loadingDialog.dismiss();
        // The exception is tested first, so result is only read when e is null.
        if (e == null && result.isSucess()) {
            // unusedFlag holds the position of the row last clicked in the info list, so this
            // writes into the city row that started the lookup.
            this.holder.activity.infoItems.get(this.holder.activity.unusedFlag).setValue(this.holder.activity.location.city);
            AppGlobals.currentUser.profile.location = this.holder.activity.location;
            this.holder.activity.infoAdapter.notifyDataSetChanged();
            this.holder.activity.locationText.setText(this.holder.activity.location.city);
        } else {
            // Null checks run before the empty check, so an absent location or city never reaches
            // the label.
            if (this.holder.activity.user.profile.location != null && this.holder.activity.user.profile.location.city != null && !this.holder.activity.user.profile.location.city.equals("")) {
                this.holder.activity.locationText.setText(this.holder.activity.user.profile.location.city);
            } else {
                this.holder.activity.locationText.setText("——");
            }
            Toast.makeText(this.holder.activity.activity, "更新地址失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
