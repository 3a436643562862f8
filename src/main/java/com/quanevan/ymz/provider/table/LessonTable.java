/*
 * Declares the Lesson table's columns. queryId passes lesson id, type and sub index together to
 * RowIdQuery.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class LessonTable extends BaseTabble {
    public static final String TABLE_NAME = "Lesson";
    public static final String TABLE_NAME_ONE = "LessonOne";

    public static final String COL_MEDIA_ID     =      "mediaId";
    public static final String COL_LESSON_ID    =      "lessonId";
    public static final String COL_TYPE         =      "type";
    public static final String COL_SUB_INDEX    =      "sub_index";
    public static final String COL_FILE_URL     =      "file_url";
    public static final String COL_FILE_LOCAL   =      "file_local";


    public LessonTable(String authority) {
        super(TABLE_NAME, authority);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_MEDIA_ID, Column.EType.text, false);
        addColun(COL_TYPE, Column.EType.text, false);
        addColun(COL_SUB_INDEX, Column.EType.number, false);
        addColun(COL_FILE_URL, Column.EType.text, false);
        addColun(COL_FILE_LOCAL, Column.EType.text, true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // With all three columns passed, a lookup tells apart rows of one lesson that differ only
        // in type or sub index, such as sub index 0 and 1 of the same type.
        return RowIdQuery.queryRowIdByFields(db, TABLE_NAME, BaseColumns._ID,
                new String[]{COL_LESSON_ID, COL_TYPE, COL_SUB_INDEX}, values);
    }
}
