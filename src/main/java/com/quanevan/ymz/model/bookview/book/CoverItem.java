/*
 * Presents one lesson cover as a playable book-view item whose video comes from a local file when
 * one is recorded, otherwise from its URL. Playing online also starts a background download, and
 * CoverDownloadCallback stores the saved path on the cover row, so the next play is local. The
 * user's saved record for the cover's media and lesson is looked up once at construction and used
 * when sharing.
 */
package com.quanevan.ymz.model.bookview.book;

import android.app.Activity;
import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.LocalRecordModel;
import com.quanevan.ymz.model.bookview.AbstractBookView;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.progress.EmptyProgressListener;
import com.quanevan.ymz.provider.table.eCacheAssetType;
import com.quanevan.ymz.tools.ShareHelper;

public class CoverItem extends AbstractBookView {
    LessonCover cover;
    private LocalRecordModel page;

    public CoverItem(LessonCover cover) {
        super(cover.getLessonId());
        this.page = AppGlobals.currentUser.session.getRecord(cover.getMediaId(), cover.getLessonId());
        this.cover = cover;
    }

    @Override
    public void submit(Activity activity) {
    }

    @Override
    public void openStory(Context context, boolean usePara) {
        if (usePara)
            ShareHelper.shareRecord(context, this.page.getRecord(), book);
        else
            super.openBook(context);
    }

    public void play(Context context) {
        // A cover without a video URL does nothing; with both URL and local path it plays the file
        // and touches the lesson's video entry in the notice store.
        if (this.isRecordable()) {
            if (this.isListenable()) {
                AppGlobals.noticeStore.touch(eCacheAssetType.LessonVideo, cover.getLessonId());
                AppGlobals.globalVars.videoPlayer.playLocal(context, this.cover.getVideoLocal(), cover.getLessonTitle());
            } else {
                AppGlobals.globalVars.videoPlayer.playOnline(context, this.cover.getVideoUrl(), cover.getLessonTitle());
                // The empty listener discards the result, but the download still records the local
                // path on success.
                this.resolveVideoPath(new EmptyProgressListener());
            }
        }
    }

    @Override
    public void load(final ProgressListener<BookViewItem> callback) {
        if (isReady())
            callback.onComplete(true, this);
        else
            super.loadBookAsync(callback);
    }

    public void resolveVideoPath(final ProgressListener<String> callback) {
        // Reports the local path without downloading when one is recorded; with no video URL it
        // reports failure with a null path.
        if (isRecordable()) {
            if (isListenable())
                callback.onComplete(true, this.cover.getVideoLocal());
            else
                AppGlobals.userStore.downloadFile(this.cover.getMediaId(), this.cover.getLessonId(), this.cover.getVideoUrl(), new CoverDownloadCallback(this, callback));
        } else
            callback.onComplete(false, null);
    }

    @Override
    public boolean isRecordable() {
        return this.cover.hasVideoUrl();
    }

    @Override
    public boolean isListenable() {
        return this.cover.hasLocalVideo();
    }

    @Override
    public String getSubtitle() {
        return this.cover != null ? this.cover.getLessonTitle() : null;
    }

    @Override
    public BVStoryParameter getParameter() {
        return new BVStoryParameter(this.cover);
    }

    @Override
    public String getSnapshotPath() {
        return this.cover.getCoverLocal();
    }

    @Override
    public String getAnswerUrl() {
        // Prefers the local file over the URL; a cover with a local video but no URL still yields
        // null.
        return isRecordable() ? (this.cover.hasLocalVideo() ? this.cover.getVideoLocal() : this.cover.getVideoUrl()) : null;
    }

}
