/*
 * Receives the service reply to starting a challenge from the card detail screen. After hiding the
 * progress overlay, a success sets the challenge to accepted, redraws the view and raises the
 * shared challengesChanged flag. Any other outcome shows the can't-reach dialog. Unlike the
 * completion callback, it opens no further screen.
 */
package com.ralmevan.projectz;

import com.quanevan.service.common.ServiceCallback;
import com.quanevan.service.social.model.AnserResponse;
import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;

class ChallengeStartCallback implements ServiceCallback<AnserResponse>
{
    final ChallengeCardDetailActivity activity;

    ChallengeStartCallback(ChallengeCardDetailActivity activity)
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
            activity.challenge.status = Challenge.statusAccepted;

            activity.updateView();

            FeatureFlags.challengesChanged = true;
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
