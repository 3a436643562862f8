/*
 * JSON body for saving a diary entry, which nests a copy of an SDiaryEntry under a diary_entry
 * key.
 */
package com.quanevan.service.diagnose.model.gson;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.service.diagnose.model.eSleepQuality;

public class gson_DiaryEntry implements iNoObfuscateMember{


    /**
     * The field name becomes the JSON key, so renaming it changes the request body.
     */
    public DiaryEntry diary_entry;

    /**
     * Inner non-static class, so each instance belongs to the outer wrapper that creates it.
     */
    public class DiaryEntry {
         public String entry_date;
         public int time_to_sleep;
         public int awakening_count;
         public int in_bed_duration;
         public int time_asleep;
         public String bed_time;
         public String wake_time;
         public eSleepQuality sleep_quality;

        /**
         * Copies every field except id, which DiagnoseService puts into the URL path instead.
         */
        public DiaryEntry(SDiaryEntry diaryEntry)
        {
            this.entry_date = diaryEntry.entry_date;
            this.time_to_sleep =diaryEntry.time_to_sleep;
            this.awakening_count= diaryEntry.awakening_count;
            this.in_bed_duration = diaryEntry.in_bed_duration;
            this.time_asleep = diaryEntry.time_asleep;
            this.bed_time = diaryEntry.bed_time;
            this.wake_time = diaryEntry.wake_time;
            this.sleep_quality = diaryEntry.sleep_quality;
        }
    }
    public gson_DiaryEntry(SDiaryEntry diary_entry)
    {
        this.diary_entry = new DiaryEntry(diary_entry);
    }
}
