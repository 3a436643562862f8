/*
 * Declares the Cache table's columns. queryId looks up row ids by the asset type and type id pair.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class CacheTable extends BaseTabble {
    public static final String TABLE_NAME = "Cache";
    public static final String TABLE_NAME_ONE = "CacheOne";

    public static final String COL_ASSET_TYPE       = "asset_type";
    public static final String COL_TYPE_ID          = "type_id";
    public static final String COL_ACCESS_TIME      = "access_time";
    public static final String COL_LOCAL_ADDR       = "local_addr";
    public static final String COL_SIZE             = "size";

    public CacheTable(String authority) {
        super(TABLE_NAME, authority);
        addColun(COL_ASSET_TYPE, Column.EType.number, false);
        addColun(COL_TYPE_ID, Column.EType.text, false);
        // Holds the millisecond timestamps that CacheRow writes in useFileCache and sorts on in
        // queryAll.
        addColun(COL_ACCESS_TIME, Column.EType.number, false);
        addColun(COL_LOCAL_ADDR, Column.EType.text, false);
        addColun(COL_SIZE, Column.EType.number, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // Passes both columns, the same pair CacheRow uses in its delete and update filters.
        return RowIdQuery.queryRowIdByFields(db, TABLE_NAME, BaseColumns._ID,
                new String[]{COL_ASSET_TYPE, COL_TYPE_ID}, values);
    }
}
