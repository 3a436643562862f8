/*
 * Reloads the main activity's score on every message, whatever its type or payload.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.model.MessageListener;

// Refresh listener class
class MainRefreshListener implements MessageListener {
    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onMessage(int type, Object obj) {
        activity.loadScore();
    }
}
