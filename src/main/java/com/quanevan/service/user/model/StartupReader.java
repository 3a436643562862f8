/*
 * Turns a StartupResponse into settings fields. Each key/value map in its baseUrls list is written
 * by reflection into the public field whose name equals the key; the two app version fields are
 * then copied directly. Every field starts as an empty string, so any setting the response omits
 * stays empty. Keys are matched exactly, including case, so renaming a field stops it from being
 * filled.
 */
package com.quanevan.service.user.model;

import com.quanevan.common.cominterface.iNoObfuscateMember;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 按 key/value 列表通过反射为同名字段赋值
 */
public class StartupReader implements iNoObfuscateMember {
    //基础URL
    public String MediaServiceBaseUrl="";       // 媒体服务，提供图片，音频，电影等文件的存取服务
    public String MessageServiceBaseUrl="";     // 消息服务，提供消息（如群组消息，评论等）收发服务
    public String UserServiceBaseUrl="";        // 用户服务， 提供用户登陆相关的服务
    public String SocialServiceBaseUrl="";      // 社交服务，包括组，好友管理等
    public String TranscodeServiceBaseUrl="";   //转码服务
    public String DiagnoseServiceBaseUrl="";    //错误诊断服务


    //上传图片和用户头像URL
    public String UploadMediaUrl="";            // 媒体上传URL
    public String GroupPhotoUplaodUrl="";       // 群组头像上传
    public String UserPhotoUploadUrl="";        // 用户头像上传

    public String MediaWebServerUrl = "";

    //版本
    public String appVersion = "";
    public String appVersionDesc = "";
    public String AboutUs = "";

    public StartupReader(StartupResponse rsp) {
        Class clazz = this.getClass();
        {
            // A null baseUrls list throws NullPointerException here. Entries are applied in list
            // order, so when a key repeats, its last value wins.
            for (Map<String, String> baseUrl: rsp.baseUrls) {
                String key = baseUrl.get("key");
                String value = baseUrl.get("value");

                try {
                    // A key that names no public field only prints a stack trace, and the loop
                    // moves on to the next entry.
                    Field field = clazz.getField(key);
                    field.set(this, value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // These are assigned after the loop, so they override any same-named entry in
            // baseUrls. AboutUs, by contrast, can only be set from the list.
            this.appVersion = rsp.appVersion;
            this.appVersionDesc = rsp.appVersionDesc;
        }
    }
}
