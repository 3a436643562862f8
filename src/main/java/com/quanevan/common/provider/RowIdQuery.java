/*
 * Looks up the row id of an existing row whose columns equal the given values, and returns -1 when
 * nothing matches. This fits BaseTabble.queryId, so insert updates a matching row instead of
 * adding a duplicate.
 */
package com.quanevan.common.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public class RowIdQuery {
	
   /**
    * Matches on one column. With uniqueName "code" and values code=7, it selects rowId_Name where
    * code=? with the argument "7". Only the first matching row's id is returned.
    */
   public static long queryRowId(SQLiteDatabase db, String tableName,
         String rowId_Name, String uniqueName, ContentValues values) {
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables(tableName);
      String[] columns = { rowId_Name };
      qb.appendWhere(uniqueName + "=?");
      String[] whereArgs = new String[] { values.getAsString(uniqueName) };
      Cursor cursor = qb.query(db, columns, null, whereArgs, null, null, null);
      long rowId = -1;
      if (cursor.getCount() == 0) {
         cursor.close();
         rowId = -1;
      } else {
         cursor.moveToFirst();
         rowId = cursor.getLong(0);
         cursor.close();
      }
      return rowId;
   }
   
   /**
    * Matches on every listed field, each compared as text through WhereClause. An empty fields
    * array matches every row, so the first row's id is returned.
    */
   public static long queryRowIdByFields(SQLiteDatabase db, String tableName,
         String rowId_Name, String[] fields, ContentValues values) {
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables(tableName);
      String[] columns = { rowId_Name };
       
      WhereClause whereClause = new WhereClause();
      for (String f : fields) {
          whereClause.add(f, String.valueOf(values.get(f)));
      }
      
      qb.appendWhere(whereClause.toSelection());
      Cursor cursor = qb.query(db, columns, null, whereClause.getArgs(), null, null, null);
      long rowId = -1;
      if (cursor.getCount() == 0) {
         cursor.close();
         rowId = -1;
      } else {
         cursor.moveToFirst();
         rowId = cursor.getLong(0);
         cursor.close();
      }
      return rowId;
   }
}
