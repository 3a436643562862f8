/*
 * Maps a downloaded file's remote URL and local path to rows of the downloadedFile table, and
 * wraps insert, delete and lookup by the row's _ID. The id field is not one of the table's
 * declared columns. The cursor constructor fills it from _ID after the mapped fields, and
 * deleteById and queryById take that string back.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

import java.util.ArrayList;

public class DownloadedFileRow implements iNoObfuscateMember {
    public String   file_url;
    public String   file_local;
    public String id;

    /**
     * There is no no-argument constructor, so rows are built either from a URL and path or from a
     * cursor.
     */
    public DownloadedFileRow(String fileUrl, String fileLocal) {
        this.file_url = fileUrl;
        this.file_local = fileLocal;
    }

    public DownloadedFileRow(Cursor cursor){
        ObjectRowMapper.readObject(this, cursor);
        // _ID is read as an int and kept as its decimal string, so 42 becomes "42".
        id = String.valueOf(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
    }

    /**
     * 根据唯一标识id删除对应行
     */
    public static void deleteById(ContentResolver ctx, String id){
        ctx.delete(KidsProvider.downloadedFileTable.CONTENT_URI,BaseColumns._ID+" = ?",new String[]{id});
    }

    /**
     * 获取所有数据文件
     */
    public static ArrayList<DownloadedFileRow> getAllFiles(ContentResolver ctx){
        Cursor cursor = ctx.query(KidsProvider.downloadedFileTable.CONTENT_URI, null, null,
                null, null);
        // A null cursor makes the method return null instead of an empty list, so callers must
        // handle both.
        if(cursor!=null){
            try{
                ArrayList<DownloadedFileRow> result = new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    result.add(new DownloadedFileRow(cursor));
                    cursor.moveToNext();
                }
                return result;
            }finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据id获取DownloadedFileRow
     */
    public static DownloadedFileRow queryById(ContentResolver ctx, String id){
        Cursor cursor = ctx.query(KidsProvider.downloadedFileTable.CONTENT_URI, null, BaseColumns._ID+" = ?",
                new String[]{id}, null);
        // Only the first matching row is mapped; the cursor is closed on both branches before
        // returning.
        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            DownloadedFileRow row = new DownloadedFileRow(cursor);
            cursor.close();
            return row;
        }else {
            cursor.close();
            return null;
        }
    }

    public String saveToDB(ContentResolver contentResolver){
        return ObjectRowMapper.insertObject(contentResolver, this, KidsProvider.downloadedFileTable.CONTENT_URI);
    }
}
