/*
 * Plays one audio track page by page against cumulative page end times, driven by onStatusChanged,
 * the PlayerListener callback. Each call reports a tick, then either waits out a wall-clock delay
 * (delayType with delayStart) or checks whether the track has passed the current page's end. At
 * that point it pauses, stops, starts a follow-read pause as long as the page, or moves on,
 * optionally after pageDelay ms. pause and resume shift delayStart so paused time does not count.
 * The no-argument constructor leaves pageTimes and audioPlayer null, so setPages must run before
 * any other method.
 */
package com.quanevan.ymz.model.photoshow;

import android.os.Handler;
import android.util.Log;
import android.widget.CheckBox;

import com.quanevan.ymz.model.bookview.ePlayerStatus;
import com.quanevan.ymz.model.progress.DefaultPlayCallback;
import com.quanevan.ymz.model.review.Player;
import com.quanevan.ymz.model.review.PlayerListener;
import com.quanevan.ymz.tools.AppUtils;

import java.util.Date;

public class PhotoAudioPlayer implements PlayerListener {

    static final String TAG = AppUtils.getSimpleClassName(PhotoAudioPlayer.class);

    private Player audioPlayer;
    private ePhotoShowPlayMode playMode = ePhotoShowPlayMode.Listen;
    private PlayCallback listener;
    private CheckBox checkBox;
    private int pageDelay = 0;
    private int pageIndex = 0;
    /**
     * Cumulative page end times on the track: page i spans pageTimes[i-1] (or 0) up to
     * pageTimes[i].
     */
    private int[] pageTimes;
    /**
     * Per-page lengths, compared with millisecond differences from Date in follow-read mode.
     */
    private int[] pageDurations;
    private eDelayType delayType;
    private boolean autoPlay;
    /**
     * Wall-clock start of the current delay; 0 means no delay is running.
     */
    private long delayStart = 0;
    /**
     * Wall-clock time pause was first called; non-zero makes onStatusChanged ignore ticks until
     * resume clears it.
     */
    private long pauseStart = 0;
    private boolean paused;

    private Handler handler = new Handler();

    enum eDelayType {
        NotDelay,
        DelayBeforePageStart,
        DelayAfterPage,
    }


    public PhotoAudioPlayer(String audioFile, int[] pageTimes, int delay) {
        this.pageDelay = delay;
        this.pageTimes = pageTimes;
        this.audioPlayer = new Player(audioFile, this, 200);
        this.delayType = eDelayType.NotDelay;
        this.autoPlay = true;
        this.listener = new DefaultPlayCallback();
        paused = false;
        initPageDurations();

    }

    /**
     * Turns end times into lengths by subtracting each previous end, e.g. {3000, 5000, 9000} gives
     * {3000, 2000, 4000}.
     */
    private void initPageDurations() {
        pageDurations = new int[pageTimes.length];
        int lastTime = 0;
        for (int i=0; i<pageDurations.length; i++){
            pageDurations[i] = pageTimes[i]-lastTime;
            lastTime = pageTimes[i];
        }
    }

    public PhotoAudioPlayer() {
        this.delayType = eDelayType.NotDelay;
        this.autoPlay = true;
        this.listener = new DefaultPlayCallback();
        this.paused = false;
    }

    @Override
    public void expire() {

        delayType = eDelayType.NotDelay;
        delayStart = 0;
    }


    public void playAtIndex(int index) {
        if (index < 0 || index >= pageTimes.length)
            return;

        Log.v(TAG, String.format("playAtIndex %d", index));

        // The paused flag is raised while the page fields are reset, so onStatusChanged drops any
        // tick that arrives in the middle.
        setPaused(true);

        int playTime = 0;
        try {
            // A page starts where the previous one ends; with {3000, 5000, 9000}, index 2 plays
            // from 5000.
            if (index > 0)
                playTime = pageTimes[index - 1];

            pageIndex = index;
            delayType = eDelayType.NotDelay;
            delayStart = 0;
            pauseStart = 0;

        } finally {
            setPaused(false);
        }
        audioPlayer.playFrom(playTime);

        listener.onPageStart(pageIndex);
        setCheckBoxChecked(true);
    }

