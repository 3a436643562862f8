/*
 * Institution record with group id, title, description, logo, institution code and home URL.
 */
package com.quanevan.service.user.model;

public class SInstitution {
    public String groupId;
    public String title;
    public String desc;
    public String logoUrl;
    public String code;                 // 机构的机构码
    public String homeUrl;
}
