/*
 * List of task settings, each one an STaskSetting.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class TaskSettingResponse extends ServiceResponse {
	public List<STaskSetting> settings;
}
