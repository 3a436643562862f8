/*
 * Sends user-account requests to the user service's /user path: listing, finding and fetching
 * users, reading and updating the profile, sending SMS codes, uploading a photo, logging in,
 * registering, changing or resetting the password, binding an account and logging out. Each public
 * method either builds a runnable or delegates to a request class in this package, which reads
 * mHandler from the instance passed to it. Every path then sets the caller's callback, chooses an
 * HTTP method, adds the token header only where the call acts for the logged-in user, and passes
 * the runnable to RunInThread, so the method returns before the response arrives.
 */
package com.quanevan.service.user;

import android.os.Handler;

import com.google.gson.Gson;
import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.service.social.model.UserInfoResponse;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.FindUsersResponse;
import com.quanevan.service.user.model.GetUserResponse;
import com.quanevan.service.user.model.MyProfileResponse;
import com.quanevan.service.user.model.PasswordArgu;
import com.quanevan.service.user.model.PhotoUploadResponse;
import com.quanevan.service.user.model.SLocation;
import com.quanevan.service.user.model.StartupResponse;
import com.quanevan.service.user.model.gson_UpdateUsernameOption;

public class UserService extends BaseService {

    public UserService(Handler handler) {
        super(handler);
    }

    public String getUserUrl() {
        return ServiceConfig.sInst.UserServiceBaseUrl + "/user";
    }

    /**
     * Sends a GET to ListUsers with startPos and endPos as query parameters. Unlike the
     * institution listing, it sends no token header.
     */
    public void listUsers(int startPos, int endPos, final ResponseListener<UserListResponse> callback) {
        JsonServiceRunnable action = new JsonServiceRunnable<>(getUserUrl(), "ListUsers", UserListResponse.class);
        action.setHandler(mHandler);
        action.setResponseListener(callback);

        action.addQueryParam("startPos", startPos);
        action.addQueryParam("endPos", endPos);

        action.setRequestExecutor(RequestExecutors.get());

        RunInThread(action);
    }


    /**
     * Sends a GET to Startup with no parameters and no token header; the result comes back as
     * StartupResponse.
     */
    public void getStartup(final ResponseListener<StartupResponse> callback) {
        ServiceRunnable<StartupResponse> myProfile = new ServiceRunnable<StartupResponse>(getUserUrl(), "Startup", StartupResponse.class);
        myProfile.setHandler(mHandler);
        myProfile.setResponseListener(callback);

        myProfile.setRequestExecutor(RequestExecutors.get());
        RunInThread(myProfile);
    }

    /**
     * Sends a GET to FindUsers with the option's enum name as an extra path segment and searchKey
     * as a query parameter. No token header is sent.
     */
    public void findUsers(eFindUserOption findUserOption, String searchKey, final ResponseListener<FindUsersResponse> callback) {
        ServiceRunnable<FindUsersResponse> authAsyncTask = new ServiceRunnable<FindUsersResponse>(getUserUrl(), "FindUsers", FindUsersResponse.class);
        authAsyncTask.setHandler(mHandler);
        authAsyncTask.setResponseListener(callback);
        authAsyncTask.setRequestExecutor(RequestExecutors.get());

        authAsyncTask.appendPath(findUserOption.toString());
        authAsyncTask.addQueryParam("searchKey", searchKey);

        RunInThread(authAsyncTask);
    }

    public enum eUpdateProfileKey {
        nickname, gender, birthday
    }

    /**
     * Builds the body by hand as {"UserProfile": {key: value}}, where the key is the enum name;
     * for example, nickname and "Tom" give {"UserProfile": {"nickname" : "Tom"}}. String.valueOf
     * turns a null value into the text null, so the quoted string "null" is sent rather than a
     * JSON null. The body is PUT to MyProfile with the token header.
     */
    public void updateProfile(eUpdateProfileKey key, String values, final ResponseListener<ServiceResponse> callback) {
        // the value is written as an escaped JSON string
        String profileJson = "{\"UserProfile\": {\"" + key.toString() + "\" : " + new Gson().toJson(String.valueOf(values)) + "}} ";

        ServiceRunnable<ServiceResponse> serviceRunnable = new ServiceRunnable<ServiceResponse>(getUserUrl(), "MyProfile", ServiceResponse.class);
        serviceRunnable.setHandler(mHandler);
        serviceRunnable.setResponseListener(callback);
        serviceRunnable.setRequestExecutor(RequestExecutors.put());
        serviceRunnable.addTokenHeader();
        serviceRunnable.setBody(profileJson);
        RunInThread(serviceRunnable);
    }


    /**
     * Delegates to SetLocationRequest, which POSTs the location to SetLocation with the token
     * header.
     */
    public void setLocation(SLocation location, final ResponseListener<ServiceResponse> callback) {
        SetLocationRequest locationRequest = new SetLocationRequest(this, getUserUrl(), "SetLocation", ServiceResponse.class, location, callback);
        RunInThread(locationRequest);
    }

