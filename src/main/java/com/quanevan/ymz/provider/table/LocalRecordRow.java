/*
 * Holds one local recording entry and moves it between Java fields and a content provider table.
 * The Cursor constructor and saveToDB both go through ObjectRowMapper, and saveToDB inserts into
 * the local record table's CONTENT_URI and returns the mapper's result. queryLocalRecord looks an
 * entry up by lesson id.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

public class LocalRecordRow implements iNoObfuscateMember{
    public String userId; //	用户Id
    public String mediaId; //	媒体Id
    public String lessonId; //	当前课程的ID
    public String record;
    public String times;
    public String storyId; //课包讲故事Id
    /**
     * Held as a boolean here, while LocalRecordTable declares this column as a number.
     */
    public boolean uploaded;


    public LocalRecordRow() {}

    public LocalRecordRow(Cursor cursor) {
        ObjectRowMapper.readObject(this, cursor);
    }

    public String saveToDB(ContentResolver resolver) {
        return ObjectRowMapper.insertObject(resolver, this, KidsProvider.localRecordTable.CONTENT_URI);
    }

    /**
     * 获取本地录音
     */
    public static LocalRecordRow queryLocalRecord(ContentResolver resolver,String lessionId)
    {
        Cursor cursor = null;
        try
        {
            cursor = resolver.query(KidsProvider.localRecordTable.CONTENT_URI, null,
                    "lessonId = ? ", new String[]{lessionId}, null);

            // Only the first matching row is read. An empty result leaves the cursor after the
            // last row, so null is returned.
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                return null;
            } else {
                return new LocalRecordRow(cursor);
            }
        } catch (Exception e) {
            // Any failure, including from query itself, is printed and null is returned. The
            // cursor is still closed in finally.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
