/*
 * Layout styles a Category can report; TaskCategory always reports CoverFlow.
 */
package com.quanevan.ymz.model.bookview;

public enum eCategoryShowtype {

    Grid,
    CoverFlow,
    PhotoShow;
}
