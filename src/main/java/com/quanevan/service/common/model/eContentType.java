/*
 * Kinds of content a ContentBase can hold, stored in its contentType field.
 */
package com.quanevan.service.common.model;

public enum eContentType {
    SMIL,
    Gif,
    Video4Gif,
    EduBook,
    EduBookURL,
    EduStory,
    TaskPhoto,
    TaskAudio,
    AnswerPhoto,
    AnswerAudio,
    //微课作业
    EduLesson,
    EduWorkcell,

    ReviewAudio,

}
