package com.quanevan.ymz.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button for requesting an SMS code: once started it counts down a number of seconds, showing
 * the time left, and cannot be clicked again until the count ends or reset() is called.
 */
public class GetVerificationButton extends Button {

    /** Called once each time a countdown starts, usually to send the code request. */
    public interface VerificationCallback {
        void onCountdownStart();
    }

    int secondsLeft;
    boolean isStopped;
    boolean isCounting;
    final CountdownHandler countdownHandler = new CountdownHandler(this);

    public GetVerificationButton(Context context) {
        super(context);
    }

    public GetVerificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetVerificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the first second at once, ticks every second through the handler, then calls the
     * callback.
     */
    public void startCountdown(int seconds, VerificationCallback callback) {
        // Drops a pending tick so a restart never runs two countdowns at once.
        countdownHandler.removeMessages(176);
        isStopped = false;
        isCounting = true;
        secondsLeft = seconds;
        // The first value shows at once; the first tick comes a second later.
        setText(secondsLeft + "s后重新获取");
        setAlpha(0.7f);
        // Disabled before the callback runs, so taps during the request cannot start another
        // countdown.
        setClickable(false);
        countdownHandler.sendEmptyMessageDelayed(176, 1000);
        // callback must not be null; it is called after the countdown has already started.
        callback.onCountdownStart();
    }

    public void start(int seconds, VerificationCallback callback) {
        // Same as startCountdown.
        startCountdown(seconds, callback);
    }

    /** Stops the countdown and makes the button clickable again. */
    public void reset() {
        isStopped = true;
        countdownHandler.sendEmptyMessage(177);
    }
}
