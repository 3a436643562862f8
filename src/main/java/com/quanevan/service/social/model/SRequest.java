/*
 * One friend request entry: the requesting user, a numeric user id, the request id and its text.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.user.model.SUser;

public class SRequest {

    public SUser user;
    public int userId;
    public String requestId;
    public String description;
    public String content;

}
