/*
 * Wraps a list of STaskSetting entries, empty at first, as TaskSettings.settings.
 */
package com.quanevan.service.social.model;

import java.util.ArrayList;
import java.util.List;

public class gson_TaskSettings {
    public class TaskSettings {
        public List<STaskSetting> settings = new ArrayList<>();
    }

    public TaskSettings TaskSettings = new TaskSettings();
}
