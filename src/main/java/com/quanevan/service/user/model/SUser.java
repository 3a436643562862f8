/*
 * Serializable user record, so a whole instance can be put into an Intent extra under KEY.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.social.model.eGroupRole;

import java.io.Serializable;

public class SUser implements Serializable {
    /**
     * Built from the fully qualified class name; FriendClickListener uses it as the extra key for
     * the chosen friend.
     */
    final public static String KEY = SUser.class.getName();
    public String userId;
    public String nickname;
    public String gender;
    public String birthday;
    public String mobile;
    public SLocation location;
    public boolean isvalidate;
    public eGroupRole role;

    public String photourl;
    public String hxUsername;
    public String username;
}
