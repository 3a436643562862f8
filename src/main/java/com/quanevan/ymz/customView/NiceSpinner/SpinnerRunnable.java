/*
 * Runnable whose only job is to call the spinner's refreshArrow when it runs.
 */
package com.quanevan.ymz.customView.NiceSpinner;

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
