/*
 * Maps one entry of a lesson to the Lesson table and wraps insert and delete. Each entry is
 * identified by lesson id, row type and sub index, and carries its media id and remote and local
 * file addresses.
 */
package com.quanevan.ymz.provider.table;

import android.content.ContentResolver;
import android.database.Cursor;

import com.quanevan.common.cominterface.iNoObfuscateMember;
import com.quanevan.common.provider.ObjectRowMapper;
import com.quanevan.ymz.provider.KidsProvider;

public class LessonRow implements iNoObfuscateMember {
    public String lessonId;
    public String mediaId;
    /**
     * Stored in the text column type.
     */
    public eLessonRowType type;
    public int sub_index;
    public String file_url;
    public String file_local;

    public LessonRow() {
    }

    public LessonRow(Cursor cursor){
        ObjectRowMapper.readObject(this, cursor);
    }

    /**
     * Parameter order differs from field order: mediaId comes second here.
     */
    public LessonRow(String lessonId, String mediaId, eLessonRowType type, int subIndex, String fileUrl, String fileLocal) {
        this.lessonId = lessonId;
        this.type = type;
        this.sub_index = subIndex;
        this.file_url = fileUrl;
        this.file_local = fileLocal;
        this.mediaId = mediaId;
    }

    public static void deleteLesson(ContentResolver contentResolver, String lessonId){
        // Removes every row of the lesson, across all types and sub indexes.
        contentResolver.delete(KidsProvider.lessonTable.CONTENT_URI, LessonTable.COL_LESSON_ID + " = ?", new String[]{lessonId});
    }

    public String saveToDB(ContentResolver contentResolver){
        return ObjectRowMapper.insertObject(contentResolver, this, KidsProvider.lessonTable.CONTENT_URI);
    }
}
