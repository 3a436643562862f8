/*
 * Serializable date range and workcell id; base of SAssignmentRecord and the body of
 * gson_AssignArgu.
 */
package com.quanevan.service.social.model;

import java.io.Serializable;

/**
 * Assignment相关参数类
 */
public class SAssignArgu implements Serializable {

    public String startDate;
    public String endDate;
    public String workcellId;

}
