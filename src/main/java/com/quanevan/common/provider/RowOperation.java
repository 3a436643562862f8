package com.quanevan.common.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.database.DatabaseUtilsCompat;
import android.text.TextUtils;

public class RowOperation implements TableOperation {

	SQLiteOpenHelper dbHelper = null;
	Context context = null;
	BaseTabble table = null;

	RowOperation(BaseTabble table) {
		this.table = table;
	}

	@Override
	public int update2(Uri uri, ContentValues values,
			String additionalWhereClause, String[] whereArgs) {

		// ContentUris.parseId reads the trailing number. For selection a = ?, args [x] and a URI
		// ending in /7, update2 runs where (a = ?) AND (_id = ?) with args [x, 7].
		String rowID = "" + ContentUris.parseId(uri);
		String where = BaseColumns._ID + " = ?";

		where = DatabaseUtilsCompat.concatenateWhere(additionalWhereClause, where);
		whereArgs = DatabaseUtilsCompat.appendSelectionArgs(whereArgs, new String[] {rowID});

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.update(table.TABLE_NAME, values, where, whereArgs);
		// Notifies only the row URI, unlike delete, which notifies the whole table.
		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(table.TABLE_NAME);

		qb.appendWhere("");
		selection = DatabaseUtilsCompat.concatenateWhere(selection, BaseColumns._ID + " = ?");
		String[] whereArgs = new String[] {"" + ContentUris.parseId(uri)};
		whereArgs = DatabaseUtilsCompat.appendSelectionArgs(selectionArgs, whereArgs);

		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = table.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, whereArgs, null, null,
				orderBy);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		return null;
	}

	@Override
	public String getTableName() {
		return table.TABLE_NAME;
	}

	@Override
	public void attach(Context context, SQLiteOpenHelper dbHelper) {
		this.context = context;
		this.dbHelper = dbHelper;
	}

	@Override
	public String getType() {
		return table.CONTENT_ITEM_TYPE;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		String rowID = "" + ContentUris.parseId(uri);
		where = DatabaseUtilsCompat.concatenateWhere(where, BaseColumns._ID + " = ?");
		whereArgs = DatabaseUtilsCompat.appendSelectionArgs(whereArgs, new String[] {rowID});

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		int count = db.delete(table.TABLE_NAME, where, whereArgs);

		// Notifies the table URI so observers of the whole table see the removed row.
		context.getContentResolver().notifyChange(table.CONTENT_URI, null);

		return count;

	}

	/**
	 * Does nothing, because the same table's DirectTableOperation already creates it in
	 * DatabaseHelper.onCreate.
	 */
	@Override
	public void createTable(SQLiteDatabase db) {
	}

}
