/*
 * A named, indexed group of BookViewItems with its display layout.
 */
package com.quanevan.ymz.model.bookview;

public interface Category {

    public int getItemCount();

    public BookViewItem getItem(int i);

    public String getName();

    public eCategoryShowtype getShowType();
}
