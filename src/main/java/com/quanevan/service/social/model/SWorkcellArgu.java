/*
 * Workcell fields shared by arguments and SWorkcell: title, description, duration, id and type.
 */
package com.quanevan.service.social.model;

public class SWorkcellArgu {

    public String desc;

    /**
     * 预期时长
     */
    public int duration;

    public String title;

    public String workcellId;

    public eWorkcellType workcellType;
}
