/*
 * Wraps one lesson in the BookViewItem contract, so screens can query a lesson's media and content
 * whether or not its data has been loaded yet. The constructor takes whatever lesson data the user
 * store already holds. loadBookAsync fetches the lesson only when that data is missing or not
 * ready, and BookLoadCallback writes the fetched result back into the public book field. Every
 * query guards against a null book, so it is safe to call before loading finishes, but it returns
 * null, false or 0 in that case.
 */
package com.quanevan.ymz.model.bookview;

import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.LessonView;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.tools.ShareHelper;

import java.util.ArrayList;

public abstract class AbstractBookView implements BookViewItem {

    /**
     * Kept so loadBookAsync can fetch the lesson later when the cached copy is missing or not
     * ready.
     */
    protected String lessonId;
    /**
     * Public and mutable: BookLoadCallback and RecordBookCallback replace it after a successful
     * fetch; it stays null when neither the cache nor a fetch supplied data.
     */
    public LessonView book;

    public AbstractBookView(String lessonId) {
        this.lessonId = lessonId;
        // May be null when the lesson is not cached yet; the other methods all check for null
        // rather than assume data is present.
        this.book = AppGlobals.userStore.getLessonData(lessonId);
    }

    /**
     * Does nothing when no lesson data is present, so call it only after isReady or a successful
     * load.
     */
    public void openBook(Context context) {
        if (this.book != null) {
            ShareHelper.shareLesson(context, this.book, true);
        }
    }

    public void loadBookAsync(ProgressListener<BookViewItem> callback) {
        // When the data is already ready, the callback completes at once on the caller's thread
        // and no fetch or progress event happens.
        if (this.book != null && this.book.isReady()) {
            callback.onComplete(true, this);
        }
        else {
            // BookLoadCallback stores the fetched view into book before forwarding completion, so
            // the caller sees an updated item.
            AppGlobals.userStore.fetchLesson(this.lessonId, new BookLoadCallback(this, callback));
        }
    }

    @Override
    public boolean isReady() {
        return this.book != null && this.book.isReady();
    }

    @Override
    public boolean isPlayable() {
        return this.book != null && this.book.hasAudioUrl();
    }

    @Override
    public boolean isInteractive() {
        return this.book != null && this.book.hasPhotos();
    }

    public boolean isRecordable() {
        return this.book != null && this.book.hasVideoUrl();
    }

    public boolean isListenable() {
        return this.book != null && this.book.hasVideoLocal();
    }

    /**
     * The accessors from here down follow one pattern: they delegate to the lesson when present,
     * and otherwise return null (or 0 for the page count).
     */
    @Override
    public String getTitle() {
        return this.book != null ? this.book.getAudioPath() : null;
    }

    @Override
    public int[] getPageNumbers() {
        return this.book != null ? this.book.getPageTimes() : null;
    }

    @Override
    public int getPageCount() {
        return this.book != null ? this.book.getPageInterval() : 0;
    }

    @Override
    public String getSubtitle() {
        return this.book != null ? this.book.getTitle() : null;
    }

    @Override
    public ArrayList<String> getWordList() {
        return this.book != null ? this.book.listPhotoUrls() : null;
    }

    @Override
    public ArrayList<BitmapSource> getTrackList() {
        return this.book != null ? this.book.getPhotoItems() : null;
    }
}
