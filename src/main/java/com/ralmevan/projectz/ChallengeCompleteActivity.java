/*
 * Shows the title and points of a challenge passed in the intent as a serialized extra, over the
 * gradient background, and hands the close button to a listener that holds this activity.
 */
package com.ralmevan.projectz;

import android.os.Bundle;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Challenge;

/**
 * Congratulates on a completed challenge; closing it returns 161 so the card screens reload.
 */
public class ChallengeCompleteActivity extends BaseGradientActivity {

    Challenge challenge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_challenge_complete);
        applyGradientBackground();

        challenge = (Challenge) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA");
        // Without the extra both labels keep their layout text; the close button is wired either
        // way.
        if (challenge != null) {
            ((TextView) findViewById(R.id.completeChallengeTitleLabel)).setText(challenge.title);
            ((TextView) findViewById(R.id.completePointsLabel)).setText(getString(R.string.challenge_points, challenge.points));
        }
        findViewById(R.id.completeCloseButton).setOnClickListener(new ChallengeCompleteCloseClickListener(this));
    }
}
