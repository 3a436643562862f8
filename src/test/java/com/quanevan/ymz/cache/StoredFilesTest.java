/*
 * Checks how downloads and stored data are kept, with the app running under the JobHost harness
 * and its fake backend. Page files are encoded in place and decoded back, and book and cache rows
 * are saved through the app's ContentResolver. The download manager serves one URL to two target
 * paths, and provider URIs with a row id act on that row. ObjectRowMapper and TableMigrator are
 * run against a bare in-memory SQLite table. Each test builds its own rows, files or database, so
 * they don't depend on one another's order.
 */
package com.quanevan.ymz.cache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.common.provider.TableMigrator;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.provider.KidsProvider;
import com.quanevan.ymz.provider.table.BookTable;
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
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How downloads are kept: files encoded on disk that decode back, rows updated in place, values kept. */
public class StoredFilesTest extends JobHost {
    @Test
    public void encodedFilesDecodeBack() throws Exception {
        // The generator is seeded with 7, so every run writes the same bytes and a failing size
        // can be repeated exactly.
        Random random = new Random(7);
        // The sizes sit on and beside 128 and 2048 (127, 128, 129, 2047, 2048) plus a tiny and two
        // larger files, so lengths on either side of those boundaries are all covered; each
        // assertion message carries the size that failed.
        for (int size : new int[]{2, 127, 128, 129, 300, 2047, 2048, 5000}) {
            byte[] data = new byte[size];
            random.nextBytes(data);
            File f = File.createTempFile("page", ".png");
            Files.write(f.toPath(), data);
            // encrypt rewrites the file at the same path, which is why the next line reads that
            // path again to see the bytes changed.
            FileEncoder.encrypt(f.getPath());
            assertFalse("encoded on disk: " + size, Arrays.equals(data, Files.readAllBytes(f.toPath())));
            // decrypt hands back the plain bytes read from the encoded file, and they must equal
            // the random input exactly.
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
        // The same object is saved a second time with the same mediaId and userId; the query below
        // must find one row for u1 holding the new title and the download flag, not a second row.
        book.saveToDB(resolver);
        List<BookRow> rows = BookRow.queryUserBooks(resolver, "u1");
        assertEquals(1, rows.size());
        assertEquals("新书名", rows.get(0).title);
        assertTrue(rows.get(0).isDownload);

        CacheRow cache = new CacheRow();
        cache.asset_type = eCacheAssetType.Book;
        cache.type_id = "b9";
        cache.local_addr = "/books/b9";
        // With no cache row for this book yet, useFileCache gives 0; after the save the same call
        // gives 1, so the result follows the row keyed by asset type and type_id.
        assertEquals(0, CacheRow.useFileCache(resolver, eCacheAssetType.Book, "b9"));
        cache.saveToDB(resolver);
        assertEquals(1, CacheRow.useFileCache(resolver, eCacheAssetType.Book, "b9"));
    }

    /**
     * Both requests are made back to back for the same URL, so the second can arrive while the
     * first is still running; each listener call must still come, and each path must end up with
     * the whole file.
     */
    @Test
    public void oneDownloadAskedForAtTwoPathsLandsAtBoth() throws Exception {
        String url = backend.fileUrl("books/b1/l2/cover.png");
        File dir = Files.createTempDirectory("downloads").toFile();
        File first = new File(dir, "first.png");
        File second = new File(dir, "second.png");
        // A CopyOnWriteArrayList, because onComplete may run on a download thread while waitUntil
        // reads the list on the test thread.
        List<FileResult> told = new CopyOnWriteArrayList<>();
        ProgressListener<FileResult> listener = new ProgressListener<FileResult>() {
            @Override
            public void onProgress(long progress, long max) {
            }

            @Override
            public void onComplete(boolean success, FileResult result) {
                told.add(result);
            }
        };
        DownloadManager downloads = new DownloadManager();
        downloads.download(url, first.getPath(), listener);
        downloads.download(url, second.getPath(), listener);
        waitUntil("both callers told", () -> told.size() == 2);
        // The expected length is the byte count the fake backend serves for that path.
        int size = backend.files.get("books/b1/l2/cover.png").length;
        assertEquals(size, first.length());
        assertEquals(size, second.length());
    }

    @Test
    public void rowUrisTouchTheirRowAlone() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = 0;
        for (String title : new String[]{"一", "二"}) {
            BookRow book = new BookRow();
            book.mediaId = "b" + title;
            book.userId = "u1";
            book.title = title;
            book.cover_url = "books/cover.png";
            String saved = book.saveToDB(resolver);
            // saveToDB returns the new row's id as a string. The conditional keeps only the first
            // id, that of book 一, so the update, query and delete all aim at 一 and 二 has to
            // survive.
            id = id == 0 ? Long.parseLong(saved) : id;
        }
        Uri row = ContentUris.withAppendedId(KidsProvider.bookTable.CONTENT_ID_URI_BASE, id);
        ContentValues values = new ContentValues();
        values.put(BookTable.COL_TITLE, "新");
        // No selection is given, yet exactly one row changes, because the id in the URI limits the
        // update to that row.
        assertEquals(1, resolver.update(row, values, null, null));
        try (Cursor cursor = resolver.query(row, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
        assertEquals(1, resolver.delete(row, null, null));
        List<BookRow> left = BookRow.queryUserBooks(resolver, "u1");
        assertEquals(1, left.size());
        assertEquals("二", left.get(0).title);
    }

    /** A stored object with boxed and long fields. */
    public static class Reading {
        public Integer count;
        public Boolean done;
        public long at;
        /**
         * total is never set, so it is saved as null; the check at the end expects it to read back
         * as 0.
         */
        public Long total;
    }

    /**
     * Boxed and long fields come back as saved, a null Long as 0; a blob column is kept through a
     * table upgrade.
     */
    @Test
    public void storedValuesKeepTheirTypes() {
        // A null path gives an in-memory database, which is thrown away by the close at the end.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE reading (count INTEGER, done INTEGER, at INTEGER, total INTEGER, photo BLOB)");
        Reading reading = new Reading();
        reading.count = 3;
        reading.done = true;
        reading.at = 1700000000000L;
        // Reading has no field for the photo column, so the blob is added to the mapped values by
        // hand.
        ContentValues values = ObjectRowMapper.toContentValues(reading);
        values.put("photo", new byte[]{1, 2, 3});
        db.insert("reading", null, values);

        // The rows of the named table are set aside first. The DELETE then empties the table, so
        // the row found afterwards can only have come back through restoreTables.
        TableMigrator migrator = TableMigrator.backupTables(db, List.of("reading"));
        db.execSQL("DELETE FROM reading");
        migrator.restoreTables();

        Reading back = new Reading();
        try (Cursor cursor = db.query("reading", null, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // readObject fills back's fields from the cursor's current row; the blob is checked
            // here because the cursor closes with the try block.
            ObjectRowMapper.readObject(back, cursor);
            assertArrayEquals(new byte[]{1, 2, 3}, cursor.getBlob(cursor.getColumnIndex("photo")));
        }
        assertEquals(Integer.valueOf(3), back.count);
        assertEquals(Boolean.TRUE, back.done);
        assertEquals(1700000000000L, back.at);
        assertEquals(Long.valueOf(0), back.total);
        db.close();
    }
}