    /**
     * Sends a GET to the user URL with no modifier, so the user id is the only path segment after
     * /user. The token header is sent.
     */
    public void getUserInfo(String userId, final ResponseListener<UserInfoResponse> callback) {
        JsonServiceRunnable getUserInfoExecutor = new JsonServiceRunnable<UserInfoResponse>(getUserUrl(), UserInfoResponse.class);
        getUserInfoExecutor.setHandler(mHandler);
        getUserInfoExecutor.setResponseListener(callback);

        getUserInfoExecutor.appendPath(userId);

        getUserInfoExecutor.addTokenHeader();

        getUserInfoExecutor.setRequestExecutor(RequestExecutors.get());
        RunInThread(getUserInfoExecutor);
    }

    public enum eSMSType {
        register, bind, password
    }

    /**
     * POSTs to SMS, with the phone number and then the type name as path segments. Only the bind
     * type carries the token header; register and password requests go without it.
     */
    public void sendSms(String tel, eSMSType smsType, final ResponseListener<ServiceResponse> callback) {
        ServiceRunnable<ServiceResponse> smsSendExecutor = new ServiceRunnable<ServiceResponse>(getUserUrl(), "SMS", ServiceResponse.class);
        smsSendExecutor.setHandler(mHandler);
        smsSendExecutor.setResponseListener(callback);
        if (smsType == eSMSType.bind) {
            smsSendExecutor.addTokenHeader();
        }
        smsSendExecutor.appendPath(tel);
        smsSendExecutor.appendPath(smsType.toString());

        smsSendExecutor.setRequestExecutor(RequestExecutors.post());
        RunInThread(smsSendExecutor);
    }

    /**
     * Posts to the separately configured photo upload URL rather than the /user path.
     * PhotoUploadRequest packs the file name, size and target id into the upload.
     */
    public void uploadPhoto(String fullFilename, String targetId, long totalSize, final ResponseListener<PhotoUploadResponse> callback) {
        String url = ServiceConfig.sInst.UserPhotoUploadUrl;
        PhotoUploadRequest executor = new PhotoUploadRequest(this, url, PhotoUploadResponse.class, totalSize, fullFilename, targetId, callback);
        RunInThread(executor);
    }

    /**
     * Sends a PUT to Login with the username and password appended as path segments. There is no
     * body and no token header.
     */
    public void login(String username, String password, final ResponseListener<AuthResponse> callback) {
        ServiceRunnable<AuthResponse> authAsyncTask = new ServiceRunnable<AuthResponse>(getUserUrl(), "Login", AuthResponse.class);
        authAsyncTask.setHandler(mHandler);
        authAsyncTask.setResponseListener(callback);
        authAsyncTask.setRequestExecutor(RequestExecutors.put());
        authAsyncTask.appendPath(username);
        authAsyncTask.appendPath(password);
        RunInThread(authAsyncTask);
    }

    /**
     * PUTs the mobile number, SMS code and new password to Password as a JSON body, with no token
     * header.
     */
    public void resetPassword(String telephone, String verifyCode, String newPassword, final ResponseListener<ServiceResponse> callback) {
        JsonServiceRunnable authAsyncTask = new JsonServiceRunnable<ServiceResponse>(getUserUrl(), "Password", ServiceResponse.class);
        authAsyncTask.setHandler(mHandler);
        authAsyncTask.setResponseListener(callback);
        authAsyncTask.setRequestExecutor(RequestExecutors.put());
        PasswordArgu passwordArgu = new PasswordArgu();
        passwordArgu.PasswordArgu.mobile = telephone;
        passwordArgu.PasswordArgu.smsCode = verifyCode;
        passwordArgu.PasswordArgu.password = newPassword;
        authAsyncTask.setJsonBody(passwordArgu);
        RunInThread(authAsyncTask);
    }

    /**
     * Passes an empty SMS code to registerWithSmsCode, so the body still carries an smsCode value.
     * registerWithoutSmsCode, by contrast, never sets that field.
     */
    public void register(String username, String password, String repassword, String registerType,
                         final ResponseListener<AuthResponse> callback) {
        registerWithSmsCode(username, password, repassword, registerType, "", callback);
    }


    /**
     * Appends a trailing slash to the URL and passes no modifier. The request class POSTs the
     * registration body with no token header.
     */
    public void registerWithSmsCode(String username, String password, String repassword, String registerType, String smsCode,
                                    final ResponseListener<AuthResponse> callback) {
        String url = getUserUrl() + "/";
        RegisterWithSmsCodeRequest request = new RegisterWithSmsCodeRequest(this, url, AuthResponse.class, callback, username, password, repassword, registerType, smsCode);
        RunInThread(request);
    }


