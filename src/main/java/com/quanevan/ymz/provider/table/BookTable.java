/*
 * Declares the Book table's name and columns. queryId looks up a row id through RowIdQuery, using
 * the media id as its only key column.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class BookTable extends BaseTabble {
    public static final String TABLE_NAME = "Book";
    public static final String TABLE_NAME_ONE = "BookOne";

    public static final String COL_USER_ID  =       "userId";
    public static final String COL_MEDIA_ID =       "mediaId";
    public static final String COL_COVER_URL =      "cover_url";
    public static final String COL_COVER_LOCAL =    "cover_local";
    public static final String COL_TITLE =          "title";
    public static final String COL_ORDER_ON_SERVER = "order_on_server";
    /**
     * Column name matches the BookRow field isDownload; it is declared as a number column.
     */
    public static final String COL_ISDOWNLOADED = "isDownload";

    public BookTable(String authority) {
        super(TABLE_NAME, authority);
        addColun(COL_USER_ID, Column.EType.text, true);
        addColun(COL_MEDIA_ID, Column.EType.text, false);
        addColun(COL_COVER_URL, Column.EType.text, false);
        // cover_local has no matching field in BookRow.
        addColun(COL_COVER_LOCAL, Column.EType.text, true);
        addColun(COL_TITLE, Column.EType.text, false);
        addColun(COL_ISDOWNLOADED,Column.EType.number,true);
        addColun(COL_ORDER_ON_SERVER, Column.EType.number, true);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // Only mediaId is passed as the lookup column; userId plays no part in it.
        return RowIdQuery.queryRowId(db, TABLE_NAME, BaseColumns._ID, COL_MEDIA_ID, values);
    }
}
