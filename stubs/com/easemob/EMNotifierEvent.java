/*
 * Stand-in for the EaseMob chat SDK's EMNotifierEvent: one chat event and the message it is about.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        /** a message arrived for the logged-in account; data is the EMMessage */
        EventNewMessage,
        /** a message the logged-in account sent was delivered; data is the EMMessage */
        EventDeliveryAck
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
