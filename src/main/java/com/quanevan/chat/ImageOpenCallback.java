/*
 * Activity-result handler that sends the stored file as a picture message if the file exists when
 * the result arrives; resultCode is not checked, so a result that left no file sends nothing.
 */
package com.quanevan.chat;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

import java.io.File;

class ImageOpenCallback implements ResultCallback {
    final ChatView chatView;
    final File file;

    ImageOpenCallback(ChatView chatView, File file)
    {
        this.chatView = chatView;
        this.file = file;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        if(file != null && file.exists())
            chatView.sendPicture(file.getAbsolutePath());
    }
}
