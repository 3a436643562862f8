/*
 * Generic callback that takes a single value of type TYPE.
 */
package com.quanevan.common.cominterface;

public interface ValueCallback<TYPE> {
    void accept(TYPE t);
}
