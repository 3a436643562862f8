/*
 * Shows a challenge passed in the intent and lets the user move it to its next status. onCreate
 * reads the challenge, records its starting status and wires the buttons. updateView redraws every
 * label and picks the action button from the current status. markInProgress and markDone submit an
 * answer for the challenge's task through the social message service behind the progress overlay,
 * and their callbacks take over from there. finish compares the status with the one recorded at
 * the start, so a change made anywhere before closing reaches the caller.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.service.media.model.eAnswerType;
import com.quanevan.service.media.model.eTaskStatus;
import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Utils.DateUtils;
import com.ralmevan.projectz.Utils.OverlayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One challenge card: what to do and why, and the action for its status (accept it, complete it,
 * through its article and quiz when it has one). Wake-up challenges also take the wake-up time.
 * The screen closes with result 161 when the card's status changed, so the caller reloads.
 */
public class ChallengeCardDetailActivity extends BaseGradientActivity {

    /**
     * Key of the serializable Challenge extra; without it the screen closes.
     */
    public static final String EXTRA_CHALLENGE = "com.ralmevan.ProjectZ.CHALLENGE_EXTRA";
    static final int RESULT_CHANGED = 161;

    Challenge challenge;
    /**
     * Status at the start, compared in finish.
     */
    private String initialStatus;
    // Wake-up time in seconds after midnight; 0 until the user picks one
    int wakeTime = 0;

