/*
 * One user's record of an assignment. It inherits its dates and workcell id from SAssignArgu and
 * is Serializable through it.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.user.model.SUser;

import java.util.List;

/**
 * 作业的记录。
 */
public class SAssignmentRecord extends SAssignArgu {

    public String assignmentId;
    public List<SElement> elements;
    public SUser user;
    public String workcellTitle;
}
