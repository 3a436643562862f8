/*
 * Task item for record tasks, which may also carry a recorded story the user already submitted.
 * Both the constructor and load try the local cache first. isReady requires the lesson and, when
 * media was submitted, the story as well. load downloads whatever is missing through one shared
 * DownloadManager and picks a single callback to tell the caller.
 */
package com.quanevan.ymz.model.bookview.task;

import android.app.Activity;
import android.content.Context;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.book.StoryAudio;
import com.quanevan.ymz.model.task.TaskElement;
import com.quanevan.ymz.provider.table.StoryRow;
import com.quanevan.ymz.tools.ShareHelper;

public class RecordTaskItem extends TaskItem {

    /**
     * Set from the cache or by RecordStoryCallback; it stays null when no media was submitted.
     */
    StoryAudio story;

    public RecordTaskItem(TaskElement taskElement) {
        super(taskElement);
        if (this.taskElement.hasSubmittedMedia()) {
            StoryRow storyRow = AppGlobals.cacheStore.getStory(this.taskElement.answer.mediaId);
            if (storyRow != null) {
                this.story = new StoryAudio(storyRow);
            }
        }
    }

    @Override
    public void submit(Activity activity) {

    }

    @Override
    public void openStory(Context context, boolean answered) {
        // An answered task shares the submitted story only when media exists; an answered task
        // without media does nothing.
        if (answered) {
            if (this.taskElement.hasSubmittedMedia()) {
                ShareHelper.shareStory(context, this.taskElement.answer.mediaId, this.book, AppGlobals.currentUser.profile.nickname, true);
            }
        }
        else {
            super.openBook(context);
        }
    }

    @Override
    public boolean isReady() {
        // Example: with the book ready, media submitted and story still null, this returns false
        // even though super.isReady is true.
        return super.isReady() && (!this.taskElement.hasSubmittedMedia() || this.story != null);
    }

    @Override
    public void load(ProgressListener<BookViewItem> callback) {
        // Checking the cache first can avoid a download when the story was stored after this item
        // was built.
        if (this.story == null && this.taskElement.hasSubmittedMedia()) {
            StoryRow storyRow = AppGlobals.cacheStore.getStory(this.taskElement.answer.mediaId);
            if (storyRow != null) {
                this.story = new StoryAudio(storyRow);
            }
        }
        boolean bookDone = super.isReady();
        boolean storyDone = this.story != null || !this.taskElement.hasSubmittedMedia();
        if (bookDone && storyDone) {
            callback.onComplete(true, this);
        }
        else {
            // The story and book downloads both go through this one manager instance.
            DownloadManager manager = new DownloadManager();
            // the story download reports to the caller only when the book needs no download
            if (!storyDone) {
                // Example: with bookDone false and storyDone false, notify is false, so only
                // RecordBookCallback calls back; with bookDone true, this callback is the one that
                // reports.
                AppGlobals.cacheStore.loadStory(manager, this.taskElement.answer.mediaId, new RecordStoryCallback(this, bookDone, callback));
            }
            if (!bookDone) {
                AppGlobals.userStore.fetchLessonWith(manager, this.lessonId, new RecordBookCallback(this, callback));
            }
        }
    }

    @Override
    public BVStoryParameter getParameter() {
        return new BVStoryParameter(super.taskElement);
    }
}
