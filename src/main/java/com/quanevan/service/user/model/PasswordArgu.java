/*
 * Nests mobile, password and SMS code under one eagerly created field, so callers can set them
 * without a null check.
 */
package com.quanevan.service.user.model;

public class PasswordArgu {
    public _PasswordArgu PasswordArgu = new _PasswordArgu();
    public class _PasswordArgu{
        public String mobile;
        public String password;
        public String smsCode;
    }
}
