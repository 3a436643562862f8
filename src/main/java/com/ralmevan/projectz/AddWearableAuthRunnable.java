/*
 * Builds the device authorization request for the named wearable with the activity's callback URL,
 * then runs it asynchronously with an AddWearableAuthCallback that reaches the activity back
 * through this runnable's fields.
 */
package com.ralmevan.projectz;

import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;

class AddWearableAuthRunnable implements Runnable
{
    final AddWearableActivity activity;
    final String wearableName;

    AddWearableAuthRunnable(AddWearableActivity activity, String wearableName)
    {
        this.activity = activity;
        this.wearableName = wearableName;
    }

    @Override
    public void run()
    {
        HttpRequest authRequest = ApiRequests.authorizeDeviceRequest(wearableName, activity.callbackUrl);

        // When no request is built, nothing is sent and no callback fires.
        if (authRequest != null)
        {
            authRequest.executeAsync(new AddWearableAuthCallback(this));
        }
    }
}
