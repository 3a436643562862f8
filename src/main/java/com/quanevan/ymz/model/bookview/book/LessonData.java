/*
 * Holds one lesson's media files, page timing config, page interval, version and title, and moves
 * them between a server lesson description and the lesson table. The table stores a lesson as
 * several rows sharing a lessonId, one per kind of value, with photos told apart by sub_index.
 * save writes those rows and loadByLessonId reads them back into a new object; deleteFiles removes
 * the local copy of each file that has one.
 */
package com.quanevan.ymz.model.bookview.book;

import android.content.ContentResolver;
import android.database.Cursor;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.ymz.provider.KidsProvider;
import com.quanevan.ymz.provider.table.LessonRow;
import com.quanevan.ymz.provider.table.eLessonRowType;

import java.util.ArrayList;

public class LessonData {
    public String mediaId;
    public String lessonId;
    public MediaFile audio;
    public MediaFile cover;
    public MediaFile video;
    public String config;
    public int pageInterval;
    public int lessonVersion;
    public String title;
    public ArrayList<MediaFile> photos;

    public LessonData() {
        this.photos = new ArrayList();
    }

    /**
     * Files from a server lesson carry URLs but no local path. A null URL leaves that file null,
     * and photos keep the server's order.
     */
    public LessonData(SLesson asset) {
        this.photos = new ArrayList();
        this.mediaId = asset.mediaId;
        this.lessonId = asset.lessonId;
        if (asset.snapshotUrl != null)
            this.cover = new MediaFile(asset.snapshotUrl);
        if (asset.audioUrl != null)
            this.audio = new MediaFile(asset.audioUrl);
        this.config = asset.config;
        if (asset.photoUrls != null)
            for (String url : asset.photoUrls)
                this.photos.add(new MediaFile(url));

        this.pageInterval = asset.timeInterval;
        this.lessonVersion = asset.lessonVersion;
        if (asset.videoUrl != null)
            this.video = new MediaFile(asset.videoUrl);
        this.title = asset.title;
    }

    public static LessonData loadByLessonId(ContentResolver contentResolver, String lessonId) {
        LessonData data = null;
        // Rows come back sorted by type and then sub_index, so photos are appended in the order
        // save gave them, for example indexes 0, 1, 2.
        Cursor cursor = contentResolver.query(KidsProvider.lessonTable.CONTENT_URI, (String[]) null, "lessonId = ?", new String[]{lessonId}, "type,sub_index");
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                // An empty cursor returns null here; the finally block still closes it.
                if (cursor.isAfterLast())
                    return null;

                data = new LessonData();

                // The first row only supplies the ids, which every row of the lesson shares; the
                // loop then reads it again along with the rest.
                LessonRow row = new LessonRow(cursor);
                data.mediaId = row.mediaId;
                data.lessonId = row.lessonId;

                do {
                    row = new LessonRow(cursor);
                    switch (row.type) {
                        // A later row of a single-valued kind replaces an earlier one; only
                        // Picture rows accumulate.
                        case Audio:
                            data.audio = new MediaFile(row.file_url, row.file_local);
                            break;

                        case Picture:
                            data.photos.add(new MediaFile(row.file_url, row.file_local));
                            break;

                        case Cover:
                            data.cover = new MediaFile(row.file_url, row.file_local);
                            break;

                        // Value-only kinds keep their value in file_url; save writes the same
                        // string to both columns.
                        case Times:
                            data.config = row.file_url;
                            break;

                        case PageInterval:
                            if (row.file_url != null)
                                data.pageInterval = Integer.valueOf(row.file_url);
                            break;

                        case LessonVersion:
                            if (row.file_url != null)
                                data.lessonVersion = Integer.valueOf(row.file_url);
                            break;

                        case Video:
                            data.video = new MediaFile(row.file_url, row.file_local);
                            break;

                        case Title:
                            data.title = row.file_url;
                            break;
                    }
                    cursor.moveToNext();
                }
                while (!cursor.isAfterLast());
            } catch (Exception e) {
                e.printStackTrace();
                // A partly read lesson is not returned
                data = null;
            } finally {
                cursor.close();
            }
        }

        return data;
    }

    private void deleteFile(MediaFile mediaFile) {
        // Files with no local path are skipped, so a lesson that was never downloaded deletes
        // nothing.
        if (mediaFile != null && mediaFile.localPath != null)
            FileUtils.delete(mediaFile.localPath);
    }

    public void deleteFiles() {
        deleteFile(this.audio);
        deleteFile(this.cover);
        deleteFile(this.video);
        for (MediaFile file : photos) {
            deleteFile(file);
        }
    }

    public void save(ContentResolver contentResolver) {
        if (this.cover != null) {
            // Single-valued kinds use sub_index 0; only photos use their list position.
            LessonRow row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Cover, 0, this.cover.url, this.cover.localPath);
            row.saveToDB(contentResolver);
        }
        if (this.audio != null) {
            LessonRow row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Audio, 0, this.audio.url, this.audio.localPath);
            row.saveToDB(contentResolver);
        }
        if (this.photos != null) {
            for (int i = 0; i < this.photos.size(); ++i) {
                MediaFile file = this.photos.get(i);
                LessonRow row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Picture, i, file.url, file.localPath);
                row.saveToDB(contentResolver);
            }
        }
        if (this.config != null) {
            LessonRow row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Times, 0, this.config, this.config);
            row.saveToDB(contentResolver);
        }
        // Page interval and version are written even when zero, and the title even when null; on
        // load Integer.valueOf turns the string "0" back into 0.
        LessonRow row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.PageInterval, 0, String.valueOf(this.pageInterval), String.valueOf(this.pageInterval));
        row.saveToDB(contentResolver);
        row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.LessonVersion, 0, String.valueOf(this.lessonVersion), String.valueOf(this.lessonVersion));
        row.saveToDB(contentResolver);
        if (this.video != null) {
            row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Video, 0, this.video.url, this.video.localPath);
            row.saveToDB(contentResolver);
        }
        row = new LessonRow(this.lessonId, this.mediaId, eLessonRowType.Title, 0, this.title, this.title);
        row.saveToDB(contentResolver);
    }
}
