/*
 * Final step of the sleep-assistance flow. It dismisses the loading dialog. On a successful
 * download it saves the media's book version as the sleep-assistance version and assigns fixed
 * display types to the book's first units. On failure it shows a toast and changes no settings.
 */
package com.quanevan.ymz.activity;

import android.util.Log;
import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.media.model.GetMediaResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.eCategoryShowtype;
import com.quanevan.ymz.model.bookview.book.Book;

class SleepBookDownloadListener implements ProgressListener<Book> {
    final SleepMediaCallback parent;

    final GetMediaResponse response;

    SleepBookDownloadListener(SleepMediaCallback parent, GetMediaResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onProgress(long bytes, long totalBytes) {

    }

    @Override
    public void onComplete(boolean success, Book data) {
        parent.handler.activity.loadingDialog.dismiss();
        if (success) {
            // SleepMediaCallback passes this stored version to openBookView on the next run.
            AppGlobals.kidsSetting.sleepAssistanceVersion = response.media.bookVersion;
            Log.v("setSleepAssistanceBtn", "version:" + response.media.bookVersion);
            AppGlobals.kidsSetting.save(AppGlobals.appContext);

            // Up to the first three units get show types in the order CoverFlow, Grid, PhotoShow.
            // A two-unit book gets only the first two, an empty book gets none, and units after
            // the third keep their own type.
            if (data.units.size() > 0) {
                data.units.get(0).showType = eCategoryShowtype.CoverFlow;
                if (data.units.size() > 1) {
                    data.units.get(1).showType = eCategoryShowtype.Grid;
                    if (data.units.size() > 2) {
                        data.units.get(2).showType = eCategoryShowtype.PhotoShow;
                    }
                }
            }
        } else
            Toast.makeText(parent.handler.activity, "下载书籍失败", Toast.LENGTH_SHORT).show();
    }
}
