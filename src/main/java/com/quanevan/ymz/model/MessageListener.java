/*
 * Receives the data of a dispatched message along with the registration id it matched.
 */
package com.quanevan.ymz.model;

public interface MessageListener {
    void onMessage(int registrationId, Object data);
}
