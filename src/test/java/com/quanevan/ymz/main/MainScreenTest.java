/*
 * Checks the main screen just after sign-in. The test seeds a friend, a pending friend request and
 * one story, then expects the score, the friends panel, the request count and exactly one update
 * check. It then drives push handling through PushAgent: the device alias, a notice that raises
 * the badge count, and a custom message shown as a toast. A second test expects a token rejected
 * by the backend to sign the user out and close the screen.
 */
package com.quanevan.ymz.main;

import com.google.gson.JsonObject;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen after sign-in. */
public class MainScreenTest extends JobHost {
    @Test
    public void mainScreenShowsProfileScoreFriendsAndRequests() throws Exception {
        Users.User bob = user("bob", "小波");
        Users.User carol = backend.users.create("carol", "secret3", "username");
        Users.User lily = signIn("lily", "secret1");
        lily.nickname = "莉莉";
        backend.social.friends.put(lily.userId, new LinkedHashSet<>(List.of(bob.userId)));
        // A pending request stored under id r100, holding the other user's id, the signed-in
        // user's id and a message.
        backend.social.requests.put("r100", new String[]{carol.userId, lily.userId, "加个好友"});
        JsonObject story = new JsonObject();
        story.addProperty("mediaId", "st1");
        story.addProperty("userId", lily.userId);
        story.addProperty("contentType", "EduStory");
        backend.media.medias.put("st1", story);
        // The update check counter is read before launch, so the later assertion demands exactly
        // one check from starting the main screen.
        int checks = UmengUpdateAgent.checks();

        MainActivity main = launch(MainActivity.class);
        waitUntil("score", () -> texts(main).contains("10"));
        waitUntil("friends panel", () -> texts(main).contains("小波"));
        assertEquals("莉莉", AppGlobals.currentUser.profile.nickname);
        waitUntil("friend requests", () -> AppGlobals.globalVars.friendRequestCount == 1);
        assertTrue(AppGlobals.globalVars.hasFriendRequests);
        assertEquals(checks + 1, UmengUpdateAgent.checks());

        // push: the device alias, a notice raises the notice badge, a custom message is shown
        PushAgent push = PushAgent.getInstance(main);
        waitUntil("push alias", () -> ("DeviceID:" + ServiceConfig.sInst.deviceId).equals(push.getAlias()));
        int notices = AppGlobals.globalVars.newNoticeCount;
        UMessage notice = new UMessage();
        // A notice carrying this extra is expected to raise the new notice count by exactly one.
        notice.extra.put("lt", "31000");
        push.receive(notice);
        assertEquals(notices + 1, AppGlobals.globalVars.newNoticeCount);
        UMessage custom = new UMessage();
        custom.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        custom.custom = "今晚八点讲故事";
        push.receive(custom);
        waitUntil("custom message", () -> "今晚八点讲故事".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invalidTokenLogsOut() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        // Signs the user out on the backend only, so the app still holds a token the backend no
        // longer accepts.
        backend.users.signOut(lily);
        MainActivity main = launch(MainActivity.class);
        waitUntil("logged out", () -> AppGlobals.currentUser == null && main.isFinishing());
    }
}
