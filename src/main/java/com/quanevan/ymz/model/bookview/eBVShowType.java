/*
 * Names three show modes for a book view: Play, Record and Listen.
 */
package com.quanevan.ymz.model.bookview;

public enum eBVShowType {

    Play,
    Record,
    Listen

}
