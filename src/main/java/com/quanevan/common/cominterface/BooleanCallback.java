/*
 * Callback that takes a single boolean value.
 */
package com.quanevan.common.cominterface;

public interface BooleanCallback {
    void accept(boolean t);
}
