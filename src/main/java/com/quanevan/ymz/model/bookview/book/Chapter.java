/*
 * Holds one chapter's title, its lesson covers in order, and how it is shown, which is cover flow
 * unless changed.
 */
package com.quanevan.ymz.model.bookview.book;

import com.quanevan.ymz.model.bookview.eCategoryShowtype;

import java.util.ArrayList;

public class Chapter {
    public eCategoryShowtype showType = eCategoryShowtype.CoverFlow;
    public String title;
    public ArrayList<LessonCover> covers = new ArrayList();

    public Chapter() {
    }
}
