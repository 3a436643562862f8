/*
 * A listener that ignores progress and completion, used when BookCache removes an evicted book and
 * no caller waits for the outcome.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.ServiceResponse;

class EmptyTransferCallback implements ProgressListener<ServiceResponse> {
    final BookCache owner;

    EmptyTransferCallback(BookCache owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onComplete(boolean success, ServiceResponse object) {
    }
}
