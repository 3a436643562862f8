package com.ralmevan.projectz.Network;

import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Model.DiaryEntry;
import com.ralmevan.projectz.Model.Therapy;

import java.util.ArrayList;

/**
 * In-memory copy of the signed-in user's therapies, challenges and diary entries. load() fetches all
 * three and tells its listener once every answer is in.
 */
public class UserDataManager {

    /**
     * Told on the main thread when a load has finished; success is false if any part failed.
     */
    public interface LoadListener {
        void onUserDataLoaded(boolean success);
    }

    /**
     * These are the kinds passed to UserDataResponseListener. Any value other than 0 or 1 is read
     * as diary entries.
     */
    static final int THERAPIES = 0;
    static final int CHALLENGES = 1;
    static final int DIARY_ENTRIES = 2;

    private static UserDataManager instance = null;

    ArrayList<Therapy> therapies = new ArrayList<>();
    ArrayList<Challenge> challenges = new ArrayList<>();
    ArrayList<DiaryEntry> diaryEntries = new ArrayList<>();

    /**
     * Counts the answers still outstanding over every load started. Each load adds 3 and each
     * answer takes 1 away.
     */
    private int pending = 0;
    private boolean failed = false;
    private LoadListener listener;

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        if (instance == null) {
            instance = new UserDataManager();
        }
        return instance;
    }

    public ArrayList<Therapy> getTherapies() {
        return therapies;
    }

    public ArrayList<Challenge> getChallenges() {
        return challenges;
    }

    public ArrayList<DiaryEntry> getDiaryEntries() {
        return diaryEntries;
    }

    /**
     * Starts the three requests; a load already running is replaced (its answers still fill the
     * lists). Without a signed-in user the listener hears false at once.
     */
    public void load(LoadListener loadListener) {
        HttpRequest therapiesRequest = ApiRequests.getTherapiesRequest();
        HttpRequest challengesRequest = ApiRequests.getChallengesRequest();
        HttpRequest diaryRequest = ApiRequests.getDiaryEntriesRequest();
        // If any request is missing, the load stops before the counter moves, so pending stays
        // balanced.
        if (therapiesRequest == null || challengesRequest == null || diaryRequest == null) {
            if (loadListener != null) {
                loadListener.onUserDataLoaded(false);
            }
            return;
        }
        listener = loadListener;
        failed = false;
        // Adds rather than resets, so the answers of a replaced load still count down. Two
        // overlapping loads make 6, and the listener hears only after all 6 are in.
        pending += 3;
        therapiesRequest.execute(new UserDataResponseListener(this, THERAPIES));
        challengesRequest.execute(new UserDataResponseListener(this, CHALLENGES));
        diaryRequest.execute(new UserDataResponseListener(this, DIARY_ENTRIES));
    }

    /**
     * Called by each answer; the last one tells the listener.
     */
    void partLoaded(boolean success) {
        if (!success) {
            failed = true;
        }
        pending--;
        if (pending == 0 && listener != null) {
            // Cleared before the call, so a load started inside the callback keeps its own
            // listener.
            LoadListener done = listener;
            listener = null;
            done.onUserDataLoaded(!failed);
        }
    }
}
