/*
 * Callback that takes a single eChoice value.
 */
package com.quanevan.common.cominterface;

public interface EChoiceCallback {
    void accept(eChoice t);
}
