/*
 * Preserves table contents across a schema rebuild. backupTables reads every row of each named
 * table into memory, the caller recreates the tables, and restoreTables inserts the saved rows
 * back. The instance holds only the database and the snapshots, so restoreTables must follow
 * backupTables on the same open database.
 */
package com.quanevan.common.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 1. save data for all fields 2. recreate table 3. set values for all fields
 * and write to table
 * 
 */
public class TableMigrator {

	private TableMigrator() {
	}

	/**
	 * Blob columns keep their bytes. Every other column is stored as text, with NULL kept as null,
	 * and SQLite column affinity turns numeric text back into numbers on insert.
	 */
	public static ContentValues rowToValues(Cursor cursor) {
		ContentValues row = new ContentValues();
		for (int colIndex = 0; colIndex < cursor.getColumnCount(); colIndex++) {
			if (cursor.getType(colIndex) == Cursor.FIELD_TYPE_BLOB) {
				row.put(cursor.getColumnName(colIndex), cursor.getBlob(colIndex));
			} else {
				row.put(cursor.getColumnName(colIndex), cursor.getString(colIndex));
			}
		}
		return row;
	}

	public static TableMigrator backupTables(SQLiteDatabase db,
			List<String> tables) {
		TableMigrator migrator = new TableMigrator();
		migrator.snapshots = new ArrayList<TableSnapshot>();
		migrator.database = db;

		// A table that cannot be read, such as one missing from the old schema, is logged and
		// skipped, so nothing is restored for it.
		for (String table : tables) {
			try {
				TableSnapshot tableSnapshot = new TableSnapshot();
				tableSnapshot.tableName = table;
				tableSnapshot.rows = readAllRows(db, table);
				migrator.snapshots.add(tableSnapshot);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return migrator;
	}

	public static List<ContentValues> readAllRows(SQLiteDatabase db,
			String table) {
		Cursor cur = db.query(table, null, null, null, null, null, null);
		List<ContentValues> rows = new ArrayList<ContentValues>();
		if (cur.moveToFirst()) {
			do {
				ContentValues row = rowToValues(cur);
				rows.add(row);
			} while (cur.moveToNext());
		}
		cur.close();

		return rows;
	}

	public static void insertRows(SQLiteDatabase db, String table,
			List<ContentValues> rows) {
		for (ContentValues row : rows) {
			try {
				// Each row is inserted on its own, so a row the new schema rejects is logged and
				// the remaining rows still go in.
				db.insert(table, null, row);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void restoreTables() {
		for (TableSnapshot snapshot : snapshots) {
			insertRows(database, snapshot.tableName, snapshot.rows);
		}
	}

	private static class TableSnapshot {
		public String tableName;
		public List<ContentValues> rows;

		public TableSnapshot() {
		}
	}

	private SQLiteDatabase database;
	private List<TableSnapshot> snapshots;

}
