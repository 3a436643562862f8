/*
 * Serializable record of one share, mixing media details, play and like counters, assignment dates
 * and status, and the sharing user.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.SElmReview;
import com.quanevan.service.user.model.SUser;

import java.io.Serializable;

/**
 * Share对象
 */
public class SShare implements Serializable {

    /**
     * 评论次数
     */
    public int commentCount;

    /**
     * 共享内容的类型
     */
    public String contentType;

    /**
     * 分享时间
     */
    public String date;

    /**
     * 描述
     */
    public String description;

    /**
     * 时长
     */
    public int duration;

    /**
     * 截止日期
     */
    public String endDate;

    public int flower;

    /**
     * 分组ID
     */
    public String groupId;

    /**
     * 课程ID
     */
    public String lessonId;

    public int likeCount;

    /**
     * book，story的ID
     */
    public String mediaId;

    /**
     * 播放次数
     */
    public int playCount;

    /**
     * Serializing an SShare with a non-null review or user needs those classes to be Serializable
     * too, or Java serialization throws NotSerializableException.
     */
    public SElmReview review;

    /**
     * 分享ID
     */
    public String shareId;

    public String smileUrl;

    /**
     * Media封面url
     */
    public String snapshotUrl;

    /**
     * 开始日期
     */
    public String startDate;

    /**
     * assignment状态
     */
    public String status;

    /**
     * 分享的title
     */
    public String title;

    /**
     * 分享的用户
     */
    public SUser user;

    /**
     * workcell类型
     */
    public eWorkcellType workcellType;
}
