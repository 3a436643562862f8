/*
 * Signs in as a group admin, opens a public book from the book list and then deletes its share
 * twice. The first attempt comes after the role is cleared on the backend's user object, and the
 * second after it is restored. The role changes only on the backend after the list has loaded, so
 * the app still offers the delete button and only the backend's answer decides each outcome.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A public book added to the bookshelf and opened; an admin deletes a share, which the backend refuses to a non-admin. */
public class PublicBooksTest extends RecordHost {

    @Test
    public void addToShelfAndOpenThenAdminDeletesAShare() throws Exception {
        Users.User admin = signInAs("admin", "groupAdmin");
        BooksActivity books = launch(BooksActivity.class);
        waitUntil("the public books", () -> texts(books).contains("小熊的一天"));

        tapItem(books, "小熊的一天");
        waitUntil("the book opened", () -> shadowOf(books).peekNextStartedActivity() != null);
        Intent opened = shadowOf(books).getNextStartedActivity();
        assertEquals(BookViewActivity.class.getName(), opened.getComponent().getClassName());
        // Opening a public book leaves a media record owned by the signed-in user with sourceId
        // b1, and the started intent carries that record's mediaId. The match ties the screen to
        // the new record.
        assertTrue(backend.media.medias.values().stream().anyMatch(m -> m.has("userId")
                && admin.userId.equals(m.get("userId").getAsString()) && "b1".equals(m.get("sourceId").getAsString())
                && m.get("mediaId").getAsString().equals(opened.getStringExtra("mediaId"))));

        // no longer an admin on the backend: deleting someone else's share is refused
        click(books.rightButton);
        admin.role = null;
        click(shown(books, R.id.base_item_del));
        tapDialog("确定");
        // After the refusal the single share must still be on the backend.
        waitUntil("the refusal", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.social.shares.size());

        admin.role = "groupAdmin";
        click(shown(books, R.id.base_item_del));
        tapDialog("确定");
        waitUntil("the share gone", () -> !texts(books).contains("小熊的一天"));
        assertTrue(backend.social.shares.isEmpty());
    }
}
