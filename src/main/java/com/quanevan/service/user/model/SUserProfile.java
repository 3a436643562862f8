/*
 * Full user profile: nickname and real name, mobile and landline, signature, account type, whether
 * the mobile is verified, and the role in the current institution. It also holds secondary
 * contacts, homepage, institution id, the login QR image URL, a self-introduction, and the hasQQ
 * and hasWeixin flags.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.social.model.eGroupRole;

public class SUserProfile {
    public String userId;
    public String nickname;         // 用户昵称
    public String realname;         // 用户真实姓名
    public String gender;
    public String birthday;
    public String mobile;           // 手机
    public String telephone;        // 固定电话
    public String signature;        // 个性签名
    public String registerType;     //账户类型
    public boolean isvalidate;      //手机是否已验证
    public eGroupRole role;         // 在当前机构内的角色信息(role)

    public String im;
    public String email2;
    public String mobile2;
    public String im2;
    public String homepage;
    public String comefrom;
    public String instId;
    public String tdcImgUrl;        // 登录二维码url
    public String selfIntroduce;    // 个人介绍

    public boolean hasQQ;
    public boolean hasWeixin;
}
