/*
 * Declares the notice table. The constructor registers four text columns (id, content, date and
 * category) with BaseTabble under the given authority. queryId matches rows on all four fields
 * rather than on a single key column.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class NoticesTable extends BaseTabble {

    public final static String TABLE_NAME = "notice";					// 表名
    public final static String NOTICE_ID = "noticeId";					// 通知页ID
    public final static String NOTICE_CONTENT = "noticeContent";		// 通知内容
    public final static String NOTICE_DATE = "noticeDate";				// 通知日期
    public final static String NOTICE_CATEGORY = "noticeCategory";		// 通知种类


    public NoticesTable(String authoritiesUri) {
        super(TABLE_NAME, authoritiesUri);

        addColun(NOTICE_ID, Column.EType.text, false);
        addColun(NOTICE_CONTENT, Column.EType.text, false);
        addColun(NOTICE_DATE, Column.EType.text, false);
        addColun(NOTICE_CATEGORY, Column.EType.text, false);
    }

    @Override
    public long queryId(SQLiteDatabase db, ContentValues values) {
        // This array lists every column registered in the constructor. A column added there is not
        // part of this lookup unless it is also added here.
        return RowIdQuery.queryRowIdByFields(db, TABLE_NAME, "_id", new String[]{NOTICE_ID, NOTICE_CONTENT, NOTICE_DATE, NOTICE_CATEGORY}, values);
    }

}
