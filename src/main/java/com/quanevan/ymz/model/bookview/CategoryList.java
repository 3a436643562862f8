/*
 * An indexed list of Category groups for a sectioned display.
 */
package com.quanevan.ymz.model.bookview;

public interface CategoryList {

    public abstract int getCategoryCount();

    public abstract Category getCategory(int index);
}
