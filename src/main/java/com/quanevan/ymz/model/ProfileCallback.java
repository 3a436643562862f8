/*
 * Handles a my-profile response for User. On success it copies the response into the owner's
 * profile and passes it to the callback. On failure it logs and asks the owner to fetch again with
 * one retry fewer.
 */
package com.quanevan.ymz.model;

import android.util.Log;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.MyProfileResponse;

class ProfileCallback implements ResponseListener<MyProfileResponse> {

    ProfileCallback(User _owner,  ResponseListener _callback, int _retries) {
        owner = _owner;
        callback = _callback;
        retries = _retries;
    }

    final User owner;
    final ResponseListener callback;
    final int retries;

    @Override
    public void onResult(MyProfileResponse response, Exception e) {

        if (e == null && response.isSucess() == true) {
            owner.profile.fromMyProfileResponse(response);
            if (callback != null) {
                callback.onResult(response, e);
            }

        } else {

            if (response != null) {
                Log.v("GetMyProfile", String.format("fail code %d, message:%s", response.code, response.message));
            } else {
                Log.v("GetMyProfile", String.format("fail exception %s", e.getMessage()));
            }

            // With retries 2, the owner is asked again up to twice. Once retries reaches 0, the
            // callback gets the last failing response and exception.
            if (retries > 0) {
                owner.updateMyProfile(callback, retries - 1);

            } else {
                // give up
                if (callback != null) {
                    callback.onResult(response, e);
                }
            }
        }
    }
}
