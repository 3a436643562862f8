/*
 * Nests a type/value pair, an SMS code and a password under one eagerly created UserOption field.
 */
package com.quanevan.service.user.model;

public class gson_UpdateUsernameOption {
    public _UserOption UserOption=new _UserOption();
    public class _UserOption{
        public String type;
        public String value;
        public String smsCode;
        public String password;
    }
}
