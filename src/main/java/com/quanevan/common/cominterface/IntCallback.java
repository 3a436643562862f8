/*
 * Callback that takes a single int value.
 */
package com.quanevan.common.cominterface;

public interface IntCallback {
    void accept(int value);
}
