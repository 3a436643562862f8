/*
 * Contract that the book and task lists use for one displayable entry. It covers loading and
 * readiness, media capabilities, content accessors, submission and sharing, and a serializable
 * parameter for rebuilding the item. AbstractBookView supplies the readiness and content methods,
 * and its subclasses supply submit, openStory, load and the rest.
 */
package com.quanevan.ymz.model.bookview;

import android.app.Activity;
import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.cache.BitmapSource;

import java.util.ArrayList;

public interface BookViewItem {

    public void submit(Activity activity);

    public void openStory(Context context, boolean exist);

    public boolean isReady();

    /**
     * Implementations complete the callback with themselves as the result, either at once when
     * already ready or after downloading.
     */
    public void load(ProgressListener<BookViewItem> callback);

    public boolean isPlayable();

    public boolean isInteractive();

    public String getTitle();

    public int[] getPageNumbers();

    public int getPageCount();

    public String getSubtitle();

    public ArrayList<String> getWordList();

    public ArrayList<BitmapSource> getTrackList();

    /**
     * The returned parameter can be serialized and later turned back into an equivalent item
     * through createItem.
     */
    public BVStoryParameter getParameter();

    public String getSnapshotPath();

    public String getAnswerUrl();
}
