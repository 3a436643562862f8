package com.quanevan.ymz.ui.homework;

import com.quanevan.ymz.customView.InputDialog;

/**
 * Creates a workcell with the name typed in the create dialog; an empty name creates nothing.
 */
class CreateWorkcellInputListener implements InputDialog.InputListener {
    final HomeworkFragment fragment;

    CreateWorkcellInputListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInput(String inputText) {
        // Whitespace-only input counts as empty; the stored name is the trimmed text.
        if (inputText != null && inputText.trim().length() > 0) {
            fragment.createWorkcell(inputText.trim());
        }
    }
}
