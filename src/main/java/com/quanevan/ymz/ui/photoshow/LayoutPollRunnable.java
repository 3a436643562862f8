/*
 * Polls every 100 ms, reposting itself on the controller's handler, until every registered view
 * has a non-zero size and its resting Y is recorded.
 */
package com.quanevan.ymz.ui.photoshow;

class LayoutPollRunnable implements Runnable {
    final SlideHideController controller;

    LayoutPollRunnable(SlideHideController slideHideController) {
        this.controller = slideHideController;
    }

    @Override
    public void run() {
        if (!controller.measureItems()) {
            this.controller.handler.postDelayed(this.controller.layoutTask, 100L);
        }
    }
}
