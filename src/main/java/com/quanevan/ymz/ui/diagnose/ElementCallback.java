/*
 * Lets ChallengePager request a reload for a card and report the card now in front.
 */
package com.quanevan.ymz.ui.diagnose;

import com.quanevan.service.media.model.SElement;

public interface ElementCallback {
    void onElementUpdated(SElement element);
    void onElementSelected(SElement element, int color);
}
