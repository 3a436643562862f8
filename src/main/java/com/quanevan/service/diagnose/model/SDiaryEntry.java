/*
 * Diary entry model. When id is set, DiagnoseService updates the existing entry instead of
 * creating one.
 */
package com.quanevan.service.diagnose.model;

public class SDiaryEntry {
    public String entry_date;
    public int time_to_sleep;
    public int awakening_count;
    public int in_bed_duration;
    public int time_asleep;
    public String bed_time;
    public String wake_time;
    public eSleepQuality sleep_quality;

    public String id;
}
