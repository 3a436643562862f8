/*
 * Holds the signed-in user's state: a persistable Profile of identity and account fields, the
 * user's groups and a session cache. The profile is first filled from a login reply. It is then
 * refreshed from the profile service, which overwrites and saves it on success and retries on most
 * failures. Small helpers check the user's role and whether an id belongs to this user.
 */
package com.quanevan.ymz.model;

import android.util.Log;

import com.quanevan.common.prefs.PrefsModel;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.MyProfileResponse;
import com.quanevan.service.user.model.SInstitution;
import com.quanevan.service.user.model.SLocation;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.cache.LocalRecordCache;

import java.util.List;

public class User {
    public LocalRecordCache session;

    public List<SGroupInfo> groups;

    /**
     * Created empty with the user, so its fields are null or false until a fill method runs.
     */
    public Profile profile = new Profile();

    /**
     * Inner class, so each Profile is tied to its User. save(appContext) persists it through
     * PrefsModel after a successful refresh.
     */
    public class Profile extends PrefsModel {

        public String token;
        public String deviceGuid;
        public String registerType;

        public String nickname;
        public String photourl;
        public String userId;
        public String username;
        public String gender;
        public String birthday;
        public boolean hasQQ;
        public boolean hasWeixin;
        public boolean isvalidate;
        public String mobile;
        public eGroupRole role;
        public String instId;
        public String hxUsername;
        public SLocation location;
        public SInstitution institution;
        public SInstitution adInst;
        public Profile() {
        }

        /**
         * Copies the token, device id, register type and identity fields from a login reply.
         * authResponse.user must not be null. Role, mobile, location and institution fields are
         * left as they were.
         */
        public void fromAuthResponse(AuthResponse authResponse) {
            this.token = authResponse.token;
            this.deviceGuid = authResponse.deviceGuid;
            this.registerType = authResponse.registerType;

            this.nickname = authResponse.user.nickname;
            this.photourl = authResponse.user.photourl;
            this.userId = authResponse.user.userId;
            this.username = authResponse.user.username;
            this.gender = authResponse.user.gender;
            this.birthday = authResponse.user.birthday;
            this.hxUsername = authResponse.user.hxUsername;
        }

        /**
         * Overwrites the account details from a profile reply. Token, device id, photourl,
         * username and hxUsername are not touched, so the values from login survive.
         * response.userProfile must not be null.
         */
        public void fromMyProfileResponse(MyProfileResponse response) {
            this.nickname = response.userProfile.nickname;
            this.birthday = response.userProfile.birthday;
            this.userId = response.userProfile.userId;
            this.gender = response.userProfile.gender;
            this.location = response.location;
            this.institution = response.institution;
            this.adInst = response.adInst;
            this.hasQQ = response.userProfile.hasQQ;
            this.hasWeixin = response.userProfile.hasWeixin;
            this.isvalidate = response.userProfile.isvalidate;
            this.mobile = response.userProfile.mobile;
            this.instId = response.userProfile.instId;
            this.role = response.userProfile.role;
            this.registerType = response.userProfile.registerType;
        }

        /**
         * Builds a service-side user from this profile with identity, role and mobile. Location
         * and institution data are not carried over.
         */
        public SUser toSUser() {
            SUser u = new SUser();
            u.nickname = this.nickname;
            u.photourl = this.photourl;
            u.userId = this.userId;
            u.username = this.username;
            u.gender = this.gender;
            u.birthday = this.birthday;
            u.hxUsername = this.hxUsername;
            u.role = this.role;
            u.mobile = this.mobile;

            return u;
        }
    }

    /**
     * Asks the profile service for the current profile, allowing at most count attempts in total.
     * For example, with count 3, two failures followed by a success means three calls, with an
     * error shown after each failure. The listener is called once, after the last attempt, with
     * that attempt's response and exception.
     */
    final void updateMyProfile(final ResponseListener<MyProfileResponse> listener, final int count) {
        // the token itself is not written to the log
        Log.v("GetMyProfile", String.format("call updateMyProfile token:%s", AppGlobals.currentUser.profile.token != null ? "***" : null));
        CommonServiceApi.userService.getMyProfile(new ResponseListener<MyProfileResponse>() {
            @Override
            public void onResult(MyProfileResponse response, Exception e) {
                // ServiceResult folds the response and exception into one success check.
                ServiceResult result = new ServiceResult(response, e);
                Log.v("GetMyProfile", String.format("return updateMyProfile token:%s", AppGlobals.currentUser.profile.token != null ? "***" : null));
                if (result.isSuccess()) {
                    // Profile fields are updated, then saved, before the listener runs, so the
                    // listener sees the new values.
                    profile.fromMyProfileResponse(response);
                    User.this.profile.save(AppGlobals.appContext);
                } else if (result.error == null || result.error.code != ErrorInfoMapping.ErrorCode5) { // 无归属机构时，会出现
                    AppGlobals.safeShowError(result, "错误");
                    // The recursive call owns the listener from here on. Returning stops this
                    // attempt from also calling it.
                    if (count > 1) {
                        updateMyProfile(listener, count - 1);
                        return;
                    }
                }

                // Reached on success, on ErrorCode5, or when no attempts are left. listener may be
                // null.
                if (listener != null)
                    listener.onResult(response, e);
            }
        });
    }

    public void refreshMyProfile(final ResponseListener<MyProfileResponse> listener) {
        // Allows up to three attempts in total.
        updateMyProfile(listener, 3);
    }

    /**
     * True only for group admin or group teacher. A null role gives false.
     */
    public boolean isAdminOrTeacher(){
        return profile.role == eGroupRole.groupAdmin || profile.role == eGroupRole.groupTeacher;
    }

    public boolean isCurrentUser(String userId){
        // A null id is never treated as the current user's.
        return userId!= null && userId.equals(profile.userId);
    }
}
