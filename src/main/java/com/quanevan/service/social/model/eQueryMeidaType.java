/*
 * Media type values, running from all through workcell.
 */
package com.quanevan.service.social.model;

public enum eQueryMeidaType {
    all,
    book,
    story,
    lesson,
    knowledge,
    quide,
    lulaby,
    workcell
}
