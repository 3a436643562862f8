/*
 * Posted with a 200 ms delay from GroupSerialHomeworkActivity.onCreate; running it performs the
 * activity's deferred setupViews.
 */
package com.quanevan.ymz.ui.group.homework;

class InitRunnable implements Runnable {
    final GroupSerialHomeworkActivity activity;

    InitRunnable(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setupViews();
    }
}
