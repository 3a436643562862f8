/*
 * Profile response combining the user's profile, institution, advertising institution and
 * location.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class MyProfileResponse extends ServiceResponse {
    public SUserProfile userProfile;
    public SInstitution institution;    // 机构信息
    public SInstitution adInst;         // 广告信息
    public SLocation location;
}
