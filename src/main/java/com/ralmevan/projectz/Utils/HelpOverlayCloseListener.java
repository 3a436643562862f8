/*
 * A tap closes the help overlay by removing it, through OverlayUtils, from the overlay's own
 * activity.
 */
package com.ralmevan.projectz.Utils;

import android.view.View;

class HelpOverlayCloseListener implements View.OnClickListener {
    final HelpOverlayView overlay;

    HelpOverlayCloseListener(HelpOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        OverlayUtils.hideHelpOverlay(overlay.activity);
    }
}
