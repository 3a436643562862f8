/*
 * Response listener used when posting a lesson share count; it ignores both the response and any
 * exception.
 */
package com.quanevan.ymz.tools;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ResponseListener;

final class NoOpLessonShareCallback implements ResponseListener<ServiceResponse> {
    NoOpLessonShareCallback() {
    }

    @Override
    public void onResult(ServiceResponse rsp, Exception e) {
    }
}
