/*
 * Helpers that turn a request outcome, the response and exception pair a listener receives, into a
 * log line or a short toast.
 */
package com.quanevan.service.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ResponseHelper {
    /**
     * An exception takes priority over the response. Otherwise a failed response logs an extra
     * note when it is an internal server error, then its message. A successful outcome logs
     * nothing.
     */
    public static void logFailure(ServiceResponse response, Exception exception, String logTag) {

        if(exception != null || !response.isSucess()) {
            if (exception != null) {
                Log.v(logTag, "出现异常：" + exception.getMessage());
                exception.printStackTrace();
            } else if (response != null) {
                if (response.isServiceInternalError()) {
                    Log.v(logTag, "服务器内部错误");
                }
                Log.v(logTag, response.message);
            }
        }
    }

    public static boolean showResultToast(Context context, ServiceResponse response, Exception exception, String msgHeader) {
        return showResultToast(context, response, exception, msgHeader, false);
    }

    /**
     * Returns false on any failure. The toast shows the header with a failure suffix for an
     * exception, a fixed internal-error text or the response's message for a failed response, and
     * on success only when showSuccess is true. A null or empty header falls back to a default
     * header.
     */
    public static boolean showResultToast(Context context, ServiceResponse response, Exception exception, String msgHeader, boolean showSuccess) {
        boolean bSuccessful = true;
        String msg = "";
        if(msgHeader == null || msgHeader.isEmpty()) {
            msgHeader = "获取数据";
        }

        if(exception != null || !response.isSucess()) {
            if (exception != null) {
                msg = msgHeader + "失败";
                exception.printStackTrace();
            } else if (response != null) {
                if (response.isServiceInternalError()) {
                    msg = "服务器内部错误";
                } else {
                    msg = response.message;
                }

            }
            bSuccessful = false;
        }
        else {
            if (!showSuccess) {
                return bSuccessful;
            }
            msg = msgHeader + "成功";
        }

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return bSuccessful;
    }
}
