/*
 * A player the manager can query for its key, position and duration.
 */
package com.quanevan.ymz.model.review;

public interface Playable extends PlayerListener {
    String getKey();

    int getPosition();

    int getDuration();
}
