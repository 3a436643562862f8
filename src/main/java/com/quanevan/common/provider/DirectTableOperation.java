/*
 * Carries out provider calls on a whole table, addressed by a URI without a row id. It holds no
 * database until attach hands it the open helper and context, so query, insert, update2 and delete
 * need attach to have run first. insert works as an upsert through the table's queryId. Each write
 * notifies observers through the context's content resolver.
 */
package com.quanevan.common.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

public class DirectTableOperation implements TableOperation {

	SQLiteOpenHelper dbHelper = null;
	Context context = null;
	BaseTabble table = null;

	public DirectTableOperation(BaseTabble table) {
		this.table = table;
	}

	@Override
	public int update2(Uri uri, ContentValues values,
			String additionalWhereClause, String[] whereArgs) {
		// Applies the caller's where clause unchanged to the whole table, then notifies the given
		// URI.
		int count = dbHelper.getWritableDatabase().update(table.TABLE_NAME,
				values, additionalWhereClause, whereArgs);
		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(table.TABLE_NAME);

		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = table.DEFAULT_SORT_ORDER;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, sortOrder);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId;
		// The subclass lookup decides the path. A negative id inserts a new row; any other id
		// overwrites the matching row with these values.
		rowId = table.queryId(db, initialValues);

		if (rowId < 0) {
			rowId = db.insert(table.TABLE_NAME, null, initialValues);
		} else {
			// The update count is ignored, and rowId stays the found id, so the existing row's URI
			// is returned.
			this.update2(uri, initialValues, BaseColumns._ID + "=?", new String[] {String.valueOf(rowId)});
		}
		// db.insert returns -1 when the insert fails, which leads to the SQLException below. For
		// id 5, the returned URI is CONTENT_ID_URI_BASE with 5 appended.
		if (rowId >= 0) {
			Uri teacherUri = ContentUris.withAppendedId(table.CONTENT_ID_URI_BASE,
					rowId);
			context.getContentResolver().notifyChange(teacherUri, null);
			return teacherUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public String getTableName() {
		return table.TABLE_NAME;
	}

	@Override
	public void attach(Context context, SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
		this.context = context;
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		table.createTable(db);
	}

	@Override
	public String getType() {
		return table.CONTENT_TYPE;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.delete(table.TABLE_NAME, where, whereArgs);
		// Notifies the table URI rather than the passed one, so observers of the whole table see
		// every delete.
		context.getContentResolver().notifyChange(table.CONTENT_URI, null);
		return count;
	}

}
