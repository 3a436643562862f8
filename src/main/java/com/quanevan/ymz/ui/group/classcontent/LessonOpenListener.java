/*
 * Handles the end of loading a lesson. An interactive lesson opens the photo show in play mode, a
 * lesson with an answer URL plays directly, and a failed load shows a retry toast.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.book.CoverItem;
import com.quanevan.ymz.model.bookview.eBVShowType;

class LessonOpenListener implements ProgressListener<BookViewItem> {
    final LessonShareProvider parent;
    /**
     * The CoverItem that was loaded is kept because non-interactive lessons are played through it,
     * not through the loaded item.
     */
    final CoverItem lessonBook;

    LessonOpenListener(LessonShareProvider parent, CoverItem lessonBook) {
        this.parent = parent;
        this.lessonBook = lessonBook;
    }

    /**
     * Progress is ignored; the wrapping loading dialog gives the feedback.
     */
    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onComplete(boolean success, BookViewItem data) {
        if (success) {
            if (data.isInteractive()) {
                parent.openPhotoShow(data, eBVShowType.Play);
            } else {
                // A non-interactive lesson without an answer URL does nothing.
                if (data.getAnswerUrl() != null) {
                    lessonBook.play(parent.activity);
                }
            }
        } else {
            Toast.makeText(parent.activity, "故事打开失败，请稍候重新打开", Toast.LENGTH_SHORT).show();
        }
    }
}
