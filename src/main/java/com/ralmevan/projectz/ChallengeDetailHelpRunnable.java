/*
 * Shows the challenge detail help overlay only when the stored preference says it has not been
 * shown yet. It sizes a card as a third of the screen width less four paddings, with height 1.6
 * times the width. It offsets the overlay from the scroll view's top by two paddings plus one card
 * height.
 */
package com.ralmevan.projectz;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

import com.ralmevan.projectz.Utils.HelpOverlayPrefs;
import com.ralmevan.projectz.Utils.OverlayUtils;

class ChallengeDetailHelpRunnable implements Runnable
{
    final ChallengeDetailActivity activity;

    ChallengeDetailHelpRunnable(ChallengeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!HelpOverlayPrefs.isChallengeDetailsHelpOverlayShown(activity))
        {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int padding = activity.dpToPx(10);
            // Example: on a 1080 px wide screen where 10 dp is 30 px, width is (1080 - 120) / 3 =
            // 320 and height is 512.
            int width = (int) ((size.x - padding * 4) / 3.0);
            int height = (int) (width * 1.6);

            String helpText = activity.getString(R.string.help_text_challenge_detail);
            // These values read the scroll view's position and height, which hold real values only
            // after the view has been laid out.
            int top = (int) activity.scrollView.getY() + padding * 2 + height;
            int bottom = activity.scrollView.getHeight() - padding * 2 - height;

            OverlayUtils.showHelpOverlay(activity,
                    new Rect(0, top, size.x, size.y + top),
                    bottom,
                    helpText,
                    "");
        }
    }
}
