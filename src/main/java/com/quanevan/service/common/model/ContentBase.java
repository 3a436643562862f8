/*
 * Serializable content record with public fields: title, date, description, media id, content type
 * and snapshot URL.
 */
package com.quanevan.service.common.model;

import com.quanevan.common.cominterface.iNoObfuscateMember;

import java.io.Serializable;

public class ContentBase implements iNoObfuscateMember, Serializable {
    public String title;
    public String date;//日期
    public String desc;//描述
    public String mediaId;
    public eContentType contentType;
    public String snapshotUrl;//缩略图

}
