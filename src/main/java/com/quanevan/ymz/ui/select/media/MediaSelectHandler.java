/*
 * Handles a picked media item and a boolean callback, and returns a boolean result.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.media.model.SMedia;

public interface MediaSelectHandler {
    boolean onMediaSelected(SMedia data, BooleanCallback callback);
}
