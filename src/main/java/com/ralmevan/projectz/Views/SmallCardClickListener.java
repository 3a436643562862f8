/*
 * Handles a tap on a challenge card. It first hides the help overlay and records the details help
 * as seen. Then, unless the challenge is allocated, it starts ChallengeCardDetailActivity with the
 * challenge serialized in the extras.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralmevan.projectz.ChallengeCardDetailActivity;
import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Utils.HelpOverlayPrefs;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * Opens the detail of the tapped card; a locked card does not open.
 */
class SmallCardClickListener implements View.OnClickListener {
    final SmallCardView cardView;

    SmallCardClickListener(SmallCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // The card's context must be an Activity, or this cast throws.
        Activity activity = (Activity) cardView.context;
        OverlayUtils.hideHelpOverlay(activity);
        HelpOverlayPrefs.setChallengeDetailsHelpOverlayShown(activity, true);

        // status must be non-null here; the overlay is already hidden and marked seen even when
        // the card stays closed.
        if (cardView.challenge.status.equals(Challenge.statusAllocated)) {
            return;
        }
        Intent intent = new Intent(activity, ChallengeCardDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChallengeCardDetailActivity.EXTRA_CHALLENGE, cardView.challenge);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
