/*
 * Handles a picked share record with a boolean callback; both share grids in this package send
 * item taps here.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.social.model.SShare;

public interface ShareSelectHandler {
    boolean onShareSelected(SShare data, BooleanCallback callback);
}
