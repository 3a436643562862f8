/*
 * Wraps a StoryRow for its local audio path and page times, parsing the times string on first
 * request and caching a non-null result afterward.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.ymz.provider.table.StoryRow;
import com.quanevan.ymz.tools.AppUtils;

public class StoryAudio {
    private StoryRow row;
    private int[] times;

    public StoryAudio(StoryRow row) {
        this.row = row;
    }

    public String getAudioLocal() {
        return this.row.audio_local;
    }

    public int[] getAudioTimes() {
        if (this.times == null)
            this.times = AppUtils.parseTimes(this.row.audio_times);
        return this.times;
    }
}
