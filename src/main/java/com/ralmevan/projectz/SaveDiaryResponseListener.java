/*
 * Handles the reply to a diary save. It hides the progress overlay first, then on 200 or 201 sets
 * three feature flags and sends the hosting activity to its activities view, and otherwise shows
 * an error alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

class SaveDiaryResponseListener implements ResponseListener {

    /**
     * owner.owner is the DiaryFragment that started the save, used here for its activity and
     * strings.
     */
    final SaveDiaryClickListener owner;

    SaveDiaryResponseListener(SaveDiaryClickListener o) {
        owner = o;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        OverlayUtils.hideProgressOverlay(owner.owner.getActivity());
        Log.d("DiaryFragment", "Save diary entry request status code = " + statusCode);
        Log.d("DiaryFragment", "Save diary entry request response = " + responseString);
        // Both 200 and 201 count as success, so an update and a newly created entry are handled
        // the same way.
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            // These static flags are shared by the whole process and stay set for later screens.
            FeatureFlags.flagTwo = true;
            FeatureFlags.flagOne = true;
            FeatureFlags.flagThree = true;
            ((DashboardActivity)owner.owner.getActivity()).showActivities();
        } else {
            OverlayUtils.showAlertDialog(
                    owner.owner.getActivity(),
                    owner.owner.getString(R.string.diary_error_title),
                    owner.owner.getString(R.string.error_message_cant_reach),
                    null);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        OverlayUtils.hideProgressOverlay(owner.owner.getActivity());
        // On failure the raw response text, not a string resource, is shown as the alert message.
        OverlayUtils.showAlertDialog(
                owner.owner.getActivity(),
                owner.owner.getString(R.string.diary_error_title),
                responseString,
                null);
        Log.d("DiaryFragment", responseString);
    }

}
