/*
 * Full assignment as received: id, title and description, its elements, start and end dates kept
 * as strings, task status, and the assigning and assigned users.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.user.model.SUser;

import java.util.List;

public class SAssignment {

    /**
     * 作业ID
     */
    public String assignmentId;

    /**
     * 说明
     */
    public String desc;
    public List<SElement> elements;

    public String endDate;
    public SUser fromUser;
    public String startDate;

    /**
     * 状态
     */
    public eTaskStatus taskStatus;

    public String title;

    /**
     * 布置给那个用户的
     */
    public SUser toUser;
}
