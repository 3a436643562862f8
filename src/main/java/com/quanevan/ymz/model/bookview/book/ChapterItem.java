/*
 * Adapts a Chapter to the Category interface, wrapping each of its lesson covers in a CoverItem
 * once at construction, so later changes to the chapter's cover list are not seen, while name and
 * show type are read live.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.eCategoryShowtype;

import java.util.ArrayList;

public class ChapterItem implements Category {
    private Chapter chapter;
    private ArrayList<CoverItem> covers = new ArrayList<>();

    public ChapterItem(Chapter chapter) {
        this.chapter = chapter;
        for (LessonCover cover : chapter.covers)
            this.covers.add(new CoverItem(cover));
    }

    @Override
    public int getItemCount() {
        return this.covers.size();
    }

    @Override
    public BookViewItem getItem(int index) {
        // Out-of-range indexes, including negative ones, yield null instead of throwing.
        return (index >= 0 && index < this.covers.size()) ? this.covers.get(index) : null;
    }

    @Override
    public String getName() {
        return this.chapter.title;
    }

    @Override
    public eCategoryShowtype getShowType() {
        return this.chapter.showType;
    }
}
