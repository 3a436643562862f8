/*
 * Checks sharing book b1 with a friend. The picker lists exactly the friends, a tap asks for
 * confirmation, and confirming puts one copy of the book, linked back to b1 by parentId, on the
 * chosen friend's shelf.
 */
package com.quanevan.ymz.friends;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quanevan.ymz.ui.select.user.SelectMyFriendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import server.Users;

import static org.junit.Assert.assertEquals;

/** A book sent to a friend picked from the friends grid: a copy lands on the friend's shelf. */
public class SendToFriendTest extends FriendsHost {
    @Test
    public void sendBookToFriend() throws Exception {
        Users.User bob = user("bob", "小明");
        Users.User carl = user("carl", "小红");
        Users.User me = signInWithProfile("lily");
        befriend(me, bob);
        befriend(me, carl);
        SelectMyFriendActivity select = launch(SelectMyFriendActivity.class, new Intent().putExtra("mediaId", "b1"));
        // This uses equals, not contains: only the two friends are listed, in the order befriend
        // added them.
        waitUntil("friends", () -> texts(select).equals(Arrays.asList("小明", "小红")));

        tapItem(select, "小红");
        assertEquals(Arrays.asList("分享绘本", "分享给朋友小红", "确定", "取消"), dialogTexts());
        tapDialog("确定");
        waitUntil("sent", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Copies are found by owner, as any media whose userId is carl's.
        List<JsonObject> copies = backend.media.medias.values().stream()
                .filter(m -> m.has("userId") && carl.userId.equals(m.get("userId").getAsString())).collect(Collectors.toList());
        assertEquals(1, copies.size());
        assertEquals("b1", copies.get(0).get("parentId").getAsString());
        // The title is carried over from b1.
        assertEquals("小熊的一天", copies.get(0).get("title").getAsString());
    }
}