    /**
     * isPerformLogin becomes the request's autoLogin flag, which decides whether the current token
     * header is sent.
     */
    public void oauthLogin(String authProvider, String accessToken, String openId, boolean isPerformLogin,
                           final ResponseListener<AuthResponse> callback) {
        OAuthLoginRequest request = new OAuthLoginRequest(this, getUserUrl(), "OAuthLogin", AuthResponse.class,
                authProvider, accessToken, openId, callback, isPerformLogin);
        RunInThread(request);
    }

    /**
     * Sends a GET to MyProfile with the token header; updateProfile PUTs to the same modifier.
     */
    public void getMyProfile(final ResponseListener<MyProfileResponse> callback) {
        ServiceRunnable<MyProfileResponse> myProfile = new ServiceRunnable<MyProfileResponse>(getUserUrl(), "MyProfile", MyProfileResponse.class);
        myProfile.setHandler(mHandler);
        myProfile.setResponseListener(callback);

        myProfile.setRequestExecutor(RequestExecutors.get());
        myProfile.addTokenHeader();

        RunInThread(myProfile);
    }

    /**
     * Sends a GET to GetUser with userId appended and no token header. getUserInfo, by contrast,
     * fetches a user by id with the header and returns a different response type.
     */
    public void getUser(String userId, final ResponseListener<GetUserResponse> callback) {
        ServiceRunnable<GetUserResponse> execu = new ServiceRunnable<GetUserResponse>(getUserUrl(), "GetUser", GetUserResponse.class);
        execu.setHandler(mHandler);
        execu.setResponseListener(callback);
        execu.appendPath(userId);
        execu.setRequestExecutor(RequestExecutors.get());
        RunInThread(execu);
    }

    /**
     * POSTs to Bind with type and value appended as path segments and the token header. No JSON
     * body is set.
     */
    public void bindAccount(String type, String value, final ResponseListener<ServiceResponse> callback) {
        JsonServiceRunnable serviceRunnable = new JsonServiceRunnable<ServiceResponse>(getUserUrl(), "Bind", ServiceResponse.class);
        serviceRunnable.setHandler(mHandler);
        serviceRunnable.setResponseListener(callback);

        serviceRunnable.appendPath(type);
        serviceRunnable.appendPath(value);
        serviceRunnable.addTokenHeader();
        serviceRunnable.setRequestExecutor(RequestExecutors.post());
        RunInThread(serviceRunnable);
    }

    /**
     * Delegates to ChangePasswordRequest, which PUTs the three passwords to ChangePassword with
     * the token header.
     */
    public void changePassword(String oldPsw, String newPsw, String reNewPsw, final ResponseListener<ServiceResponse> callback) {
        ChangePasswordRequest serviceRunnable = new ChangePasswordRequest(this, getUserUrl(), "ChangePassword", ServiceResponse.class, callback, oldPsw, newPsw, reNewPsw);
        RunInThread(serviceRunnable);

    }


    /**
     * Uses the same URL as registerWithSmsCode, but goes through RegisterRequest, which never sets
     * smsCode in the body.
     */
    public void registerWithoutSmsCode(String username, String password, String repassword, String registerType,
                                       final ResponseListener<AuthResponse> callback) {
        String url = getUserUrl() + "/";
        RegisterRequest request = new RegisterRequest(this, url, AuthResponse.class, callback, username, password, repassword, registerType);
        RunInThread(request);
    }

    /**
     * PUTs the type, value, password and SMS code to UpdateUsername as a JSON body with the token
     * header; the result is parsed as AuthResponse.
     */
    public void updateUsername(String type, String value, String password, String smsCode, ResponseListener<AuthResponse> callback) {
        JsonServiceRunnable authAsyncTask = new JsonServiceRunnable<AuthResponse>(getUserUrl(), "UpdateUsername", AuthResponse.class);
        gson_UpdateUsernameOption requestBody = new gson_UpdateUsernameOption();
        requestBody.UserOption.type = type;
        requestBody.UserOption.value = value;
        requestBody.UserOption.password = password;
        requestBody.UserOption.smsCode = smsCode;

        authAsyncTask.setHandler(mHandler);
        authAsyncTask.setResponseListener(callback);
        authAsyncTask.setRequestExecutor(RequestExecutors.put());
        authAsyncTask.setJsonBody(requestBody);
        authAsyncTask.addTokenHeader();
        RunInThread(authAsyncTask);
    }

    public void logout(final ResponseListener<ServiceResponse> callback) {
        ServiceRunnable<ServiceResponse> serviceRunnable = new ServiceRunnable<ServiceResponse>(getUserUrl(), "Logout", ServiceResponse.class);
        serviceRunnable.setHandler(mHandler);
        // Wraps the caller's listener in LogoutCallback. After a successful response, it empties
        // ServiceConfig.sInst.token and then forwards the result. The request itself is a PUT to
        // Logout with the token header.
        serviceRunnable.setResponseListener(new LogoutCallback(this, callback));

        serviceRunnable.setRequestExecutor(RequestExecutors.put());
        serviceRunnable.addTokenHeader();

        RunInThread(serviceRunnable);
    }
}
