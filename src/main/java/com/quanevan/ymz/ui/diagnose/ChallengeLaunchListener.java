/*
 * Opens ChallengeActivity from the diagnose screen on click, with a plain start that asks for no
 * result.
 */
package com.quanevan.ymz.ui.diagnose;

import android.content.Intent;
import android.view.View;

class ChallengeLaunchListener implements View.OnClickListener {

    final DiagnoseActivity activity ;

    ChallengeLaunchListener(DiagnoseActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChallengeActivity.class);
        activity.startActivity(intent);
    }
}
