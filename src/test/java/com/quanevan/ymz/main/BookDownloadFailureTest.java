/*
 * Checks a knowledge base book whose download fails part way. The test removes one of its files
 * from the backend, expects a failure toast with no screen started and every dialog closed, and
 * expects the stored version to stay 0. After the file is put back, the same button opens the book
 * and records version 1.
 */
package com.quanevan.ymz.main;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A book whose files do not all download: the user is told, nothing opens; later it opens. */
public class BookDownloadFailureTest extends JobHost {
    @Test
    public void failedDownloadIsReportedAndRetried() throws Exception {
        // The removed bytes are kept so the same file can be put back for the retry.
        byte[] cover = backend.files.remove("books/b1/l2/cover.png");
        signIn("lily", "secret1");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.knowledge_base_btn));
        waitUntil("failure shown", () -> "下载书籍失败".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was queued to start, so the incomplete book did not open.
        assertNull(shadowOf(main).peekNextStartedActivity());
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("loading dialogs closed", d.isShowing());
        }
        // The version stays 0, which is what lets the next tap try the download again.
        assertEquals(0, AppGlobals.kidsSetting.knowledgebaseVersion);

        backend.files.put("books/b1/l2/cover.png", cover);
        open(main, R.id.knowledge_base_btn);
        assertEquals(1, AppGlobals.kidsSetting.knowledgebaseVersion);
    }
}
