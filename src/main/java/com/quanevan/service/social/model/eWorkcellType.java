/*
 * Workcell kinds, carried by SWorkcellArgu and SShare.
 */
package com.quanevan.service.social.model;

public enum eWorkcellType {
    /**
     *系统课程
     */
    serial_system,

    /**
     * 日常课程
     */
    serial,
    
    /**
     * 一对多计划
     */
    plan,

    ymz_task
}
