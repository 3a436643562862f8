/*
 * Startup settings response: base URLs as key/value maps, plus the app version and its
 * description.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;
import java.util.Map;

public class StartupResponse extends ServiceResponse {
    public List<Map<String,String>> baseUrls;
    public String appVersion;
    public String appVersionDesc;
}
