/*
 * Stand-in for ShareSDK's per-platform session store (see ShareSDK): the signed-in id and token.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    void save(String userId, String token, String userName) {
        prefs.edit().putString("userId", userId).putString("token", token).putString("userName", userName).commit();
    }
}
