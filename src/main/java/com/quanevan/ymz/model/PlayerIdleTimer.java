/*
 * Keeps a Player running while it is being touched and stops it once no touch has come within the
 * last timeout. touch records the time and starts playback if the player is not already playing,
 * and each status change from the player checks the elapsed time.
 */
package com.quanevan.ymz.model;

import com.quanevan.ymz.model.bookview.ePlayerStatus;
import com.quanevan.ymz.model.review.Player;
import com.quanevan.ymz.model.review.PlayerListener;

import java.util.Date;

public class PlayerIdleTimer implements PlayerListener {

    private Player player;
    private long lastTouch;
    private String key;
    private int timeoutMillis;

    public PlayerIdleTimer(String playerKey) {
        key = playerKey;
        player = new Player(key, this, 1000);
    }

    private boolean isTimedOut() {
        // Before the first touch, and after expire, lastTouch is 0, so this reports timed out.
        // Example: after touch(5000), a status change 6000 ms later stops the player.
        long now = new Date().getTime();
        return (now - lastTouch) > timeoutMillis;
    }

    @Override
    public void expire() {
        lastTouch = 0;
    }

    public void touch(int millis) {
        timeoutMillis = millis;
        lastTouch = new Date().getTime();
        ePlayerStatus status = player.getStatus();
        if (status != ePlayerStatus.Playing) {
            player.play();
        }
    }

    @Override
    public void onStatusChanged(int position, ePlayerStatus status) {
        if (isTimedOut()) {
            player.stop();
        }
    }

    @Override
    public boolean isActive() {
        return !isTimedOut();
    }

    public void pauseIfPlaying() {
        ePlayerStatus status = player.getStatus();
        if (status == ePlayerStatus.Playing) {
            player.stop();
        }
    }

}
