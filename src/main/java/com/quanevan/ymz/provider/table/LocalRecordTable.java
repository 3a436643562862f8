/*
 * Declares the LocalRecord table schema. The constructor hands the table name and authority to
 * BaseTabble and registers six text columns and one number column. queryId identifies rows by the
 * lessonId column alone. The column names match the field names of LocalRecordRow.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class LocalRecordTable extends BaseTabble {

	public final static String TABLE_NAME = "LocalRecord";


	public final static String TABLE_NAME_ONE = "LocalRecordOne";



	public final static String COL_USER_ID = "userId";
	public final static String COL_Media_ID = "mediaId";
	public final static String COL_LESSON_ID = "lessonId";
	public final static String COL_RECORD = "record";
	public final static String COL_RECORD_TIMES = "times";
	public final static String COL_STORY_ID = "storyId";
	public final static String COL_UPLOADED = "uploaded";

	public LocalRecordTable(String authorityUri) {
		super(TABLE_NAME, authorityUri);
		addColun(COL_USER_ID, Column.EType.text, false);
		addColun(COL_Media_ID, Column.EType.text, false);
		addColun(COL_LESSON_ID, Column.EType.text, false);
		addColun(COL_RECORD, Column.EType.text, false);
		addColun(COL_RECORD_TIMES, Column.EType.text, false);
		// storyId and uploaded pass true as the third argument, unlike the five columns above.
		addColun(COL_STORY_ID, Column.EType.text, true);
		addColun(COL_UPLOADED, Column.EType.number, true);

	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values)
	{
		// Only lessonId is passed as the key column, whereas NoticesTable passes every one of its
		// fields to queryRowIdByFields.
		return RowIdQuery.queryRowId(db, TABLE_NAME, "_id", COL_LESSON_ID,	values);
	}
	


}
