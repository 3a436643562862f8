/*
 * Tags whether a BVStoryParameter holds a lesson cover or a task.
 */
package com.quanevan.ymz.model.bookview;

public enum eBookViewType {
    book,
    task;
}
