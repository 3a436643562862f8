/*
 * Receives a ResultCallback answer for the main activity and casts its value to SGroupInfo; the
 * success flag is not read.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.tools.ResultCallback;

class SelectedGroupCallback implements ResultCallback {
    SelectedGroupCallback(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onResult(Boolean success, Object value) {
        // A non-SGroupInfo value throws ClassCastException here, while null passes the cast.
        SGroupInfo clickedGroup = (SGroupInfo)value;
    }
}
