/*
 * Argument object describing a share of a book, story or lesson. Its factories fix the content
 * type so callers need not pick it.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.model.eContentType;

/**
 * 分享的参数对象
 */
public class SShareCountArgu {
    public SShareCountArgu(){

    }

    public SShareCountArgu(String shareType, String mediaId, eContentType mediaType){
        this.shareType = shareType;
        this.mediaId = mediaId;
        this.contentType = mediaType;

    }

    /**
     * Always sets contentType to EduLesson, whatever lesson id is given. Calling either
     * three-argument constructor with a literal null as the third argument does not compile,
     * because both overloads match equally.
     */
    public SShareCountArgu(String shareType, String mediaId, String lessionId){
        this.shareType = shareType;
        this.mediaId = mediaId;
        this.lessonId = lessionId;
        this.contentType = eContentType.EduLesson;
    }

    /**
     * The book and story factories leave lessonId null, and no constructor or factory sets
     * shareUrl.
     */
    public static SShareCountArgu createShareBook(String shareType, String mediaId){
        return new SShareCountArgu(shareType,mediaId, eContentType.EduBook);
    }

    public static SShareCountArgu createShareStory(String shareType, String mediaId){
        return new SShareCountArgu(shareType,mediaId, eContentType.EduStory);
    }


    public static SShareCountArgu createShareLesson(String shareType, String mediaId, String lessionId){
        return new SShareCountArgu(shareType,mediaId, lessionId);
    }


    /**
     * 分享的类型
     */
    public String shareType;

    /**
     * MediaID(Book/Lesson/Story/ID)
     */

    public String mediaId;

    /**
     * 媒体的URL（可能为空）
     */
    public String shareUrl;


    /**
     * 要分享的Media的类型
     */
    public eContentType contentType;

    /**
     * 分享课程的时候需要
     */
    public String lessonId;

}
