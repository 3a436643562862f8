/*
 * Supplies the local record for a book. getRecord queries the database by bookId and wraps the row
 * when one exists. Otherwise it builds a new model from the stored user id and the given record
 * and book ids, so recordId matters only when no row is found.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.ymz.model.LocalRecordModel;
import com.quanevan.ymz.provider.table.LocalRecordRow;

import java.util.HashMap;
import java.util.Map;

public class LocalRecordCache {
    private String userId;
    private Context context;

    private Map<String, LocalRecordRow> records;


    public LocalRecordCache(String userId, Context context) {
        this.userId = userId;
        this.records = new HashMap<>();
        this.context = context;
    }

    public LocalRecordModel getRecord(String recordId, String bookId) {
        LocalRecordRow row =  LocalRecordRow.queryLocalRecord(context.getContentResolver(), bookId);
        LocalRecordModel localRecordModel;

        if (row != null) {
           localRecordModel = new LocalRecordModel(row);
        } else {
            localRecordModel = new LocalRecordModel(this.userId, recordId, bookId);
        }

        return localRecordModel;
    }
}
