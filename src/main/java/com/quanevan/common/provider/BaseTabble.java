/*
 * Describes one SQLite table. It derives the content URIs and MIME types from the table name and
 * authority, collects column definitions through addColun, and turns them into CREATE TABLE SQL.
 * Subclasses supply queryId, which DirectTableOperation.insert uses to choose between updating an
 * existing row and inserting a new one. Columns must be added before createTable runs, because the
 * SQL is built from whatever the list holds at that moment.
 */
package com.quanevan.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

public abstract class BaseTabble implements BaseColumns {
	
   /**
    * Empty, so SQLiteQueryBuilder adds no ORDER BY clause when a caller gives no sort order.
    */
   public final String                DEFAULT_SORT_ORDER = "";
	
   public final String                TABLE_NAME ;
   public final Uri                   CONTENT_URI;
   public final Uri                   CONTENT_ID_URI_BASE;
   public final String                CONTENT_TYPE;
   public final String                CONTENT_ITEM_TYPE;

   private ArrayList<Column>          mColumns = new ArrayList<Column>();

   public BaseTabble(String tableName,String authority) {
      TABLE_NAME = tableName;
      CONTENT_URI = Uri.parse("content://" + authority + "/" + TABLE_NAME);
      CONTENT_ID_URI_BASE = Uri.parse("content://" + authority + "/"
            + TABLE_NAME + "/");
      CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "vnd."
            + authority + "." + TABLE_NAME;
      CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "vnd."
            + authority + "." + TABLE_NAME;
   }

   /**
    * Returns the _id of a stored row that matches values, or a negative number when none exists so
    * the caller inserts instead.
    */
   public abstract long queryId(SQLiteDatabase db, ContentValues values);


   public void addColun(String name, Column.EType type, boolean hasDefault) {
      mColumns.add(new Column(name, type, hasDefault));
   }

   /**
    * Drops any existing table first, so all its rows are lost. One text column "name" without a
    * default yields CREATE TABLE item (_id INTEGER PRIMARY KEY , name TEXT NOT NULL );.
    */
   public void createTable(SQLiteDatabase db) {
      dropTable(db);
      StringBuilder   sb = new StringBuilder();
      sb.append("CREATE TABLE ");
      sb.append(TABLE_NAME);
      sb.append(" (");
      sb.append(_ID);
      sb.append(" INTEGER PRIMARY KEY ");
      for (Column column : mColumns) {
         sb.append(", ");
         sb.append(column.name);
         sb.append(" ");
         sb.append(column.sqlType);
         // Columns without a default become NOT NULL, so every insert must supply them.
         if (column.hasDefault) {
            sb.append(" DEFAULT " + column.defaultValue + " ");
         } else
            sb.append(" NOT NULL ");
      }
      sb.append(");");
      String sql = sb.toString();
      db.execSQL(sql);

   }

   public void dropTable(SQLiteDatabase db) {
      String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
      db.execSQL(sql);
   }

}
