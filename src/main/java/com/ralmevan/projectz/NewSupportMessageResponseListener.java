/*
 * Finishes a support-message send on the main thread. Both callbacks hide the progress overlay
 * first; then an accepted message closes the screen, and anything else shows an alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

class NewSupportMessageResponseListener implements ResponseListener
{
    final NewSupportMessageActivity activity;

    NewSupportMessageResponseListener(NewSupportMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("NewSupportMessage", "Send support message status code = " + statusCode);
        // Both 200 and 201 count as sent. Any other code, such as 422, keeps the screen open, so
        // the typed text stays in the field.
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED)
        {
            activity.finish();
        }
        else
        {
            OverlayUtils.showAlertDialog(activity,
                    activity.getString(R.string.support_message_error_title),
                    activity.getString(R.string.error_message_cant_reach),
                    null);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("NewSupportMessage", response);
        // A failed call uses the general error title, unlike a rejected answer.
        OverlayUtils.showAlertDialog(activity,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_message_cant_reach),
                null);
    }
}
