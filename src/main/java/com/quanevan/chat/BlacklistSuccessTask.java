/*
 * Runs on the UI thread after a successful blacklist call: it closes the progress dialog owned by
 * the AddBlacklistTask and toasts the success message.
 */
package com.quanevan.chat;

import android.widget.Toast;

import com.easemob.chatui.R;

class BlacklistSuccessTask implements Runnable {
    final AddBlacklistTask task;

    BlacklistSuccessTask(AddBlacklistTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.dialog.dismiss();
        Toast.makeText(task.chatView.getActivity(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
    }
}
