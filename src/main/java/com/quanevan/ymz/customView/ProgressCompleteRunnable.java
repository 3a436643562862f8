package com.quanevan.ymz.customView;

/**
 * Hands a finished operation's result to its dismissing listener on the main thread.
 */
class ProgressCompleteRunnable<T> implements Runnable {
    final LoadingDialog.DismissingProgressListener<T> listener;
    final boolean success;
    final T result;

    ProgressCompleteRunnable(LoadingDialog.DismissingProgressListener<T> listener, boolean success, T result) {
        this.listener = listener;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onComplete(success, result);
    }
}
