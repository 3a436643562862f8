/*
 * Delayed task that slides the controller's views out of sight; it leaves the scheduled flag set,
 * so a new hide can only be scheduled after show().
 */
package com.quanevan.ymz.ui.photoshow;

class HideRunnable implements Runnable {
    final SlideHideController controller;

    HideRunnable(SlideHideController slideHideController) {
        controller = slideHideController;
    }

    @Override
    public void run() {
        controller.slide(false);
    }
}
