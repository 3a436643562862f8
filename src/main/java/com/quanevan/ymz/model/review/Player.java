/*
 * Holds one playback's key, position, status and duration, and forwards play, pause, seek and stop
 * to the shared PlayerManager from AppGlobals, passing itself. The manager reports progress back
 * through onStatusChanged, which updates position and status and relays them to the listener.
 * While playFrom or seekTo is handing a new position to the manager, those reports are ignored so
 * they cannot overwrite it.
 */
package com.quanevan.ymz.model.review;

import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.ePlayerStatus;

public class Player implements Playable {

    private String key;
    private int position;
    private PlayerListener listener;
    /**
     * Starts as Stop and changes only through onStatusChanged.
     */
    private ePlayerStatus status = ePlayerStatus.Stop;
    private int duration;
    private boolean busy = false;
    private PlayerManager manager;

    public Player(String _key, PlayerListener _listener, int _duration) {
        listener = _listener;
        key = _key;
        duration = _duration;
        manager = AppGlobals.audioService;
    }

    private void setBusy(boolean value) {
        synchronized (this) {
            busy = value;
        }
    }

    private boolean isBusy() {
        boolean result;
        synchronized (this) {
            result = busy;
        }
        return  result;
    }

    @Override
    public void expire() {
        if (listener != null) {
            listener.expire();
        }
    }

    public void playFrom(int startPosition) {
        setBusy(true);
        try {
            position = startPosition;
            // position is set first, so getPosition already returns the start when the manager is
            // called.
            manager.play(this);
        } finally {
            setBusy(false);
        }
    }

    @Override
    public void onStatusChanged(int progress, ePlayerStatus _status) {

        // status updates are skipped while a play or seek request is being issued
        if (!isBusy()) {
            position = progress;
            status = _status;
            if (listener != null) {
                listener.onStatusChanged(progress, _status);
            }
        }
    }

    public void seekTo(int value) {
        setBusy(true);
        position = value;
        manager.seek(this);
        setBusy(false);
    }

    @Override
    public boolean isActive() {
        // Without a listener, the player reports inactive.
        return listener != null ? listener.isActive() : false;
    }

    /**
     * Keeps the current position and does not set busy, unlike playFrom.
     */
    public void play() {
        manager.play(this);
    }

    public void pause() {
        manager.pause(this);
    }

    public void stop() {
        manager.stop(this);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public ePlayerStatus getStatus() {
        return status;
    }
}
