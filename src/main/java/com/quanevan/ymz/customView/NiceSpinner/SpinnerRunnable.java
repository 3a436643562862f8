package com.quanevan.ymz.customView.NiceSpinner;

/**
 * Posted after a state restore to reopen the drop-down list (arrow up) once the view can show it.
 */
class SpinnerRunnable implements Runnable {

    final NiceSpinner spinner;

    SpinnerRunnable(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        spinner.refreshArrow();
    }
}
