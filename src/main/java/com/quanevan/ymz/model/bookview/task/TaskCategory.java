/*
 * An ordered group of TaskItems that is always shown as a CoverFlow. Items keep the order they
 * were added in. getItems returns the live list, which TaskCategories walks for preloading and
 * readiness checks.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.eCategoryShowtype;

import java.util.ArrayList;

public class TaskCategory implements Category {

    private ArrayList<TaskItem> items;
    private String name;

    public TaskCategory(String name) {
        this.items = new ArrayList<>();
        this.name = name;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BookViewItem getItem(int i) {
        // Returns null for an out-of-range index instead of throwing.
        return i >= 0 && i < this.items.size() ? this.items.get(i) : null;
    }

    public void addItem(TaskItem item) {
        this.items.add(item);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public eCategoryShowtype getShowType() {
        return eCategoryShowtype.CoverFlow;
    }

    /**
     * Returns the internal list itself, so changes to it affect this category.
     */
    public ArrayList<TaskItem> getItems() {
        return this.items;
    }
}
