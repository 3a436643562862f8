/*
 * Nests a nickname under one eagerly created UserProfile field.
 */
package com.quanevan.service.user.model;

public class gson_UpdateUserNickname {
    public _UserProfile UserProfile=new _UserProfile();
    public class _UserProfile{
        public String nickname;
    }
}
