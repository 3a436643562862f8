package com.ralmevan.projectz.Utils;

/**
 * One-shot reload flags, set when data changes and cleared by the screen that reloads.
 */
public class FeatureFlags {
    // A challenge changed; the challenge list reloads
    public static boolean challengesChanged = false;
    // A diary entry was saved; the activity feed reloads
    public static boolean flagOne = false;
    // A diary entry was saved; the dashboard reloads its cached data
    public static boolean flagTwo = false;
    // A diary entry was saved; the diary reloads through the dashboard
    public static boolean flagThree = false;
}
