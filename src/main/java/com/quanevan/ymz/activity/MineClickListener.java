/*
 * On click, opens the MineActivity screen from the main activity with the default transition.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.mine.MineActivity;

class MineClickListener implements View.OnClickListener {
    MineClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MineActivity.class);
        activity.startActivity(intent);
    }
}
