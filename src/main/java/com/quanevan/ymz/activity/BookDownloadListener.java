/*
 * Handles the end of the shared-book download opened through SharedBookMediaCallback. It dismisses
 * MainActivity's loading dialog. On success it records the media's book version as the
 * knowledge-base version in the kids settings and saves them; on failure it shows a short toast.
 */
package com.quanevan.ymz.activity;

import android.util.Log;
import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.media.model.GetMediaResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.Book;

class BookDownloadListener implements ProgressListener<Book> {
    final SharedBookMediaCallback parent;

    final GetMediaResponse response;

    BookDownloadListener(SharedBookMediaCallback parent, GetMediaResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onProgress(long bytes, long totalBytes) {

    }

    @Override
    public void onComplete(boolean success, Book data) {
        // Dismissed on both outcomes, which ends the popup shown by ShareBookClickListener.
        parent.parent.handler.activity.loadingDialog.dismiss();
        if (success) {
            // SharedBookMediaCallback passes this stored version to openBookView on the next run.
            AppGlobals.kidsSetting.knowledgebaseVersion = response.media.bookVersion;
            Log.v("setKnowledageBaseBtn", "version:" + response.media.bookVersion);
            AppGlobals.kidsSetting.save(AppGlobals.appContext);
        } else
            Toast.makeText(parent.parent.handler.activity, "下载书籍失败", Toast.LENGTH_SHORT).show();
    }
}
