/*
 * Adds a user to the Easemob contact blacklist, then posts the outcome to the UI thread through
 * chatView.runOnUiThread. BlacklistSuccessTask or BlacklistFailureTask then dismisses the shared
 * progress dialog and shows a toast.
 */
package com.quanevan.chat;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class AddBlacklistTask implements Runnable {
    final ChatView chatView;
    final ProgressDialog dialog;
    final String username;

    AddBlacklistTask(ChatView chatView, String username, ProgressDialog dialog)
    {
        this.chatView = chatView;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        try {
            // If this throws EaseMobException, the return is skipped and the failure task is
            // posted instead of the success task.
            EMContactManager.getInstance().addUserToBlackList(username, false);
            chatView.runOnUiThread(new BlacklistSuccessTask(this));
            return;
        } catch (EaseMobException ex) {
            ex.printStackTrace();
            chatView.runOnUiThread(new BlacklistFailureTask(this));
        }
    }
}
