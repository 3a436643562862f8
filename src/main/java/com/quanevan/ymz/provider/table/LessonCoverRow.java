/*
 * Maps a lessonCover row: a lesson's cover entry within a media item, with its category and lesson
 * position, titles, cover and video addresses, and read and record flags. It wraps an insert and
 * two queries. Rows are built from a cursor, from an SLesson plus its media id, or from an SShare
 * with fixed placeholder positions, and they are Serializable.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.provider.KidsProvider;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonCoverRow implements iNoObfuscateMember,Serializable {
    public String mediaId;
    public String lessonId;
    public int category_index;
    public int lesson_index;
    public String lesson_title;
    public String cover_local;
    public String category_title;

    public boolean isDownloaded = false;
    public String video_url;
    public String video_local;
    public int is_readed = 0;
    public int is_recorded = 0;

    /**
     * Read once at class load; this also runs KidsProvider's static setup, which creates
     * lessonCoverTable.
     */
    private static Uri tableUri = KidsProvider.lessonCoverTable.CONTENT_URI;

    public LessonCoverRow() {
    }

    public LessonCoverRow(Cursor cursor){
        ObjectRowMapper.readObject(this, cursor);
    }

    public LessonCoverRow(SLesson lesson, String mediaId){
        this.mediaId = mediaId;
        this.lessonId = lesson.lessonId;
        this.category_index = lesson.category;
        this.lesson_index = lesson.number;
        // cover_local receives the lesson's snapshotUrl unchanged.
        this.cover_local = lesson.snapshotUrl;
        this.category_title = lesson.categoryTitle;
        this.lesson_title = lesson.title;
        this.video_url = lesson.videoUrl;
    }

    public LessonCoverRow(SShare share){
        this.mediaId = share.mediaId;
        this.lessonId = share.lessonId;
        // Shares get category and lesson index 0, the category title "share" and no video URL, so
        // in queryBookById they sort ahead of any lesson with higher indexes.
        this.category_index = 0;
        this.lesson_index = 0;
        this.cover_local = share.snapshotUrl;
        this.category_title = "share";
        this.lesson_title = share.title;
        this.video_url = null;
    }

    public static ArrayList<LessonCoverRow> queryBookById(ContentResolver contentResolver, String mediaId){
        // Sorts by category index, then lesson index, both ascending: (1,2) comes before (2,1),
        // which comes before (2,3).
        String sort = LessonCoverTable.COL_CATEGORY_INDEX + " , " + LessonCoverTable.COL_LESSON_INDEX;
        Cursor cursor = contentResolver.query(tableUri, null, LessonCoverTable.COL_MEDIA_ID + " = ? ",
                new String[]{mediaId}, sort);

        // The finally block closes the cursor both on a normal return and when mapping a row
        // throws.
        try {
            ArrayList<LessonCoverRow> result = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                result.add(new LessonCoverRow(cursor));
                cursor.moveToNext();
            }
            return result;
        }finally {
            cursor.close();
        }
    }

    public static LessonCoverRow queryLesson(ContentResolver contentResolver, String lessonId){
        Cursor cursor = contentResolver.query(tableUri, null, LessonCoverTable.COL_LESSON_ID + " = ? ",
                new String[]{lessonId}, null);
        // Only the first row for the lesson id is returned; if there is none, null is returned
        // after the cursor is closed.
        cursor.moveToFirst();
        try {
            if(cursor.isAfterLast()){
                return null;
            }else {
                LessonCoverRow result = new LessonCoverRow(cursor);
                return result;
            }
        }finally {
            cursor.close();
        }
    }

    public String saveToDB(ContentResolver contentResolver){
        return ObjectRowMapper.insertObject(contentResolver, this, tableUri);
    }
}
