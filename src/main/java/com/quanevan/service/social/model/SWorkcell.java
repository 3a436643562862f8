/*
 * Workcell description from SWorkcellArgu plus its list of per-task settings.
 */
package com.quanevan.service.social.model;

import java.util.List;

public class SWorkcell extends SWorkcellArgu {

    public List<STaskSetting> taskSettings;
}
