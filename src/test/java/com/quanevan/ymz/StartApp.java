package com.quanevan.ymz;

import android.app.Activity;

import com.quanevan.service.common.ServiceConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README "Start"): the launcher activity under Robolectric, the backend stand-in up
 * on 127.0.0.1 and the app pointed at it through its own server setting; prints each screen it reaches
 * (activity and the texts shown). Not part of the normal test run: its name does not end in Test.
 */
public class StartApp extends JobHost {

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend stand-in on " + backend.base + ", app server setting " + ServiceConfig.sInst.BaseUrl);
        Activity splash = startApp();
        show(splash);
        Activity login = follow(splash);
        show(login);

        backend.users.create("demo", "demo123", "username").nickname = "演示用户";
        System.out.println("[start] signs in as demo / demo123, an account made on the stand-in");
        type(login.findViewById(R.id.input_username_edittext), "demo");
        type(login.findViewById(R.id.input_password_edittext), "demo123");
        Activity main = open(login, R.id.login_btn);
        System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        // 1.5 s of wall time for the main screen's start-up calls to answer before its texts are
        // printed.
        idleFor(1500);
        show(main);
    }

    static void show(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName() + " " + texts(screen));
    }
}
