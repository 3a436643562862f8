/*
 * Signs in with each third-party button on the login screen reached from a fresh start, then
 * checks the backend account that matches the token the app saved. Both tests read that account
 * through ServiceConfig.sInst.token, so they rely on the sign-in storing its token before the main
 * screen opens.
 */
package com.quanevan.ymz.account;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ and WeChat sign-in through the ShareSDK stand-in and the backend's OAuthLogin. */
public class ThirdPartyLoginTest extends JobHost {

    @Test
    public void qqSignInOpensTheMainScreenAsTheLinkedAccount() throws Exception {
        Activity login = follow(startApp());
        // WeChat is not installed: its row is hidden
        assertEquals(View.GONE, login.findViewById(R.id.wx_layout).getVisibility());
        assertEquals(MainActivity.class, open(login, R.id.qq_login_btn).getClass());
        // The token finds the account that the OAuth sign-in created or linked. The provider flag
        // and registerType show which button made it.
        Users.User qq = backend.users.byToken(ServiceConfig.sInst.token);
        assertTrue(qq.hasQQ);
        assertEquals("QQ", qq.registerType);
        assertEquals(qq.userId, AppGlobals.currentUser.profile.userId);
    }

    @Test
    public void wechatSignInOpensTheMainScreenOnceWechatIsInstalled() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under this name in the shadow package manager makes the login
        // screen show the WeChat row, which the first test finds hidden.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        assertEquals(MainActivity.class, open(follow(startApp()), R.id.wx_login_btn).getClass());
        Users.User wx = backend.users.byToken(ServiceConfig.sInst.token);
        assertTrue(wx.hasWeixin);
        assertEquals("Weixin", wx.registerType);
    }
}
