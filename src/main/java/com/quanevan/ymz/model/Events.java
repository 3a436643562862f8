package com.quanevan.ymz.model;

/**
 * Message codes posted through the global MessageDispatcher. Names that a sender and its
 * receivers spell differently share one value.
 */
public final class Events {

    /** A task answer was submitted; the payload is the answered TaskElement. */
    public static final int taskAnswered = 1;
    public static final int assignmentTask = taskAnswered;
    public static final int TASK_RESULT = taskAnswered;
    public static final int TASK_ELEMENT_CHANGED = taskAnswered;

    /** A teacher's review was uploaded; the payload is the SElmReview. */
    public static final int REVIEW_UPLOADED = 2;
    public static final int reviewResult = REVIEW_UPLOADED;
    public static final int REVIEW_SAVED = REVIEW_UPLOADED;

    /** A homework element changed (e.g. its review); the payload is the element. */
    public static final int HOMEWORK_UPDATED = 3;

    /** A story was deleted (no payload); the main screen reloads its score. */
    public static final int STORY_DELETED = 4;
    public static final int mainRefresh = STORY_DELETED;

    /** A group's title or photo changed; the payload is the SGroupInfo. */
    public static final int GROUP_INFO_CHANGED = 5;

    /** A group was dissolved; the payload is the SGroupInfo. */
    public static final int GROUP_REMOVED = 6;

    /** The group screen should reload its group. */
    public static final int GROUP_REFRESH = 7;

    /** The daily task settings were saved (no payload). */
    public static final int TASK_SETTING_CHANGED = 8;

    /** A task setting picked for the open workcell screen; the payload is the STaskSetting. */
    public static final int workcellChanged = 9;

    private Events() {
    }
}
