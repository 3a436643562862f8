/*
 * Holds one sleep diary entry with its dates kept as strings, converted through DateUtils only in
 * the accessors. The setters shift local times back by the zone offset before formatting.
 * DiaryFragment.showEntry adds that offset again after getBedTime, so stored bed and wake times
 * carry the shift while entryDate is a plain date.
 */
package com.ralmevan.projectz.Model;

import com.ralmevan.projectz.Utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class DiaryEntry implements Serializable {
    // Note: This is a very light weight model object. No validation is done
    // for date types etc.

    public int entryId = -1;
    public String entryDate = "";
    /**
     * DiaryFragment compares this value with minute thresholds from 10 to 90.
     */
    public int timeToSleep = 0;
    public int awakeningCount = 0;
    public String bedTime = "";
    public String wakeTime = "";
    public String sleepQuality = "";
    /**
     * Both durations are in seconds: DiaryFragment divides inBedDuration by 60 and shows
     * timeAsleep as hours and minutes.
     */
    public int inBedDuration = 0;
    public int timeAsleep = 0;

    // populate object from json
    public static DiaryEntry fromJson(JSONObject json) {
        DiaryEntry diaryEntry = new DiaryEntry();
        int value = json.optInt("id");
        // A missing or non-positive id keeps the -1 default.
        if (value > 0) {
            diaryEntry.entryId = value;
        }
        diaryEntry.entryDate = json.optString("entry_date");
        diaryEntry.timeToSleep = json.optInt("time_to_sleep");
        diaryEntry.awakeningCount = json.optInt("awakening_count");
        diaryEntry.bedTime = json.optString("bed_time");
        diaryEntry.wakeTime = json.optString("wake_time");
        diaryEntry.sleepQuality = json.optString("sleep_quality");
        diaryEntry.inBedDuration = json.optInt("in_bed_duration");
        diaryEntry.timeAsleep = json.optInt("time_asleep");
        return diaryEntry;
    }

    public Date getEntryDate() {
        return DateUtils.parseDate(entryDate);
    }

    public  void setEntryDate(Date dateValue) {
        entryDate = DateUtils.formatDate(dateValue);
    }

    public Date getBedTime() {
        return DateUtils.parseIsoDateTime(bedTime);
    }

    public void setBedTime(Date dateValue) {
        Date date = DateUtils.subtractZoneOffset(dateValue);
        bedTime = DateUtils.formatIsoDateTime(date);
    }

    public  void setWakeTime(Date dateValue) {
        Date date = DateUtils.subtractZoneOffset(dateValue);
        wakeTime = DateUtils.formatIsoDateTime(date);
    }
}
