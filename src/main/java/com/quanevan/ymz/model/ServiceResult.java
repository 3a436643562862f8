/*
 * Joins a service reply and a local exception into one outcome. isSuccess requires no exception
 * and either no error info or error code 0.
 */
package com.quanevan.ymz.model;

import com.quanevan.service.common.ServiceResponse;

/*
 * service 的一个结果，包含Exception，和 远程错误信息
 * */
public class ServiceResult {
    public class ErrorInfo {
        public int code;
        public String message;
    }

    public Exception exception = null;
    public ErrorInfo error = new ErrorInfo();

    /**
     * r must not be null. Its code and message go into the ErrorInfo made at field initialisation.
     */
    public ServiceResult(ServiceResponse r) {
        error.code = r.code;
        error.message = r.message;
    }

    public ServiceResult(ServiceResponse r, Exception e) {
        this.exception = e;
        if (r != null) {
            this.error = new ErrorInfo();
            this.error.code = r.code;
            this.error.message = r.message;
        } else {
            // With no response there is no remote error, so success depends on the exception
            // alone.
            this.error = null;
        }
    }

    public ServiceResult(Exception e) {
        this.error = null;
        this.exception = e;
    }

    public boolean isSuccess() {
        // For example, a response with code 5 and no exception fails, and a null response with a
        // null exception succeeds.
        return (exception == null && (error == null || error.code == 0));
    }
}
