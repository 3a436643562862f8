/*
 * Runs the fragment's first load at most once: it sets the default dates to today and six days on,
 * then calls reloadList.
 */
package com.quanevan.ymz.ui.homework;

class DelayedLoadRunnable implements Runnable {
    final HomeworkFragment fragment;

    DelayedLoadRunnable(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
		if (!fragment.initialized) {
			// Without rootView nothing happens and initialized stays false, so a later post of the
			// same runnable tries again.
			if (fragment.rootView != null) {
                fragment.startDate = fragment.formatDate(0);
                fragment.endDate = fragment.formatDate(6);
				fragment.reloadList();
				fragment.initialized = true;
			}
		}
    }
}
