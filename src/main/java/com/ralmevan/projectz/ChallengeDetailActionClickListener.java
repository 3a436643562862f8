/*
 * Decides what the main action on the challenge card detail screen does, based on the challenge's
 * status and whether it has an article. Available and accepted challenges with an article open
 * ArticleActivity for a result. Without an article, available ones are marked in progress and
 * accepted ones marked done. Done challenges close the screen, and any other status is marked
 * done.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;

import com.ralmevan.projectz.Model.Challenge;

class ChallengeDetailActionClickListener implements View.OnClickListener
{
    final ChallengeCardDetailActivity activity;

    ChallengeDetailActionClickListener(ChallengeCardDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Nothing happens while an accepted challenge still has time left before it can be marked as complete.
        if (activity.challenge.remainingMinimumDuration <= 0 || !activity.challenge.status.equals(Challenge.statusAccepted))
        {
            // status must be non-null, since equals is called on it. Example: an available
            // challenge with no article calls markInProgress, while the same challenge with an
            // article opens the article, passing its questions and itself as extras.
            if (activity.challenge.status.equals(Challenge.statusAvailable))
            {
                if (activity.challenge.article != null)
                {
                    Intent intent = new Intent(activity, ArticleActivity.class);
                    intent.putExtra("com.ralmevan.ProjectZ.ARTICLE_EXTRA", activity.challenge.article);
                    intent.putExtra("com.ralmevan.ProjectZ.QUESTIONS_EXTRA", activity.challenge.questions);
                    intent.putExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA", activity.challenge);
                    activity.startActivityForResult(intent, 1);
                }
                else
                {
                    activity.markInProgress();
                }
            }
            else if (activity.challenge.status.equals(Challenge.statusAccepted))
            {
                // Accepted challenges with an article take the same article path as available
                // ones, so the article screen opens either before or after the challenge is
                // started.
                if (activity.challenge.article != null)
                {
                    Intent intent = new Intent(activity, ArticleActivity.class);
                    intent.putExtra("com.ralmevan.ProjectZ.ARTICLE_EXTRA", activity.challenge.article);
                    intent.putExtra("com.ralmevan.ProjectZ.QUESTIONS_EXTRA", activity.challenge.questions);
                    intent.putExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA", activity.challenge);
                    activity.startActivityForResult(intent, 1);
                }
                else
                {
                    activity.markDone();
                }
            }
            else if (activity.challenge.status.equals(Challenge.statusDone))
            {
                activity.finish();
            }
            else
            {
                // Any status other than available, accepted or done reaches this branch.
                activity.markDone();
            }
        }
    }
}
