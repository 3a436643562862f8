/*
 * Serializable factory that builds a RETURN_TYPE from an ActivityResultHelper, so implementations
 * can travel as Intent or Bundle extras.
 */
package com.quanevan.ymz.ui.common;

import com.quanevan.common.util.ActivityResultHelper;

import java.io.Serializable;

public interface iActivityListenerCreator<RETURN_TYPE> extends Serializable {
    RETURN_TYPE create(ActivityResultHelper listener);
}
