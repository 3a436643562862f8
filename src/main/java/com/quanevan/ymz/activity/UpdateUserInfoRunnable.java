/*
 * Runnable that updates the user information through MainActivity's feedback agent when run.
 */
package com.quanevan.ymz.activity;

class UpdateUserInfoRunnable implements Runnable {
    final MainActivity activity;

    UpdateUserInfoRunnable(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.feedbackAgent.updateUserInfo();
    }
}
