/*
 * Runs on the UI thread after a failed blacklist attempt: it closes the progress dialog owned by
 * the AddBlacklistTask and toasts the failure message.
 */
package com.quanevan.chat;

import android.widget.Toast;

import com.easemob.chatui.R;

class BlacklistFailureTask implements Runnable {
    final AddBlacklistTask task;

    BlacklistFailureTask(AddBlacklistTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.dialog.dismiss();
        Toast.makeText(task.chatView.getActivity(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
    }
}
