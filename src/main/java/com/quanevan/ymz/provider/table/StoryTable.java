/*
 * Declares the Story table with four text columns. queryId keys it by storyId alone, the same
 * column that StoryRow uses for lookup and delete.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.common.provider.BaseTabble;
import com.quanevan.common.provider.Column;
import com.quanevan.common.provider.RowIdQuery;

public class StoryTable extends BaseTabble {
	public final static String TABLE_NAME = "Story";

	public final static String TABLE_NAME_ONE = "StoryOne";

	public final static String COL_STORY_ID = "storyId";
	public final static String COL_AUDIO_URL = "audio_url";
	public final static String COL_AUDIO_LOCAL = "audio_local";
	public final static String COL_AUDIO_TIMES = "audio_times";


	public StoryTable(String authoritiesUri){
		super(TABLE_NAME, authoritiesUri);
		// These column names equal StoryRow's field names.
		addColun(COL_STORY_ID, Column.EType.text, false);
		addColun(COL_AUDIO_URL, Column.EType.text, false);
		addColun(COL_AUDIO_LOCAL, Column.EType.text, false);
		addColun(COL_AUDIO_TIMES, Column.EType.text, false);
	}

	@Override
	public long queryId(SQLiteDatabase db, ContentValues values)
	{
		// storyId is the single key column for row id lookup.
		return RowIdQuery.queryRowId(db, TABLE_NAME, "_id", COL_STORY_ID,	values);
	}
}
