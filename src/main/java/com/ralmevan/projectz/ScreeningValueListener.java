package com.ralmevan.projectz;

import com.ralmevan.projectz.Views.TextValueListener;

/**
 * Re-checks the whole group whenever one answer view changes.
 */
class ScreeningValueListener implements TextValueListener {
    final ScreeningFragment fragment;

    ScreeningValueListener(ScreeningFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The selected text is not passed on; any change re-checks the group.
     */
    @Override
    public void onValueSelected(String text) {
        fragment.updateAnswerState();
    }
}
