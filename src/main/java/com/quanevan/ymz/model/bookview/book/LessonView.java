/*
 * Wraps a loaded LessonData for playback, deriving the local photo paths and per-page times once
 * when constructed. Page times come from the config string; when that gives none and there is
 * audio, a single page lasting the audio's duration is used. Readiness requires every photo to
 * have a local file that exists and any audio to have a local path. Video is played from the local
 * file if one is recorded, else from its URL.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.common.util.FileUtils;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.tools.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class LessonView {
    public ArrayList<String> photoUrls = null;
    private LessonData data;
    private int[] pageTimes;

    public LessonView(LessonData data) {
        bind(data);
    }

    private void bind(LessonData data) {
        this.data = data;
        // Null when any photo lacks a local path, which makes isReady false.
        this.photoUrls = listPhotoUrls();
        if (data.config != null)
            this.pageTimes = AppUtils.parseTimes(data.config);
        if (data.audio != null && (this.pageTimes == null || this.pageTimes.length == 0)) {
            pageTimes = new int[1];
            // Example: config null and audio present gives an array of length 1 holding the
            // duration read from the audio's local path.
            this.pageTimes[0] = AppUtils.getAudioDuration(data.audio.localPath);
        }
    }

    public boolean isReady() {
        // Example: three photos where the second has no local path gives null photoUrls, so the
        // lesson is not ready even if its audio is local.
        if (this.data.photos.size() > 0) {
            if (this.photoUrls == null || this.photoUrls.size() == 0)
                return false;
            else {
                for (String url : this.photoUrls)
                    if (!FileUtils.exists(url))
                        return false;

                return this.data.audio == null || this.data.audio.localPath != null;
            }
        } else
            return this.data.audio == null || this.data.audio.localPath != null;
    }

    public String getAudioPath() {
        return this.data.audio != null ? this.data.audio.localPath : null;
    }

    public boolean hasAudioUrl() {
        return this.data.audio != null && this.data.audio.url != null;
    }

    public boolean hasVideoLocal() {
        return this.data.video != null && this.data.video.localPath != null;
    }

    public String getVideoPath() {
        return this.data.video != null ? (this.data.video.localPath != null ? this.data.video.localPath : this.data.video.url) : null;
    }

    public boolean hasVideoUrl() {
        return this.data.video != null && this.data.video.url != null;
    }

    /**
     * Assumes the lesson has a cover.
     */
    public String getCoverLocal() {
        return this.data.cover.localPath;
    }

    public int[] getPageTimes() {
        return this.pageTimes;
    }

    public String getTitle() {
        return this.data.title;
    }

    public int getPageInterval() {
        return this.data.pageInterval;
    }

    public ArrayList<BitmapSource> getPhotoItems() {
        ArrayList<BitmapSource> items = new ArrayList();
        String lessonPath = AppGlobals.globalVars.lessonDir + this.data.mediaId + File.pathSeparator + this.data.lessonId;
        FileUtils.createDir(lessonPath);
        for (int i = 0; i < this.data.photos.size(); ++i) {
            MediaFile file = this.data.photos.get(i);
            // One photo without a local path makes the whole result null rather than a partial
            // list.
            if (file.localPath == null)
                return null;
            items.add(ImageSource.createFixedSize(file.localPath));
        }

        return items;
    }

    public boolean hasPhotos() {
        return this.data.photos.size() > 0;
    }

    public ArrayList<String> listPhotoUrls() {
        ArrayList<String> items = new ArrayList();
        for (int i = 0; i < this.data.photos.size(); ++i) {
            MediaFile file = this.data.photos.get(i);
            if (file.localPath == null)
                return null;
            items.add(file.localPath);
        }

        return items;
    }

    public String getLessonId() {
        return this.data.lessonId;
    }

    public String getMediaId() {
        return this.data.mediaId;
    }

}
