/*
 * Wraps a BookRow holding a book's title, media id, cover URL, owner and download flag, and
 * carries the book's chapters in units, which ChapterList turns into display categories. Media and
 * share records overwrite the same three row fields. A book counts as fully downloaded only when
 * its row flag is set and every lesson cover in every chapter has its local cover file on disk.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.provider.table.BookRow;

import java.util.ArrayList;

public class Book {
    public ArrayList<Chapter> units;
    private BookRow row;

    public Book() {
        this.row = new BookRow();
    }

    public Book(BookRow row) {
        this.row = row;
    }

    public BookRow getRow() {
        return this.row;
    }

    public void applyMedia(SMedia m) {
        this.row.title = m.title;
        this.row.mediaId = m.mediaId;
        this.row.cover_url = m.snapshotUrl;
    }

    public void applyShare(SShare share) {
        this.row.title = share.title;
        this.row.mediaId = share.mediaId;
        this.row.cover_url = share.snapshotUrl;
    }

    public void setUserId(String userId) {
        this.row.userId = userId;
    }

    public boolean isDownload() {
        return this.row.isDownload;
    }

    public boolean isAllCoversDownloaded() {
        if (isDownload()) {
            for (Chapter unit : this.units)
                for (LessonCover l : unit.covers)
                    if (!FileUtils.exists(l.getRow().cover_local))
                        return false;
            return true;
        } else
            return false;
    }

    public String getMediaId() {
        return row.mediaId;
    }

}
