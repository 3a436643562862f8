/*
 * Closes the challenge screen when the back view is clicked, by finishing the activity it holds.
 */
package com.quanevan.ymz.ui.diagnose;

import android.view.View;

class ChallengeBackListener implements View.OnClickListener {

    final ChallengeActivity activity;

    ChallengeBackListener(ChallengeActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
