/*
 * Wraps a LessonCoverRow giving a lesson's media and lesson ids, title, cover image path and video
 * URL and local path. A video counts as present only when its string is non-null and non-empty,
 * which CoverItem uses to choose between playing, streaming and downloading. Rows for a whole
 * media item can be removed from the lesson cover table at once.
 */
package com.quanevan.ymz.model.bookview.book;

import android.content.ContentResolver;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.provider.KidsProvider;
import com.quanevan.ymz.provider.table.LessonCoverRow;

import java.io.File;
import java.io.Serializable;

public class LessonCover implements Serializable {
    /**
     * A single shared instance over an empty LessonCoverRow; changes to its row are seen by every
     * user of it.
     */
    public static LessonCover DEFAULT = new LessonCover();
    private LessonCoverRow row;

    public LessonCover() {
        this.row = new LessonCoverRow();
    }

    public LessonCover(SShare share) {
        this.row = new LessonCoverRow(share);
    }

    public LessonCover(LessonCoverRow _row) {
        this.row = _row;
    }

    public static void deleteByMediaId(ContentResolver contentResolver, String mediaId) {
        // Deletes every lesson cover row whose mediaId matches, through the provider's content
        // URI.
        contentResolver.delete(KidsProvider.lessonCoverTable.CONTENT_URI, "mediaId = ?", new String[]{mediaId});
    }

    public void deleteCover(boolean isShare) {
        File file = new File(this.row.cover_local);
        FileUtils.delete(file, false);
    }

    public boolean isDownloaded() {
        return this.row.isDownloaded;
    }

    public String getMediaId() {
        return this.row.mediaId;
    }

    public String getLessonId() {
        return this.row.lessonId;
    }

    public String getVideoLocal() {
        return this.row.video_local;
    }

    public String getCoverLocal() {
        return this.row.cover_local;
    }

    public String getVideoUrl() {
        return this.row.video_url;
    }

    public boolean hasVideoUrl() {
        return this.row.video_url != null && !this.row.video_url.isEmpty();
    }

    public boolean hasLocalVideo() {
        return this.row.video_local != null && !this.row.video_local.isEmpty();
    }

    public String getLessonTitle() {
        return row.lesson_title;
    }

    public LessonCoverRow getRow() {
        return row;
    }

}
