/*
 * Routes each ContentProvider call to a TableOperation by the URI's match code. addTable registers
 * two URI patterns per table: the table path, served by DirectTableOperation, and table/#, served
 * by RowOperation. It appends the operations in the same order, so a match code is also a list
 * index. Subclasses must call addTable before onCreate, because the DatabaseHelper built there
 * attaches the database only to operations already in the list. The helper creates every table on
 * first open. On a version change it copies the rows out, rebuilds the tables and writes the rows
 * back.
 */
package com.quanevan.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * ContentProvider backed by a sqlite database.
 * Each table supports the content methods getType, insert, query, update and delete.
 * @see ProviderBase#addTable(BaseTabble)
 * 
 */
public abstract class ProviderBase extends ContentProvider {
	
	private String                   authority="" ;
	
	private DatabaseHelper           databaseHelper;
	
	public String                    databaseName = "quanevan.db" ;
	
	public int                       databaseVersion ;
	
	private List<TableOperation>     tableOperations        = new ArrayList<TableOperation>();
	
	/**
	 * The next code to hand to UriMatcher; it always equals the number of registered operations.
	 */
	private int                      nextMatchCode          = 0;
	
	private final UriMatcher         uriMatcher;
	
	/**
	 * constructor 
	 * @param authority	content authority used for the table URIs
	 * @param custome_database_name	database file name, the default name is kept when empty
	 * @param databaseVersion	schema version of the database
	 */
	public ProviderBase(String authority,String custome_database_name,int databaseVersion) {
		super();
		this.authority = authority;
      uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
      if(!"".equals(custome_database_name)){
    	  databaseName = custome_database_name+"";
      }
      this.databaseVersion = databaseVersion;
	}

	protected void addTable(BaseTabble table) {
		uriMatcher.addURI(authority, table.TABLE_NAME, nextMatchCode++);
		tableOperations.add(new DirectTableOperation(table));

		uriMatcher.addURI(authority, table.TABLE_NAME + "/#", nextMatchCode++);
		tableOperations.add(new RowOperation(table));
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.v("Provider", "" + "delete " + uri);

		int match = uriMatcher.match(uri);
		// UriMatcher returns NO_MATCH (-1) for unregistered URIs. Both bounds are checked before
		// the list is indexed, here and in the other dispatch methods.
		if (match < 0 || match >= nextMatchCode) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return tableOperations.get(match).delete(uri, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		int match = uriMatcher.match(uri);
		if (match < 0 || match >= nextMatchCode) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return tableOperations.get(match).getType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = uriMatcher.match(uri);
		if (match < 0 || match >= nextMatchCode) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return tableOperations.get(match).insert(uri, values);
	}

	@Override
	public boolean onCreate() {
		// Passes the shared operation list so the helper can attach each operation and create its
		// table.
		databaseHelper = new DatabaseHelper(getContext(), tableOperations,databaseName,databaseVersion);
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		int match = uriMatcher.match(uri);
		if (match < 0 || match >= nextMatchCode) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Cursor c = tableOperations.get(match).query(uri, projection, selection,
				selectionArgs, sortOrder);
		Log.v("Provider", "" + "query " + c.getCount());

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int match = uriMatcher.match(uri);
		if (match < 0 || match >= nextMatchCode) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return tableOperations.get(match).update2(uri, values, selection,
				selectionArgs);
	}
	
	/**
	 * Opens the database file and drives table creation and upgrade for all registered operations.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		private List<TableOperation>        providers   = null;

		DatabaseHelper(final Context context, List<TableOperation> providers,String name,int database_version) {
			super(context, name, null, database_version);
			this.providers = providers;
			for (TableOperation provider : providers) {
				// Attaches this helper so each operation can open the database lazily through
				// getReadableDatabase or getWritableDatabase.
				provider.attach(context, DatabaseHelper.this);
			}
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			// Both operations of each table are called, but only DirectTableOperation creates the
			// table; RowOperation.createTable does nothing.
			for (TableOperation provider : providers) {
				provider.createTable(db);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each table has two operations, so each name is collected only once; otherwise the
			// table's rows would be backed up and restored twice.
			List<String> tables=new ArrayList<String>();
			for (TableOperation provider : providers){
				if(!tables.contains(provider.getTableName()))
					tables.add(provider.getTableName());
			}				
			// Rows are read out first because onCreate drops and recreates every table through
			// BaseTabble.createTable. Restoring then re-inserts the rows into the new schema, and
			// rows that no longer fit fail one at a time without stopping the rest.
			TableMigrator migrator= TableMigrator.backupTables(db,tables);
			onCreate(db);
			migrator.restoreTables();	
		}
		
	}	

}
