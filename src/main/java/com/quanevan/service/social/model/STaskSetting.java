/*
 * Serializable setting for one task type: title, snapshot, period and count as strings, an enabled
 * flag, and the media and lesson it points to.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.eTaskType;

import java.io.Serializable;

public class STaskSetting  implements Serializable {
    public final static String KEY = "KEY_STaskSetting";

    public  eTaskType taskType;
    public  String taskTitle;
    public  String taskSnapShotUrl;
    public  String period;
    public  String taskCount;
    public  boolean enabled;
    public String mediaId;
    public String lessonId;
    public String mediaTitle;
    public String lessonTitle;
    public String mediaSanpshotUrl;
}
