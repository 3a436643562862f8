/*
 * Stand-in for the EaseMob chat SDK's EMValueCallBack: the outcome of a call that hands back a value.
 */
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
