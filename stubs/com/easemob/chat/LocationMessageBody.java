/*
 * Stand-in for the EaseMob chat SDK's location message body.
 */
package com.easemob.chat;

public class LocationMessageBody extends MessageBody {
    private final String address;

    /**
     * Latitude and longitude are dropped here; the SDK's location body keeps them.
     */
    public LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