    private TextView therapyLabel;
    private TextView titleLabel;
    private TextView pointsLabel;
    private TextView statusLabel;
    private TextView contentLabel;
    private TextView whyLabel;
    private View wakeTimeLayout;
    TextView wakeTimeLabel;
    Button wakeTimeButton;
    private Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_challenge_card_detail);
        applyGradientBackground();

        challenge = (Challenge) getIntent().getSerializableExtra(EXTRA_CHALLENGE);
        if (challenge == null) {
            finish();
            return;
        }
        // A null or empty status becomes Challenge.DEFAULT_STATUS, so the status comparisons below
        // never meet null.
        if (challenge.status == null || challenge.status.length() == 0) {
            challenge.status = Challenge.DEFAULT_STATUS;
        }
        initialStatus = challenge.status;

        therapyLabel = findViewById(R.id.challengeTherapyLabel);
        titleLabel = findViewById(R.id.challengeTitleLabel);
        pointsLabel = findViewById(R.id.challengePointsLabel);
        statusLabel = findViewById(R.id.challengeStatusLabel);
        contentLabel = findViewById(R.id.challengeContentLabel);
        whyLabel = findViewById(R.id.challengeWhyLabel);
        wakeTimeLayout = findViewById(R.id.wakeTimeLayout);
        wakeTimeLabel = findViewById(R.id.wakeTimeLabel);
        wakeTimeButton = findViewById(R.id.wakeTimeButton);
        actionButton = findViewById(R.id.challengeActionButton);

        findViewById(R.id.challengeCloseButton).setOnClickListener(new ChallengeDetailCloseClickListener(this));
        // Taps on the card itself are consumed so they do not reach the views behind it.
        findViewById(R.id.challengeCardLayout).setOnClickListener(new ChallengeDetailNoOpClickListener(this));
        wakeTimeButton.setOnClickListener(new WakeUpTimeClickListener(this));
        actionButton.setOnClickListener(new ChallengeDetailActionClickListener(this));

        // Must run after every view above has been found.
        updateView();
    }

    /**
     * Shows the challenge and sets the action button for its status.
     */
    final void updateView() {
        therapyLabel.setText(challenge.therapyName != null ? challenge.therapyName : "");
        titleLabel.setText(challenge.title);
        pointsLabel.setText(getString(R.string.challenge_points, challenge.points));
        contentLabel.setText(challenge.content);
        whyLabel.setText(challenge.contentWhyDoIt != null ? challenge.contentWhyDoIt : "");

        // The wake-up row shows only when the challenge asks for the keyWakeTime input.
        boolean asksWakeTime = Challenge.keyWakeTime.equals(challenge.userInputKey);
        wakeTimeLayout.setVisibility(asksWakeTime ? View.VISIBLE : View.GONE);
        // 0 means no time has been picked, so the label shows the not-set text.
        if (wakeTime > 0) {
            wakeTimeLabel.setText(DateUtils.formatTimeOfDay(wakeTime));
        } else {
            wakeTimeLabel.setText(getString(R.string.wake_up_time_not_set));
        }

        // Reset on every call because an earlier status may have hidden or disabled the button.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        if (challenge.status.equals(Challenge.statusAvailable)) {
            statusLabel.setText(getString(R.string.challenge_status_available));
            // With an article, reading comes first, and acceptance follows a passed quiz.
            actionButton.setText(challenge.article != null ? getString(R.string.challenge_action_read) : getString(R.string.challenge_action_accept));
        } else if (challenge.status.equals(Challenge.statusAccepted)) {
            statusLabel.setText(getString(R.string.challenge_status_accepted));
            if (challenge.remainingMinimumDuration > 0) {
                // (x + 59) / 60 rounds up to whole sixties: 61 shows 2 and 60 shows 1. The button
                // stays disabled while the value is above 0.
                actionButton.setText(getString(R.string.challenge_action_wait, (challenge.remainingMinimumDuration + 59) / 60));
                actionButton.setEnabled(false);
            } else {
                actionButton.setText(challenge.article != null ? getString(R.string.challenge_action_read) : getString(R.string.challenge_action_complete));
            }
        } else if (challenge.status.equals(Challenge.statusDone)) {
            statusLabel.setText(getString(R.string.challenge_status_done));
            actionButton.setText(getString(R.string.challenge_action_close));
        } else if (challenge.status.equals(Challenge.statusAwarded)) {
            statusLabel.setText(getString(R.string.challenge_status_awarded));
            actionButton.setVisibility(View.GONE);
        } else {
            // Any other status is shown as accepted, with the complete action.
            statusLabel.setText(getString(R.string.challenge_status_accepted));
            actionButton.setText(getString(R.string.challenge_action_complete));
        }
    }

    /**
     * Accepts the challenge: its task is marked as being done.
     */
    final void markInProgress() {
        // A status answer that marks the challenge's task as doing, sent under the challenge's
        // assignment id.
        SAnswer answer = new SAnswer();
        answer.answerType = eAnswerType.status;
        answer.taskStatus = eTaskStatus.doing;
        answer.taskId = challenge.taskId;

        OverlayUtils.showProgressOverlay(this);
        CommonServiceApi.socialMessage.submitAnswer(answer, challenge.assignmentId, new ChallengeStartCallback(this));
    }

    /**
     * Completes the challenge; a picked wake-up time goes with the answer.
     */
    final void markDone() {
        SAnswer answer = SAnswer.createSimpleDone(challenge.taskId);
        // The time is sent only for wake-up challenges, and only once one is picked. It goes as a
        // one-entry JSON object keyed by Challenge.keyWakeTime, for example 25200 for seven in the
        // morning.
        if (Challenge.keyWakeTime.equals(challenge.userInputKey) && wakeTime > 0) {
            try {
                JSONObject input = new JSONObject();
                input.put(Challenge.keyWakeTime, wakeTime);
                answer.content = input.toString();
            } catch (JSONException e) {
                // not expected
            }
        }

        OverlayUtils.showProgressOverlay(this);
        CommonServiceApi.socialMessage.submitAnswer(answer, challenge.assignmentId, new ChallengeCompleteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so any child screen returning 161 closes this one as
        // well.
        if (resultCode == RESULT_CHANGED) {
            // The completion screen was closed: pass the change on and close as well.
            setResult(RESULT_CHANGED);
            finish();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The article was read and its quiz passed.
            if (challenge.status.equals(Challenge.statusAvailable)) {
                markInProgress();
            } else if (challenge.status.equals(Challenge.statusAccepted)) {
                markDone();
            }
        }
    }

    @Override
    public void finish() {
        // Every close path that calls finish ends here. The null checks cover the early finish in
        // onCreate when the extra is missing.
        if (challenge != null && initialStatus != null && !initialStatus.equals(challenge.status)) {
            setResult(RESULT_CHANGED);
        }
        super.finish();
    }
}
