/*
 * Runnable that calls runPendingUpdate on the given CoverFlowView when run, so the update can be
 * passed to anything that accepts a Runnable.
 */
package com.quanevan.ymz.customView;

class CoverFlowRunnable implements Runnable {
    final CoverFlowView coverFlow;

    CoverFlowRunnable(CoverFlowView coverFlowView) {
        this.coverFlow = coverFlowView;
    }

    @Override
    public void run() {
        this.coverFlow.runPendingUpdate();
    }
}
