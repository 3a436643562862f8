/*
 * Empty listener used when posting a story share count; both results and errors are dropped.
 */
package com.quanevan.ymz.tools;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ResponseListener;

final class NoOpStoryShareCallback implements ResponseListener<ServiceResponse> {
    NoOpStoryShareCallback() {
    }

    @Override
    public void onResult(ServiceResponse rsp, Exception e) {
    }
}
