package com.quanevan.ymz.activity;

import java.util.TimerTask;

/*
Reset the tap counter and timer when the timer fires
* */
class ResetStateTask extends TimerTask {
    /**
     * Timer task that clears the activity's tap state once the reset delay has elapsed.
     */
    final MainActivity activity;

    ResetStateTask(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.tapCount = 0;
        // Clearing the timer reference lets the next tap schedule a new reset timer.
        activity.tapResetTimer = null;
    }
}
