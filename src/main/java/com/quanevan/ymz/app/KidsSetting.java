/*
 * Persistent preferences built on PrefsModel. AppGlobals loads them at start-up and saves them
 * after login and logout, which set currentUser to the userId and to "" respectively.
 */
package com.quanevan.ymz.app;

import com.quanevan.common.prefs.PrefsModel;
import com.quanevan.ymz.model.AppLogger;

public class KidsSetting extends PrefsModel {
    public String webSite = "http://s.app-server.example/";
    public String VersionTextAddress;
    public String Download;

    //用于保存自动登录时的账号名
    public String currentUser;

    public int knowledgebaseVersion;
    public int sleepAssistanceVersion;


    public KidsSetting() {
        AppLogger.log("KidsSetting constructor");
    }
}
