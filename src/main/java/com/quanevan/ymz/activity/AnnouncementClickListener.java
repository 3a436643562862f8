/*
 * On click, opens the announcement screen from the main activity with no transition animation.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

// View click listener class
class AnnouncementClickListener implements View.OnClickListener {
    AnnouncementClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AnnoucementActivity.class);
        activity.startActivity(intent);
        // Passing zero for both the enter and exit animation makes the new screen appear without a
        // transition.
        activity.overridePendingTransition(0, 0);
    }
}
