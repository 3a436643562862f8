/*
 * Part of the backend stand-in: the accounts, their tokens and the SMS codes it "sends".
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Users {

    /** One account; password and token are never sent back. */
    public static class User {
        public String userId;
        public String username;
        transient String password;
        transient String token;
        public String nickname;
        public String gender;
        public String birthday;
        public String mobile;
        public boolean isvalidate;
        public String photourl;
        public String hxUsername;
        public String registerType;
        public String role;
        public Map<String, Object> location;
        public boolean hasQQ;
        public boolean hasWeixin;
        public String instId;
        /** Set by a test only: a paid user reaches the sleep challenges. */
        public transient boolean paid;

        /** The user as every service sends it (SUser, SUserProfile). */
        JsonObject toJson() {
            return BackendServer.GSON.toJsonTree(this).getAsJsonObject();
        }
    }

    private final List<User> all = new ArrayList<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, User> oauth = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    public synchronized User create(String username, String password, String registerType) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.username = username;
        u.password = password;
        u.registerType = registerType;
        u.nickname = username;
        u.hxUsername = "hx" + u.userId;
        all.add(u);
        return u;
    }

    public synchronized User byName(String name) {
        for (User u : all) {
            if (name != null && (name.equals(u.username) || name.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User byId(String id) {
        for (User u : all) {
            if (u.userId.equals(id) || u.hxUsername.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The user with the id, or the failure the app shows for an unknown user. */
    User get(String id) throws BackendServer.Failure {
        User u = byId(id);
        if (u == null) {
            throw BackendServer.fail("用户不存在");
        }
        return u;
    }

    public synchronized User byToken(String token) {
        for (User u : all) {
            if (token != null && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> all() {
        return new ArrayList<>(all);
    }

    /** A new token for the user; the old one stops working. */
    public synchronized String signIn(User u) {
        u.token = UUID.randomUUID().toString();
        return u.token;
    }

    public synchronized void signOut(User u) {
        u.token = null;
    }

    public boolean checkPassword(User u, String password) {
        return u.password != null && u.password.equals(password);
    }

    void setPassword(User u, String password) {
        u.password = password;
    }

    /** The code last sent to the phone, for a test to read. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void sendSms(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    /** True when the code is the one sent to the phone; a code is used once. */
    synchronized boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized User byOpenId(String provider, String openId) {
        return oauth.get(provider + ":" + openId);
    }

    synchronized void linkOpenId(String provider, String openId, User u) {
        oauth.put(provider + ":" + openId, u);
        if ("qq".equalsIgnoreCase(provider)) {
            u.hasQQ = true;
        } else {
            u.hasWeixin = true;
        }
    }
}
