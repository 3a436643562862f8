package com.quanevan.ymz.model;

/**
 * Error codes the server returns that the app treats specially.
 */
public class ErrorInfoMapping {

    /** The user belongs to no institution (returned for the profile of such a user). */
    public static final int ErrorCode5 = 5;
}
