/*
 * Callbacks a Player sends to its owner: expiry, status changes and an activity query.
 */
package com.quanevan.ymz.model.review;

import com.quanevan.ymz.model.bookview.ePlayerStatus;

public interface PlayerListener {

    void expire();

    void onStatusChanged(int progress, ePlayerStatus status);

    boolean isActive();

}
