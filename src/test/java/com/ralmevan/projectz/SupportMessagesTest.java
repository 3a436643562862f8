/*
 * Seeds one support message and opens the messages screen from the first settings item, reached
 * through the drawer, to check it is listed. A new message is then sent from the compose screen
 * and checked both in storage and in the list after the screen pauses and resumes.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Support's messages listed from the settings; a new one sent and listed. */
public class SupportMessagesTest extends ProjectzHost {

    @Test
    public void messagesListedAndANewOneSent() throws Exception {
        backend.projectz.addMessage(mia, true, "你好，有问题随时告诉我们。");
        Activity dashboard = dashboard();
        drawer(dashboard, 5);
        PreferenceActivity settings = (PreferenceActivity) next(dashboard);
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The started intent is built into a controller, kept for the later pause and resume.
        ActivityController<SupportMessagesActivity> screen = Robolectric.buildActivity(SupportMessagesActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        Activity messages = screen.get();
        waitUntil("support's message", () -> texts(messages).containsAll(Arrays.asList("客服", "你好，有问题随时告诉我们。")));

        click(messages.findViewById(R.id.buttonSend));
        Activity compose = follow(messages);
        type(compose.findViewById(R.id.editTextMessage), "手环连不上怎么办？");
        click(compose.findViewById(R.id.buttonSendMessage));
        waitUntil("sent", compose::isFinishing);
        // Index 1, as the seeded message sits at 0.
        assertEquals("手环连不上怎么办？", mia.supportMessages.get(1).get("content").getAsString());

        // Pausing and resuming makes the screen list the new message under the account's name in
        // capitals.
        screen.pause().resume();
        waitUntil("listed", () -> texts(messages).containsAll(Arrays.asList("MIA", "手环连不上怎么办？")));
    }
}
