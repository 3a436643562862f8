/*
 * Runs the screening as a chain of requests, each ending in a callback that calls back into this
 * fragment. startScreening either reloads the group kept in ScreeningInfo or fetches the last
 * screening; createScreening starts a new screening, and loadGroup saves the group it asks for
 * before fetching it. showGroup rebuilds answerViews and questionIds side by side, and
 * onNextClicked sends them. handleScreeningResponse then picks the next step. busy is set before
 * each request and cleared by requestDone.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Screening;
import com.ralmevan.projectz.Model.ScreeningAnswer;
import com.ralmevan.projectz.Model.ScreeningInfo;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Views.AnswerView;
import com.ralmevan.projectz.Views.DateAnswerView;
import com.ralmevan.projectz.Views.GenderAnswerView;
import com.ralmevan.projectz.Views.HScrollView;
import com.ralmevan.projectz.Views.HeightAnswerView;
import com.ralmevan.projectz.Views.IntegerAnswerView;
import com.ralmevan.projectz.Views.MultipleAnswerView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sleep screening quiz: shows one group of questions at a time, tells its host whether the
 * current answers can be sent and how far the screening has come, sends the answers when the host
 * asks for the next group, and reports ShowReport when the screening is complete. An unfinished
 * screening is resumed from ScreeningInfo or from the server's last screening.
 */
public class ScreeningFragment extends Fragment {

    public interface ScreeningStateListener {
        void onStateChanged(ScreeningStateType state);
    }

    public interface ScreeningProgressListener {
        void reportProgress(String title, String content, double percent);
    }

    public enum ScreeningStateType {
        // Every question of the group holds a valid answer
        SelectedAnswer,
        // Some question still needs an answer
        UnSelectedAnswer,
        // The screening is complete; the report can be shown
        ShowReport
    }

    /**
     * Both listeners are optional; every call site checks for null, so updates are simply dropped
     * while none is set.
     */
    public ScreeningStateListener stateListener;
    public ScreeningProgressListener progressListener;

    /**
     * The screening as last read from a server reply; it stays null until one is read, and while
     * null onNextClicked sends nothing.
     */
    Screening screening;
    /**
     * Id of the group on screen; -1 until the first showGroup, which also keeps onNextClicked from
     * sending.
     */
    int groupId = -1;
    String groupTitle = "";
    String groupContent = "";
    /**
     * Filled together, one entry per shown question in position order; onNextClicked pairs a view
     * with its question id by index.
     */
    final ArrayList<AnswerView> answerViews = new ArrayList<>();
    final ArrayList<Integer> questionIds = new ArrayList<>();
    // True while a request of this fragment is running
    boolean busy = false;

