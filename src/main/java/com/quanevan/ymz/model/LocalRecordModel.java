/*
 * Wraps a LocalRecordRow in one of two ways: an existing row has its times string parsed into an
 * int array, or a new row is built from user, media and lesson ids.
 */
package com.quanevan.ymz.model;

import com.quanevan.ymz.provider.table.LocalRecordRow;
import com.quanevan.ymz.tools.AppUtils;

public class LocalRecordModel {

    private LocalRecordRow record;
    private int[] times;

    public LocalRecordModel(LocalRecordRow row) {
        record = row;
        times = AppUtils.parseTimes(record.times);
    }

    /**
     * times is not set here, so it stays null.
     */
    public LocalRecordModel(String userId, String mediaId, String lessonId) {
        record = new LocalRecordRow();
        record.userId = userId;
        record.mediaId = mediaId;
        record.lessonId = lessonId;
    }

    public LocalRecordRow getRecord() {
        return record;
    }
}
