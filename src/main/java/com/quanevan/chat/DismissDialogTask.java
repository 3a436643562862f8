/*
 * UI-thread step after a failed room join: it closes the progress dialog held by the
 * JoinRoomCallback.
 */
package com.quanevan.chat;

class DismissDialogTask implements Runnable {
    final JoinRoomCallback callback;

    DismissDialogTask(JoinRoomCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.dialog.dismiss();
    }
}
