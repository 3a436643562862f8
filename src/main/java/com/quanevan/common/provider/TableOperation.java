/*
 * Operations that ProviderBase dispatches to for one table URI pattern: DirectTableOperation
 * serves the whole table and RowOperation serves a single row. attach must be called with the open
 * helper before query, insert, update2 or delete.
 */
package com.quanevan.common.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public interface TableOperation {

	String getTableName();

	void attach(Context context, SQLiteOpenHelper dbHelper);

	void createTable(SQLiteDatabase db);

	String getType();

	Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder);

	Uri insert(Uri uri, ContentValues initialValues);

	int update2(Uri uri, ContentValues values, String additionalWhereClause,
			String[] whereArgs);

	int delete(Uri uri, String where, String[] whereArgs);
}
