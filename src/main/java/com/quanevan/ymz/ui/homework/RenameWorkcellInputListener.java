package com.quanevan.ymz.ui.homework;

import com.quanevan.service.social.model.SWorkcell;
import com.quanevan.service.social.model.SWorkcellArgu;
import com.quanevan.ymz.customView.InputDialog;

/**
 * Renames the workcell at the given row to the typed name; an empty name changes nothing.
 */
class RenameWorkcellInputListener implements InputDialog.InputListener {
    final HomeworkFragment fragment;
    final int position;

    RenameWorkcellInputListener(HomeworkFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onInput(String inputText) {
        // Whitespace-only input is ignored, and the trimmed text becomes the new title.
        if (inputText != null && inputText.trim().length() > 0) {
            // position is the row that was tapped when the dialog opened; the edit callback checks
            // the id again.
            SWorkcell workcell = fragment.workcells.get(position);
            // Everything but the title is sent as it is.
            SWorkcellArgu argu = new SWorkcellArgu();
            argu.workcellId = workcell.workcellId;
            argu.workcellType = workcell.workcellType;
            argu.desc = workcell.desc;
            argu.duration = workcell.duration;
            argu.title = inputText.trim();
            fragment.renameWorkcell(argu, position);
        }
    }
}
