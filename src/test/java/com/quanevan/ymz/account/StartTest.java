package com.quanevan.ymz.account;

import android.app.Activity;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.SplashActivity;
import com.quanevan.ymz.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash fetches the start-up config, then opens the login screen or, for a saved user, the main screen. */
public class StartTest extends JobHost {

    @Test
    public void splashSavesStartupConfigThenOpensLoginOrMainScreen() throws Exception {
        // With no saved user, the splash leads to the login screen.
        Activity login = follow(startApp());
        assertEquals(UserLoginActivity.class, login.getClass());
        assertTrue(texts(login).contains("登录"));
        // the service addresses of the start-up answer are saved for the next start
        ServiceConfig saved = new ServiceConfig();
        saved.load(RuntimeEnvironment.getApplication());
        // Each address is the backend's base plus a path, such as base + "media/services/rest".
        assertEquals(backend.base + "media/services/rest", saved.MediaServiceBaseUrl);
        assertEquals(backend.base + "social/services/rest", saved.SocialServiceBaseUrl);
        assertEquals(backend.base + "upload/userphoto", saved.UserPhotoUploadUrl);

        // Once a user is saved, the next start skips the login screen.
        signIn("alice", "secret1");
        Activity main = follow(startApp());
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void newerBackendVersionOffersTheUpdateAndCancellingLeaves() throws Exception {
        // The backend reports version 9.9, and the offer must show both it and its description.
        backend.appVersion = "9.9";
        backend.appVersionDesc = "新增睡前故事";
        Activity splash = launch(SplashActivity.class);
        waitFor("the update offer", () -> !dialogTexts().isEmpty());
        String offer = dialogTexts().toString();
        assertTrue(offer, offer.contains("发现新版本") && offer.contains("最新版本：9.9") && offer.contains("新增睡前故事"));
        // the offer is forced: its cancel button leaves the app
        tapDialog("退出程序");
        assertTrue(splash.isFinishing());
        // Leaving starts no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
