/*
 * Click handler that closes its BackgroundView on any click.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final BackgroundView view;

    BackgroundClickListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.closeView();
    }
}
