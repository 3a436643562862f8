package com.quanevan.ymz.bookview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.CoverFlowView;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** A book opened with its category tabs: cover flow, grid and photo show, pages decoded. */
public class BookViewTest extends JobHost {
    @Test
    public void categoryTabsShowCoversGridAndPages() throws Exception {
        signIn("lily", "secret1");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.sleep_assistance_btn);
        ViewGroup tabs = book.findViewById(R.id.bookview_category_group);
        // There are three tabs, in order: cover flow, grid, pages.
        assertEquals(3, tabs.getChildCount());

        // first tab: a cover flow of the lessons' covers, decoded from the encrypted files
        CoverFlowView flow = book.findViewById(R.id.bookview_coverflow);
        assertEquals(2, flow.getAdapter().getCount());
        Bitmap cover = flow.getAdapter().getBitmap(0);
        // Getting the very same default thumbnail instance back would mean the cover file was not
        // decoded.
        assertNotSame(AppGlobals.globalVars.defaultThumbnail, cover);

        // second tab: a grid of the lessons
        click(tabs.getChildAt(1));
        assertTrue(texts(book).toString(), texts(book).contains("摇啊摇") && texts(book).contains("宝宝睡"));

        // third tab: the first lesson's pages, downloaded and shown
        click(tabs.getChildAt(2));
        ViewPager pager = book.findViewById(R.id.bookview_photoshow_viewpager);
        // The adapter is set only once the lesson's pages are fetched, and the first lesson has
        // three.
        waitUntil("pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // This gives the pager time to lay out its first page view before it is read.
        idleFor(200);
        ImageView page = (ImageView) pager.getChildAt(0);
        assertNotNull(page);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // the page file on disk is encoded; shown, the backend's 24 x 24 page is zoomed to the
        // screen's width and stays square
        assertEquals(AppGlobals.globalVars.fullScreenSize.first, shown.getWidth());
        assertEquals(shown.getWidth(), shown.getHeight());
        String onDisk = AppGlobals.userStore.getLessonData("l10").listPhotoUrls().get(0);
        // The local file differs from the backend's bytes, so pages are kept encoded and decoded
        // only for display.
        assertFalse(Arrays.equals(backend.files.get("books/sos/l10/p1.png"), Files.readAllBytes(Paths.get(onDisk))));
    }
}
