/*
 * Handles a picked pair of cover and play URLs with a boolean callback.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

public interface PairSelectHandler {
    boolean onPairSelected(String coverUrl, String playUrl, BooleanCallback callback);
}
