/*
 * Maps one story audio entry (id, remote URL, local path, times) to and from the story table
 * through ObjectRowMapper. It also offers a static delete and a static lookup by storyId against
 * the same URI.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

/**
 * 故事数据
 */
public class StoryRow implements iNoObfuscateMember {
	public String storyId;
	public String audio_url;
	public String audio_local;
	public String audio_times;


	/**
	 * Read once when the class initialises, and shared by saveToDB, deleteStory and queryStory.
	 */
	private static Uri tableUri = KidsProvider.storyTable.CONTENT_URI;

	public StoryRow() {
	}

	public StoryRow(Cursor cursor) {
		ObjectRowMapper.readObject(this, cursor);
	}

	public String saveToDB(ContentResolver resolver) {
		return ObjectRowMapper.insertObject(resolver, this, tableUri);
	}

	public static void deleteStory(ContentResolver resolver, String storyId) {
		String where = StoryTable.COL_STORY_ID + " = ?";
		String[] args = new String[] { storyId };
		// The where clause matches all rows carrying this storyId.
		resolver.delete(tableUri, where, args);
	}

	public static StoryRow queryStory(ContentResolver resolver, String storyId) {
		Cursor cursor = null;
		try {
			String where = StoryTable.COL_STORY_ID + " = ?";
			String[] args = new String[] { storyId };
			cursor = resolver.query(tableUri, null, where, args, null);

			// Unlike queryLocalRecord, this has no catch, so query failures reach the caller after
			// finally closes the cursor. An empty result returns null, and only the first match is
			// read.
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				return null;
			} else {
				return new StoryRow(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}
}
