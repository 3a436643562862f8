/*
 * Maps one row of the Book table onto fields named like its columns and wraps the resolver calls
 * that delete, list and insert book rows. Reading a row goes through ObjectRowMapper while the
 * cursor sits on that row.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

import java.util.ArrayList;

public class BookRow implements iNoObfuscateMember {
    public int      order_on_server         = 0;
    public String   mediaId;
    public String   cover_url;
    public String   title;
    public String   userId;

    public boolean  isDownload;


    public BookRow() {
    }

    public BookRow(Cursor cursor){
        // Reads the row the cursor is currently on; the caller moves the cursor and closes it.
        ObjectRowMapper.readObject(this, cursor);
    }


    public static void deleteBookInDB(ContentResolver contentResolver,String mediaId){
        // Deletes every row with this media id, whatever its userId.
        contentResolver.delete(KidsProvider.bookTable.CONTENT_URI, BookTable.COL_MEDIA_ID + " = ?", new String[]{mediaId});
    }

    public static ArrayList<BookRow> queryUserBooks(ContentResolver contentResolver, String userID) {
        // Cursor to run a custom query.
        Cursor cursor = contentResolver.query(KidsProvider.bookTable.CONTENT_URI, null,
                BookTable.COL_USER_ID + " = ?", new String[]{userID}, null);

        ArrayList<BookRow> result = new ArrayList<>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            result.add(new BookRow(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public String saveToDB(ContentResolver contentResolver){
        return ObjectRowMapper.insertObject(contentResolver, this, KidsProvider.bookTable.CONTENT_URI);
    }
}
