/*
 * Nests the old password, new password and its repeat under one eagerly created
 * ChangePasswordOption field.
 */
package com.quanevan.service.user.model;

public class gson_ChangePasswordOption {
    public _ChangePasswordOption ChangePasswordOption =new _ChangePasswordOption();
    public class _ChangePasswordOption{
        public String oldPassword;
        public String newPassword;
        public String repeatNewPassword;
    }
}
