/*
 * Activity-result handler that reads the clipboard and, when the text begins with EASEMOBIMG,
 * sends the remainder as a picture path; e.g. "EASEMOBIMG/sdcard/a.jpg" sends "/sdcard/a.jpg".
 */
package com.quanevan.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class ImageTextCallback implements ResultCallback {
    final ChatView chatView;

    ImageTextCallback(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        if(!TextUtils.isEmpty(chatView.clipboard.getText())) {
            String temp = chatView.clipboard.getText().toString();
            if(temp.startsWith("EASEMOBIMG")) {
                // replace removes every occurrence of the marker, not only the leading one.
                chatView.sendPicture(temp.replace("EASEMOBIMG", ""));
                return;
            }
        }
    }
}