    @Override
    public void onStatusChanged(int trackTime, ePlayerStatus status) {
        // Ticks are dropped while the flag is set or after pause, so page state only moves during
        // live playback.
        if (isPaused())
            return;

        if (pauseStart > 0)
            return;

        try {
            updatePageStatus(trackTime, status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void setDelayType(eDelayType delayType){
        // Every delay pauses the audio and starts its clock now; updatePageStatus later calls play
        // when the delay runs out.
        audioPlayer.pause();
        this.delayType = delayType;
        this.delayStart = new Date().getTime();
    }

    public void setListener(PlayCallback listener) {
        // A null listener is replaced by DefaultPlayCallback, so the callbacks never need a null
        // check.
        if (listener == null) {
            this.listener = new DefaultPlayCallback();
        } else
            this.listener = listener;
    }

    public void setPages(String audioFile, int[] pageTimes, int pageDelay) {
        this.pageDelay = pageDelay;

        // The old player is stopped before it is replaced.
        if (audioPlayer != null)
            audioPlayer.stop();

        this.audioPlayer = new Player(audioFile, this, 200);
        this.pageTimes = pageTimes;
        pageIndex = 0;
        audioPlayer.seekTo(0);
        initPageDurations();
    }

    public void setPaused(boolean paused) {
        synchronized (this) {

            this.paused = paused;
        }
    }


    public void updatePageStatus(int trackTime, ePlayerStatus status) {

        // The tick goes out before any page change, so the listener sees the index as it was on
        // entry.
        if (pageIndex >= 0 && pageIndex < pageTimes.length)
            this.listener.onPageTick(pageIndex);
        if (delayType != eDelayType.NotDelay) {
            if (delayType == eDelayType.DelayAfterPage) {
                Log.v(TAG, "updateStatus follow delay");
                long delayEnd = new Date().getTime();
                // Follow-read waits as long as the page itself played, e.g. 2000 ms for the second
                // page in {3000, 5000, 9000}, while the audio stays paused.
                if (delayEnd - delayStart > pageDurations[pageIndex]) {
                    Log.v(TAG, "updateStatus follow end");
                    pageIndex++;
                    if (pageIndex == pageTimes.length) {
                        Log.v(TAG, "updateStatus follow end asset: this should not reach!!!!");

                        stopAll();
                    } else {
                        this.listener.onPageStart(pageIndex);
                        // If there is a page delay, the follow-read pause leads straight into a
                        // before-page delay that reuses the same end timestamp, and the audio
                        // stays paused.
                        if (pageDelay > 0) {
                            Log.v(TAG, "updateStatus next page delay after follow read");
                            delayStart = delayEnd;
                            delayType = eDelayType.DelayBeforePageStart;
                        } else {
                            Log.v(TAG, "updateStatus next page after follow read");
                            delayType = eDelayType.NotDelay;
                            audioPlayer.play();
                        }
                    }
                }
            } else if (delayType == eDelayType.DelayBeforePageStart) {
                Log.v(TAG, "updateStatus delay before page");
                long delayEnd = new Date().getTime();
                // Once pageDelay ms have passed since delayStart, the delay clears and the audio
                // resumes.
                if (delayEnd - delayStart > pageDelay) {
                    delayType = eDelayType.NotDelay;
                    delayStart = 0;
                    audioPlayer.play();
                }
            }
        } else if (pageIndex >= 0 && pageIndex < pageTimes.length){
            Log.v(TAG, String.format( "updateStatus check page %d time", pageIndex));
            // The comparison is strict: a page ending at 3000 finishes on the first tick with
            // trackTime 3001 or later.
            if (pageTimes[pageIndex] < trackTime) {
                Log.v(TAG, String.format( "updateStatus page finish : %d",pageIndex));
                this.listener.onPageFinish(pageIndex);

                // With autoPlay off, pause(true) rewinds to the start of the finished page and
                // unchecks the box instead of going on.
                if (autoPlay == false) {
                    Log.v(TAG, "updateStatus not autoplay, stop play");
                        pause(true);
                        this.listener.onPageFinish(pageIndex);
                        this.listener.onPlaybackStopped();
                    setCheckBoxChecked(false);
                } else if (pageIndex == pageTimes.length - 1) {
                    Log.v(TAG, "updateStatus last page, play stop");
                    stopAll();
                } else if (playMode == ePhotoShowPlayMode.FollowRead) {
                    Log.v(TAG, "updateStatus follow start");
                    setDelayType(eDelayType.DelayAfterPage);
                } else {
                    // In other modes the audio keeps playing into the next page unless pageDelay
                    // is positive, in which case setDelayType pauses it.
                    pageIndex++;

                    this.listener.onPageStart(pageIndex);
                    if (pageDelay > 0) {
                        Log.v(TAG, "updateStatus delay before page start");
                        setDelayType(eDelayType.DelayBeforePageStart);
                    }
                }
            }

        }
        else
        {
            // Reached once pageIndex is out of range, e.g. after isActive moved it past the end.
            Log.v(TAG, "updateStatus index out of range, stoped");
            stopAll();
        }

    }


    public void pause(boolean keepPosition) {
        // Only the first pause is stamped, so repeated pauses keep the earliest start for resume's
        // delay shift.
        if (pauseStart == 0)
            pauseStart = new Date().getTime();

        audioPlayer.pause();

        // keepPosition seeks back to the start of the current page, using the same start rule as
        // playAtIndex.
        if (keepPosition && pageIndex < pageTimes.length) {
            int time = 0;
            if (pageIndex > 0)
                time = pageTimes[pageIndex - 1];

            audioPlayer.seekTo(time);
        }
    }

    @Override
    public boolean isActive() {
        // Resets the listener and moves pageIndex past the last page, so the next resume restarts
        // from page 0; it always returns false.
        this.listener.onReset();

        pageIndex = pageTimes.length;
        setCheckBoxChecked(false);
        return false;
    }

    public void setCheckBoxChecked(boolean v) {
        if (checkBox != null)
            checkBox.setChecked(v);
    }

    public boolean isPaused() {
        synchronized (this) {

            return paused;
        }
    }

    public void resume() {

        this.setPaused(true);

        if (delayType != eDelayType.NotDelay) {
            if (pauseStart != 0) {
                long now = new Date().getTime();
                // Moves the delay start forward by the paused span: a delay started at 10000,
                // paused at 10500 and resumed at 14000 gets delayStart 13500, keeping its 500 ms
                // already run.
                delayStart += (now - pauseStart);
            }
        }

        pauseStart = 0;

        this.setPaused(false);

        // An index at or past the end, as after isActive, restarts from the first page rather than
        // playing on.
        if (pageIndex >= pageTimes.length)
            playAtIndex(0);
        else
            audioPlayer.play();
    }


    public void stopAudio() {

        audioPlayer.stop();

        setCheckBoxChecked(false);
    }


    public void stopAll() {

        stopAudio();

        // The listener gets onReset before onPlaybackStopped.
        this.listener.onReset();

        this.listener.onPlaybackStopped();
    }

}
