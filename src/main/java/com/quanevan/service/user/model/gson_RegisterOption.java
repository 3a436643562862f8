/*
 * Nests username, password, its repeat, register type and SMS code under one eagerly created
 * RegisterOption field.
 */
package com.quanevan.service.user.model;

public class gson_RegisterOption {
    public RegisterOption RegisterOption = new RegisterOption();
    public class RegisterOption {
        public String username;
        public String password;
        public String repassword;
        public String registerType;
        public String smsCode;
    }
}
