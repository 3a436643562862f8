/*
 * Part of the backend stand-in: the user service (startup, accounts, SMS codes, profile).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.BAD_LOGIN;
import static server.BackendServer.GSON;
import static server.BackendServer.MOBILE_NOT_REGISTERED;
import static server.BackendServer.NAME_TAKEN;
import static server.BackendServer.USER;
import static server.BackendServer.WRONG_SMS_CODE;
import static server.BackendServer.blank;
import static server.BackendServer.fail;
import static server.BackendServer.fields;
import static server.BackendServer.ok;
import static server.BackendServer.str;

class UserApi {
    final BackendServer server;
    final Users users;

    UserApi(BackendServer server) {
        this.server = server;
        this.users = server.users;
        String u = USER + "/user";
        server.route("GET", u + "/Startup", r -> startup());
        server.route("PUT", u + "/Login/([^/]*)/([^/]*)", r -> login(r.arg(1), r.arg(2)));
        server.route("POST", u + "/", r -> register(r.json("RegisterOption")));
        server.route("POST", u + "/SMS/([^/]+)/(register|bind|password)", this::sms);
        server.route("PUT", u + "/Password", r -> resetPassword(r.json("PasswordArgu")));
        server.route("PUT", u + "/ChangePassword", r -> changePassword(r.user(), r.json("ChangePasswordOption")));
        server.route("PUT", u + "/OAuthLogin", r -> oauthLogin(r.userOrNull(), r.json("OAuthOption")));
        server.route("PUT", u + "/UpdateUsername", r -> updateUsername(r.user(), r.json("UserOption")));
        server.route("POST", u + "/Bind/([^/]*)/([^/]*)", r -> bindMobile(r.user(), r.arg(1), r.arg(2)));
        server.route("GET", u + "/MyProfile", r -> profile(r.user()));
        server.route("PUT", u + "/MyProfile", r -> updateProfile(r.user(), r.json("UserProfile")));
        server.route("POST", u + "/SetLocation", r -> setLocation(r.user(), r.json("Location")));
        server.route("PUT", u + "/Logout", r -> {
            users.signOut(r.user());
            return ok();
        });
    }

    Object startup() {
        String b = server.base;
        String[][] pairs = {
                {"MediaServiceBaseUrl", b + "media/services/rest"},
                {"MessageServiceBaseUrl", b + "message/services/rest"},
                {"SocialServiceBaseUrl", b + "social/services/rest"},
                {"TranscodeServiceBaseUrl", b + "transcode/services/rest"},
                {"DiagnoseServiceBaseUrl", b + "diagnose"},
                {"UploadMediaUrl", b + "upload/media"},
                {"GroupPhotoUplaodUrl", b + "upload/groupphoto"},
                {"UserPhotoUploadUrl", b + "upload/userphoto"},
                {"MediaWebServerUrl", b + "web"},
                {"AboutUs", b + "web/about"},
        };
        List<Map<String, Object>> urls = new ArrayList<>();
        for (String[] p : pairs) {
            urls.add(fields("key", p[0], "value", p[1]));
        }
        return ok("baseUrls", urls, "appVersion", server.appVersion, "appVersionDesc", server.appVersionDesc);
    }

    /** A signed-in user's answer: the user with the session's token. */
    Object auth(Users.User u, String token) {
        return ok("user", u, "token", token, "deviceGuid", "dev-" + u.userId, "registerType", u.registerType);
    }

    Object login(String name, String password) throws BackendServer.Failure {
        Users.User u = users.byName(name);
        if (u == null || !users.checkPassword(u, password)) {
            throw fail(BAD_LOGIN, "用户名或密码错误");
        }
        return auth(u, users.signIn(u));
    }

    Object register(JsonObject o) throws BackendServer.Failure {
        String type = str(o, "registerType");
        if ("Guest".equals(type)) {
            Users.User guest = users.create(null, null, "Guest");
            guest.username = "guest" + guest.userId;
            guest.nickname = "游客" + guest.userId;
            return auth(guest, users.signIn(guest));
        }
        String name = str(o, "username");
        String password = str(o, "password");
        String smsCode = str(o, "smsCode");
        if (blank(name) || blank(password)) {
            throw fail("用户名和密码不能为空");
        }
        if (!password.equals(str(o, "repassword"))) {
            throw fail("两次输入的密码不一致");
        }
        if (users.byName(name) != null) {
            throw fail(NAME_TAKEN, "该用户名已被注册");
        }
        if (!blank(smsCode)) {
            useSms(name, smsCode);
        }
        Users.User u = users.create(name, password, type);
        // a mobile registered without a code (a teacher enrolling a pupil) stays unvalidated
        if ("mobile".equals(type)) {
            u.mobile = name;
        }
        if (!blank(smsCode)) {
            u.mobile = name;
            u.isvalidate = true;
        }
        return auth(u, users.signIn(u));
    }

    Object sms(BackendServer.Request r) throws Exception {
        String phone = r.arg(1);
        String type = r.arg(2);
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号码格式不正确");
        }
        Users.User owner = users.byName(phone);
        if ("register".equals(type) && owner != null) {
            throw fail("该手机号已注册");
        }
        if ("password".equals(type) && owner == null) {
            throw fail("该手机号未注册");
        }
        if ("bind".equals(type)) {
            Users.User me = r.user();
            if (owner != null && owner != me) {
                throw fail("该手机号已被其他账号绑定");
            }
        }
        users.sendSms(phone);
        return ok();
    }

    /** Uses up the code sent to the phone, or fails as a wrong code. */
    void useSms(String phone, String code) throws BackendServer.Failure {
        if (!users.useSms(phone, code)) {
            throw fail(WRONG_SMS_CODE, "验证码错误");
        }
    }

    Object resetPassword(JsonObject o) throws BackendServer.Failure {
        String mobile = str(o, "mobile");
        Users.User u = users.byName(mobile);
        if (u == null) {
            throw fail(MOBILE_NOT_REGISTERED, "该手机号未注册");
        }
        if (blank(str(o, "password"))) {
            throw fail("密码不能为空");
        }
        useSms(mobile, str(o, "smsCode"));
        users.setPassword(u, str(o, "password"));
        return ok();
    }

    Object changePassword(Users.User u, JsonObject o) throws BackendServer.Failure {
        if (!users.checkPassword(u, str(o, "oldPassword"))) {
            throw fail("原密码错误");
        }
        String password = str(o, "newPassword");
        if (blank(password) || !password.equals(str(o, "repeatNewPassword"))) {
            throw fail("两次输入的密码不一致");
        }
        users.setPassword(u, password);
        return ok();
    }

    /** A QQ or WeChat sign-in: links the open id to the signed-in user, or signs in (or up) its own. */
    Object oauthLogin(Users.User me, JsonObject o) throws BackendServer.Failure {
        String provider = str(o, "authProvider");
        String openId = str(o, "openId");
        if (blank(provider) || blank(openId) || blank(str(o, "accessToken"))) {
            throw fail("第三方授权失败");
        }
        Users.User linked = users.byOpenId(provider, openId);
        if (me != null) {
            if (linked != null && linked != me) {
                throw fail("该账号已绑定其他用户");
            }
            users.linkOpenId(provider, openId, me);
            return auth(me, users.signIn(me));
        }
        if (linked == null) {
            linked = users.create(provider.toLowerCase() + "_" + openId, null, provider);
            users.linkOpenId(provider, openId, linked);
        }
        return auth(linked, users.signIn(linked));
    }

    /** Setting a username (or a mobile by its SMS code) keeps the session. */
    Object updateUsername(Users.User u, JsonObject o) throws BackendServer.Failure {
        String type = str(o, "type");
        String value = str(o, "value");
        if (blank(value)) {
            throw fail("用户名不能为空");
        }
        Users.User owner = users.byName(value);
        if (owner != null && owner != u) {
            throw fail("该用户名已被注册");
        }
        if ("mobile".equals(type)) {
            useSms(value, str(o, "smsCode"));
            u.mobile = value;
            u.isvalidate = true;
        }
        u.username = value;
        if (!blank(str(o, "password"))) {
            users.setPassword(u, str(o, "password"));
        }
        u.registerType = type;
        return auth(u, u.token);
    }

    /** SetLocation: the place the app located, kept as the profile's location. */
    Object setLocation(Users.User u, JsonObject o) throws BackendServer.Failure {
        if (blank(str(o, "city"))) {
            throw fail("位置信息不完整");
        }
        u.location = GSON.fromJson(o, Map.class);
        return ok();
    }

    /** Bind/{mobile}/{smsCode}: the mobile the code was sent to becomes the account's. */
    Object bindMobile(Users.User u, String mobile, String smsCode) throws BackendServer.Failure {
        useSms(mobile, smsCode);
        u.mobile = mobile;
        u.isvalidate = true;
        return ok();
    }

    Object profile(Users.User u) {
        Object inst = u.instId == null ? null : server.social.institutionInfo(u.instId);
        return ok("userProfile", u, "location", u.location, "institution", inst, "adInst", inst);
    }

    Object updateProfile(Users.User u, JsonObject o) throws BackendServer.Failure {
        if (o.has("nickname")) {
            if (blank(str(o, "nickname"))) {
                throw fail("昵称不能为空");
            }
            u.nickname = str(o, "nickname");
        }
        if (o.has("gender")) {
            if (!"0".equals(str(o, "gender")) && !"1".equals(str(o, "gender"))) {
                throw fail("性别不正确");
            }
            u.gender = str(o, "gender");
        }
        if (o.has("birthday")) {
            u.birthday = str(o, "birthday");
        }
        return ok();
    }
}
