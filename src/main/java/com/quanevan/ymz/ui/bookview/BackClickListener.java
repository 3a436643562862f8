/*
 * Click handler that closes the book view screen by finishing its activity.
 */
package com.quanevan.ymz.ui.bookview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final BookViewActivity activity;

    BackClickListener(BookViewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