    private HScrollView scrollView;
    private LinearLayout questionsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projectz_fragment_screening, container, false);
        scrollView = view.findViewById(R.id.screeningScrollView);
        questionsLayout = view.findViewById(R.id.screeningQuestionsLayout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started from onActivityCreated, where getActivity is available for ScreeningInfo and the
        // overlay.
        startScreening();
    }

    /**
     * Resumes the screening kept on this device, or asks the server for the last one.
     */
    void startScreening() {
        ScreeningInfo info = ScreeningInfo.getInstance();
        // When load reports kept progress, that screening and group are loaded directly and the
        // server lookup is skipped.
        if (info.load(getActivity())) {
            loadGroup(info.screeningId, info.groupId);
            return;
        }
        HttpRequest request = ApiRequests.getLastScreeningRequest();
        // A request that could not be built shows the can't-reach error; busy is left false, so
        // nothing waits on it.
        if (request == null) {
            showError();
            return;
        }
        // Set before execute so a next tap during the request is ignored; the callback's
        // requestDone clears it.
        busy = true;
        OverlayUtils.showProgressOverlay(getActivity());
        request.execute(new LastScreeningCallback(this));
    }

    /**
     * Asks the server for a new screening; handleScreeningResponse calls this when no screening
     * can be read at all.
     */
    void createScreening() {
        HttpRequest request = ApiRequests.createScreeningRequest();
        if (request == null) {
            showError();
            return;
        }
        busy = true;
        OverlayUtils.showProgressOverlay(getActivity());
        request.execute(new CreateScreeningCallback(this));
    }

    /**
     * Fetches one group of a screening; ScreeningGroupCallback then calls showGroup with it, or
     * starts over on a 404.
     */
    void loadGroup(int screeningId, int nextGroupId) {
        HttpRequest request = ApiRequests.getScreeningGroupRequest(screeningId, nextGroupId);
        if (request == null) {
            showError();
            return;
        }
        // Kept on the device so a later visit continues with this group.
        ScreeningInfo info = ScreeningInfo.getInstance();
        info.screeningId = screeningId;
        info.groupId = nextGroupId;
        // Saved before the request is sent, so a group that then fails to load is still the one a
        // later visit resumes.
        info.save(getActivity());

        busy = true;
        OverlayUtils.showProgressOverlay(getActivity());
        request.execute(new ScreeningGroupCallback(this));
    }

    /**
     * Builds one answer view per question of the group (sorted by position) and reports the
     * group's title, text and the progress so far.
     */
    void showGroup(JSONObject groupJson) throws JSONException {
        // getInt throws on a missing id before anything is cleared, so such a group reaches the
        // callback's catch and the old screen stays.
        groupId = groupJson.getInt("id");
        groupTitle = groupJson.optString("title");
        groupContent = groupJson.optString("content");

        // All three are reset together so views left from the previous group cannot be sent with
        // the new group's question ids.
        answerViews.clear();
        questionIds.clear();
        questionsLayout.removeAllViews();
        scrollView.scrollTo(0, 0);

        JSONArray questions = groupJson.optJSONArray("questions");
        ArrayList<JSONObject> sorted = new ArrayList<>();
        // A group without a questions array shows no questions; allAnswersValid is then true for
        // the empty list, so the host gets SelectedAnswer.
        if (questions != null) {
            for (int i = 0; i < questions.length(); i++) {
                sorted.add(questions.getJSONObject(i));
            }
        }
        Collections.sort(sorted, new QuestionPositionComparator());

        Activity activity = getActivity();
        for (JSONObject question : sorted) {
            // Unknown or missing answer types fall back to MultipleAnswerView in createAnswerView.
            AnswerView answerView = createAnswerView(activity, question.optString("answer_type"));
            answerView.title = question.optString("title");
            answerView.subtitle = question.optString("subtitle");
            answerView.label = question.optString("label");
            answerView.description = question.optString("description");
            // A question that omits these keys gives limits of 0, a multiplier of 1.0 and a
            // threshold of 0.
            answerView.minSelected = question.optInt("min_selected", 0);
            answerView.maxSelected = question.optInt("max_selected", 0);
            answerView.multiplier = question.optDouble("multiplier", 1.0);
            answerView.threshold = (float) question.optDouble("threshold", 0);
            answerView.screeningAnswers = new ArrayList<>();
            JSONArray answers = question.optJSONArray("answers");
            if (answers != null) {
                for (int j = 0; j < answers.length(); j++) {
                    answerView.screeningAnswers.add(ScreeningAnswer.fromJson(answers.getJSONObject(j)));
                }
            }
            // Sorted before setupUI, so the view is built from the choices already in position
            // order.
            Collections.sort(answerView.screeningAnswers, new ScreeningAnswerComparator());
            answerView.setupUI();
            // The listener is attached after setupUI, so building the view cannot report through
            // it; the updateAnswerState call at the end of this method covers the first state.
            answerView.listener = new ScreeningValueListener(this);

            addQuestionText(activity, answerView.title, 20, R.color.white_text);
            // A subtitle line is added only when its text is non-empty.
            if (answerView.subtitle.length() > 0) {
                addQuestionText(activity, answerView.subtitle, 15, R.color.light_blue);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, OverlayUtils.dpToPx(activity, 20));
            questionsLayout.addView(answerView, params);

            answerViews.add(answerView);
            // optInt gives 0 for a question without an id, and that 0 is what onNextClicked would
            // send for it.
            questionIds.add(question.optInt("id"));
        }

        // Progress comes from the last Screening read; before any reply supplies one, 0 is
        // reported.
        double percent = screening != null ? screening.percentComplete : 0;
        if (progressListener != null) {
            progressListener.reportProgress(groupTitle, groupContent, percent);
        }
        // Reports the state of the freshly built group, which matters when its views start out
        // valid.
        updateAnswerState();
    }

    /**
     * Adds one text line above the answer view, with a 10 dp bottom margin; color is a resource
     * id, not a color value.
     */
    private void addQuestionText(Activity activity, String text, int size, int color) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(activity.getResources().getColor(color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, OverlayUtils.dpToPx(activity, 10));
        questionsLayout.addView(textView, params);
    }

    /**
     * Maps the answer_type string to a view class; matching is exact and case-sensitive, and null
     * or any other value gives the multiple-choice view.
     */
    static AnswerView createAnswerView(Activity activity, String answerType) {
        if ("date".equals(answerType)) {
            return new DateAnswerView(activity);
        } else if ("gender".equals(answerType)) {
            return new GenderAnswerView(activity);
        } else if ("height".equals(answerType)) {
            return new HeightAnswerView(activity);
        } else if ("integer".equals(answerType)) {
            return new IntegerAnswerView(activity);
        }
        // "choice": pick one or more of the listed answers
        return new MultipleAnswerView(activity);
    }

    /**
     * True for an empty group, since no view can fail the check.
     */
    boolean allAnswersValid() {
        for (AnswerView answerView : answerViews) {
            if (!answerView.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the host whether the group can be sent now.
     */
    void updateAnswerState() {
        if (stateListener != null) {
            stateListener.onStateChanged(allAnswersValid() ? ScreeningStateType.SelectedAnswer : ScreeningStateType.UnSelectedAnswer);
        }
    }

    /**
     * Sends the answers of the shown group; the answer decides the next group or the end.
     */
    public void onNextClicked() {
        // Any one of these makes the tap a no-op: a running request, no screening or group yet, or
        // an answer that fails validation; the check stands here as well as in the host's button
        // state.
        if (busy || screening == null || groupId < 0 || !allAnswersValid()) {
            return;
        }
        // One object per shown question, holding its question_id and a values array built from
        // that view's getAnswers, in the same order as questionIds.
        JSONArray answers = new JSONArray();
        try {
            for (int i = 0; i < answerViews.size(); i++) {
                JSONObject answer = new JSONObject();
                answer.put("question_id", questionIds.get(i));
                answer.put("values", new JSONArray(answerViews.get(i).getAnswers()));
                answers.put(answer);
            }
        } catch (JSONException | NumberFormatException e) {
            Log.d("ScreeningFragment", "" + e.getMessage());
            OverlayUtils.showAlertDialog(getActivity(),
                    getString(R.string.error_title),
                    getString(R.string.screening_invalid_answer),
                    null);
            return;
        }
        HttpRequest request = ApiRequests.saveScreeningAnswersRequest(screening.screeningId, groupId, answers);
        if (request == null) {
            showError();
            return;
        }
        busy = true;
        OverlayUtils.showProgressOverlay(getActivity());
        request.execute(new ScreeningAnswersCallback(this));
    }

    /**
     * Reads the screening and its meta out of an answer; a missing next group or a completed flag
     * ends the screening, otherwise that group is loaded.
     */
    void handleScreeningResponse(JSONObject json) {
        // Both parts are optional; a reply from which no screening can be read keeps the screening
        // already held.
        JSONObject screeningJson = json.optJSONObject("screening");
        JSONObject metaJson = json.optJSONObject("meta");
        Screening read = Screening.fromJson(screeningJson, metaJson);
        if (read != null) {
            screening = read;
        }
        // The order of the checks matters. With no screening at all, a new one is created.
        // Otherwise a completed flag, or a next group id of 0 or below, ends the screening: for
        // example nextGroupId 0 shows the report, while nextGroupId 12 loads group 12.
        if (screening == null) {
            createScreening();
        } else if ((metaJson != null && metaJson.optBoolean("completed")) || screening.nextGroupId <= 0) {
            finishScreening();
        } else {
            loadGroup(screening.screeningId, screening.nextGroupId);
        }
    }

    /**
     * Clears the kept progress first so a later visit does not resume a finished screening, then
     * empties the group and reports 100 percent before ShowReport.
     */
    void finishScreening() {
        clearKeptProgress();

        answerViews.clear();
        questionIds.clear();
        questionsLayout.removeAllViews();

        // Falls back to the last group's title when no screening was ever read.
        String title = screening != null ? screening.title : groupTitle;
        if (progressListener != null) {
            progressListener.reportProgress(title, getString(R.string.screening_complete_content), 100);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(ScreeningStateType.ShowReport);
        }
    }

    /**
     * Resets the ids of the in-memory ScreeningInfo singleton as well as deleting its stored copy,
     * so the singleton does not keep the old ids.
     */
    void clearKeptProgress() {
        ScreeningInfo info = ScreeningInfo.getInstance();
        info.screeningId = -1;
        info.groupId = -1;
        info.delete(getActivity());
    }

    /**
     * Ends a request of this fragment; false when the fragment has left its activity meanwhile.
     */
    boolean requestDone() {
        // Cleared before the activity check, so a reply clears the flag even when the fragment has
        // left its activity.
        busy = false;
        // Without an activity the overlay, dialogs and getString cannot be used, so callers stop
        // when this returns false.
        if (getActivity() == null) {
            return false;
        }
        OverlayUtils.hideProgressOverlay(getActivity());
        return true;
    }

    /**
     * Logs the failure text and shows the error only while the fragment still has its activity.
     */
    void requestFailed(String response) {
        Log.d("ScreeningFragment", response);
        if (requestDone()) {
            showError();
        }
    }

    /**
     * The generic can't-reach alert, used both for requests that could not be built and for
     * replies that could not be used.
     */
    void showError() {
        OverlayUtils.showAlertDialog(getActivity(),
                getString(R.string.error_title),
                getString(R.string.error_message_cant_reach),
                null);
    }
}
