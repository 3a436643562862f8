/*
 * One ranking entry: a user with star, flower and task statistics.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.user.model.SUser;

public class SUserStats {
    public SUser user;
    public String star;
    public String flower;
    public STaskStats task;
}
