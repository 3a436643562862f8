package com.quanevan.ymz.cache;

import android.content.ContentResolver;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;
import com.quanevan.ymz.provider.table.BookRow;
import com.quanevan.ymz.provider.table.CacheRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How downloads are kept: files encoded on disk that decode back, rows updated in place. */
public class StoredFilesTest extends JobHost {
    @Test
    public void encodedFilesDecodeBack() throws Exception {
        // A fixed seed makes a failing size fail with the same bytes on every run.
        Random random = new Random(7);
        // The sizes sit on and either side of 128 and 2048, plus a tiny 2-byte file and a larger
        // one.
        for (int size : new int[]{2, 127, 128, 129, 300, 2047, 2048, 5000}) {
            byte[] data = new byte[size];
            random.nextBytes(data);
            File f = File.createTempFile("page", ".png");
            Files.write(f.toPath(), data);
            // This encodes the file in place; decrypt returns the decoded bytes.
            FileEncoder.encrypt(f.getPath());
            assertFalse("encoded on disk: " + size, Arrays.equals(data, Files.readAllBytes(f.toPath())));
            assertTrue("decodes back: " + size, Arrays.equals(data, FileEncoder.decrypt(f.getPath())));
        }
    }

    @Test
    public void savedRowsAreUpdatedInPlace() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        BookRow book = new BookRow();
        book.mediaId = "b9";
        book.userId = "u1";
        book.title = "旧书名";
        book.cover_url = "books/b9/cover.png";
        book.saveToDB(resolver);
        book.title = "新书名";
        book.isDownload = true;
        // Saved again with the same mediaId and userId, the row is updated rather than added: one
        // row, with the new title and flag.
        book.saveToDB(resolver);
        List<BookRow> rows = BookRow.queryUserBooks(resolver, "u1");
        assertEquals(1, rows.size());
        assertEquals("新书名", rows.get(0).title);
        assertTrue(rows.get(0).isDownload);

        CacheRow cache = new CacheRow();
        cache.asset_type = eCacheAssetType.Book;
        cache.type_id = "b9";
        cache.local_addr = "/books/b9";
        // The count is zero before any cache row exists for this book, and one once it is saved.
        assertEquals(0, CacheRow.useFileCache(resolver, eCacheAssetType.Book, "b9"));
        cache.saveToDB(resolver);
        assertEquals(1, CacheRow.useFileCache(resolver, eCacheAssetType.Book, "b9"));
    }
}
