/*
 * Playback service that plays, pauses, seeks and stops Playable objects, or releases them all.
 */
package com.quanevan.ymz.model.review;

public interface PlayerManager {
    void play(Playable player);

    void pause(Playable player);

    void seek(Playable player);

    void stop(Playable player);

    void releaseAll();
}
