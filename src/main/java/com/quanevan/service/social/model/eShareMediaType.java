/*
 * Media kinds that can be shared: book or story.
 */
package com.quanevan.service.social.model;

public enum eShareMediaType {
    book,
    story
}
