/*
 * Declares the downloadedFile table with URL and local path columns. queryId passes file_url to
 * RowIdQuery as the lookup column, so row ids are looked up by URL.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class DownloadedFileTable extends BaseTabble {
    public static final String TABLE_NAME = "downloadedFile";
    public static final String TABLE_NAME_ONE = "downloadedFileOne";

    public static final String COL_FILE_URL     =        "file_url";
    public static final String COL_FILE_LOCAL   =        "file_local";


    public DownloadedFileTable(String authority) {
        super(TABLE_NAME, authority);
        addColun(COL_FILE_URL, Column.EType.text, false);
        addColun(COL_FILE_LOCAL, Column.EType.text, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        return RowIdQuery.queryRowId(db, TABLE_NAME, BaseColumns._ID, COL_FILE_URL, values);
    }
}
