/*
 * Keeps one boolean per help overlay in a private SharedPreferences file, each with its own getter
 * and setter that open the file through prefs.
 */
package com.ralmevan.projectz.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which first-run help overlays the user has already seen.
 */
public class HelpOverlayPrefs {
    private static final String PREFS_NAME = "projectz_help_overlays";
    private static final String KEY_CHALLENGES = "challenges_help_shown";
    private static final String KEY_CHALLENGE_DETAILS = "challenge_details_help_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isChallengesHelpOverlayShown(Context context) {
        // False when nothing was ever stored, so each overlay counts as unseen on first run.
        return prefs(context).getBoolean(KEY_CHALLENGES, false);
    }

    public static void setChallengesHelpOverlayShown(Context context, boolean shown) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after already sees it.
        prefs(context).edit().putBoolean(KEY_CHALLENGES, shown).apply();
    }

    public static boolean isChallengeDetailsHelpOverlayShown(Context context) {
        return prefs(context).getBoolean(KEY_CHALLENGE_DETAILS, false);
    }

    public static void setChallengeDetailsHelpOverlayShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_CHALLENGE_DETAILS, shown).apply();
    }
}
