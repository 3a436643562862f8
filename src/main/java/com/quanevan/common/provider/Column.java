/*
 * Holds one column definition for BaseTabble.createTable and maps EType to an SQLite type and
 * default. A number column becomes INTEGER with default 0, and a text column becomes TEXT with
 * default NULL.
 */
package com.quanevan.common.provider;

public class Column {
	
   public enum EType {
      number, text
   }

   String   name;
   String   sqlType;
   boolean  hasDefault = false;
   String   defaultValue;

   public Column(String name, EType type, boolean hasDefault) {
      super();
      this.name = name;
      switch (type) {
         case text:
            sqlType = "TEXT";
            if (hasDefault)
               defaultValue = "NULL";
            break;
         case number:
            sqlType = "INTEGER";
            if (hasDefault)
               defaultValue = "0";
            break;
      }
      this.hasDefault = hasDefault;
   }
}
