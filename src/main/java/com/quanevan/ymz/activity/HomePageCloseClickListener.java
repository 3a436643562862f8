/*
 * On click, finishes the home page activity.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class HomePageCloseClickListener implements View.OnClickListener {
    HomePageCloseClickListener(HomePageActivity activity) {
        this.activity = activity;
    }
    final HomePageActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
