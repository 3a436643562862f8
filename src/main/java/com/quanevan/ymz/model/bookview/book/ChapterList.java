/*
 * Adapts a Book to the CategoryList interface, building one ChapterItem per chapter at
 * construction; a book whose units are null gives an empty list.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.CategoryList;

import java.util.ArrayList;

public class ChapterList implements CategoryList {
    private Book book;
    private ArrayList<ChapterItem> items = new ArrayList<>();

    public ChapterList(Book book) {
        this.book = book;
        if (book.units != null)
            for (Chapter c : book.units)
                this.items.add(new ChapterItem(c));
    }

    @Override
    public int getCategoryCount() {
        return this.items.size();
    }

    @Override
    public Category getCategory(int index) {
        // An index outside 0 to count minus one returns null rather than throwing.
        return (index >= 0 && index < this.items.size()) ? this.items.get(index) : null;
    }
}
