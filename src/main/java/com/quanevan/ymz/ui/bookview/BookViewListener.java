package com.quanevan.ymz.ui.bookview;

import com.quanevan.ymz.model.bookview.Category;

public interface BookViewListener {

    /**
     * Reports the category and page position, and whether a page click caused it.
     */
    void onPageChanged(Category category, int pagePos, boolean ispageclick);

    /**
     * Shows (View.VISIBLE) or hides (View.INVISIBLE) the page view.
     */
    void setVisibility(int visibility);
}
