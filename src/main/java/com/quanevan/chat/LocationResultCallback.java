/*
 * Activity-result handler for a picked location. On RESULT_OK with a non-empty address it toggles
 * the more panel, reads latitude and longitude (0.0 when absent) and sends a location message. An
 * OK result without an address shows a toast instead, and any other result code does nothing.
 */
package com.quanevan.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.easemob.chatui.R;
import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class LocationResultCallback implements ResultCallback {
    final ChatView chatView;

    LocationResultCallback(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        if(resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the Intent is read without a null check, so it must be non-null.
            String locationAddress = resultData.getStringExtra("address");
            if(locationAddress != null && !locationAddress.equals("")) {
                chatView.toggleMore(chatView.moreLayout);
                double latitude = resultData.getDoubleExtra("latitude", 0.0D);
                double longitude = resultData.getDoubleExtra("longitude", 0.0D);
                chatView.sendLocationMsg(latitude, longitude, "", locationAddress);
                return;
            }
            String st = chatView.getResources().getString(R.string.unable_to_get_loaction);
            Toast.makeText(chatView.context, st, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
