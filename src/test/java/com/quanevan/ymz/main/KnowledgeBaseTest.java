/*
 * Opens the knowledge base from the main screen and checks three results: the book screen's tabs,
 * version 1 recorded in the kids settings, and book b1 held in the login store with all covers
 * downloaded and saved as a downloaded row for the current user.
 */
package com.quanevan.ymz.main;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.provider.table.BookRow;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hottest public book from the knowledge base button, kept on the shelf and opened. */
public class KnowledgeBaseTest extends JobHost {
    @Test
    public void hottestPublicBookIsAddedAndOpened() throws Exception {
        signIn("lily", "secret1");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.knowledge_base_btn);
        List<String> tabs = texts(book);
        assertTrue(tabs.toString(), tabs.contains("故事") && tabs.contains("儿歌"));
        assertEquals(1, AppGlobals.kidsSetting.knowledgebaseVersion);
        Book shelf = AppGlobals.loginStore.getBook("b1");
        assertTrue(shelf.isAllCoversDownloaded());
        boolean saved = false;
        for (BookRow row : BookRow.queryUserBooks(book.getContentResolver(), AppGlobals.currentUser.profile.userId)) {
            // Any one row for b1 marked as downloaded is enough; the loop ORs the result over
            // every row of the user's books.
            saved |= row.mediaId.equals("b1") && row.isDownload;
        }
        assertTrue("book row saved as downloaded", saved);
    }
}
