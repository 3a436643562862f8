/*
 * Builds an AND-joined equality selection and its matching argument array. The leading 1 = 1 lets
 * each column be appended with "and". Columns a and b give 1 = 1 and a = ? and b = ?, with args in
 * the order they were added. With no columns, the selection matches all rows.
 */
package com.quanevan.common.provider;

import java.util.ArrayList;

public class WhereClause {
   private ArrayList<String> values = new ArrayList<String>();
   private ArrayList<String> columns = new ArrayList<String>();
   
   public WhereClause() {
   }
   
   public String toSelection() {
      StringBuilder sb = new StringBuilder("1 = 1");
      for (String c : columns) {
         sb.append(" and ").append(c).append(" = ? ");
      }
      
      return sb.toString();
   }
   
   public void add(String column, String value) {
      this.columns.add(column);
      this.values.add(value);
   }
   
   public String[] getArgs() {
      return values.toArray(new String[values.size()]);
   }
}
