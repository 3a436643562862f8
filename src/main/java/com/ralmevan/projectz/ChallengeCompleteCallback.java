/*
 * Receives the service reply to completing a challenge from the card detail screen, hiding the
 * progress overlay on every outcome. On success the in-memory challenge becomes awarded and the
 * view is redrawn. The shared challengesChanged flag is raised, which ChallengesFragment checks on
 * its next resume, and the completion screen opens for a result. Any other outcome shows the
 * can't-reach dialog.
 */
package com.ralmevan.projectz;

import android.content.Intent;

import com.quanevan.service.common.ServiceCallback;
import com.quanevan.service.social.model.AnserResponse;
import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;

class ChallengeCompleteCallback implements ServiceCallback<AnserResponse>
{
    final ChallengeCardDetailActivity activity;

    ChallengeCompleteCallback(ChallengeCardDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(AnserResponse anserResponse, Exception error)
    {
        OverlayUtils.hideProgressOverlay(activity);

        // A failed call gives no response, only the error.
        if (anserResponse != null && anserResponse.isSucess())
        {
            activity.challenge.status = Challenge.statusAwarded;

            activity.updateView();

            FeatureFlags.challengesChanged = true;

            Intent challengeCompleteIntent = new Intent(activity, ChallengeCompleteActivity.class);
            // The challenge is passed after its status is set, so the completion screen receives
            // it as awarded.
            challengeCompleteIntent.putExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA", activity.challenge);
            activity.startActivityForResult(challengeCompleteIntent, 1);
        }
        else
        {
            OverlayUtils.showAlertDialog(activity,
                    activity.getString(R.string.error_title),
                    activity.getString(R.string.error_message_cant_reach),
                    null);
        }
    }
}
