/*
 * Sleep quality ratings for a diary entry, from None up to Great.
 */
package com.quanevan.service.diagnose.model;

public enum eSleepQuality {
    None,
    Poor,
    Ok,
    Good,
    Great,
}
