/*
 * Declares the lessonCover table: identifier, position, title, cover, video and progress columns
 * whose names match LessonCoverRow's fields. queryId passes lessonId alone as the lookup column,
 * so mediaId and the index columns play no part in finding a row id. The two index columns are the
 * ones queryBookById orders by.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class LessonCoverTable extends BaseTabble {
    public static final String TABLE_NAME = "lessonCover";
    public static final String TABLE_NAME_ONE = "lessonCoverOne";

    public static final String COL_MEDIA_ID         =           "mediaId";
    public static final String COL_LESSON_ID        =           "lessonId";
    public static final String COL_CATEGORY_INDEX   =           "category_index";
    public static final String COL_LESSON_INDEX     =           "lesson_index";
    public static final String COL_LESSON_TITLE     =           "lesson_title";
    public static final String COL_COVER_LOCAL      =           "cover_local";
    public static final String COL_CATEGORY_TITLE   =           "category_title";
    /**
     * isDownloaded, is_readed and is_recorded are number columns. LessonCoverRow holds the first
     * as a boolean and the other two as ints that default to 0.
     */
    public static final String COL_IS_DOWNLOADED    =           "isDownloaded";
    public static final String COL_VIDEO_URL        =           "video_url";
    public static final String COL_VIDEO_LOCAL      =           "video_local";
    public static final String COL_IS_READED      =           "is_readed";
    public static final String COL_IS_RECORDED      =           "is_recorded";

    public LessonCoverTable(String authority) {
        super(TABLE_NAME, authority);
        addColun(COL_MEDIA_ID, Column.EType.text, false);
        addColun(COL_LESSON_ID, Column.EType.text, false);
        addColun(COL_CATEGORY_INDEX, Column.EType.number, false);
        addColun(COL_LESSON_INDEX, Column.EType.number, false);
        addColun(COL_LESSON_TITLE, Column.EType.text, false);
        addColun(COL_COVER_LOCAL, Column.EType.text, false);
        addColun(COL_CATEGORY_TITLE, Column.EType.text, false);
        addColun(COL_IS_DOWNLOADED,Column.EType.number,true);
        addColun(COL_VIDEO_URL,Column.EType.text,true);
        addColun(COL_VIDEO_LOCAL,Column.EType.text,true);
        addColun(COL_IS_READED,Column.EType.number,true);
        addColun(COL_IS_RECORDED,Column.EType.number,true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // Keyed on lessonId only, the same column queryLesson filters on.
        return  RowIdQuery.queryRowId(db, TABLE_NAME, BaseColumns._ID, COL_LESSON_ID, values);
    }
}
