/*
 * In-memory store of users indexed by user id and by hx username, each entry carrying an online
 * flag. upsert and the markOnline methods add or update entries. fetchUser falls back to the user
 * service on a miss and lets UserFetchCallback add the result, and the online queries read the
 * flags.
 */
package com.quanevan.ymz.model.cache;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCache {

    private Map<String, CachedUser> usersById = new HashMap<>();
    private Map<String, CachedUser> usersByName = new HashMap<>();

    public SUser getUser(String byHxUser) {
        CachedUser cu = usersByName.get(byHxUser);
        return cu != null ? cu.user : null;
    }

    /**
     * A new entry goes into both maps, under the user's id and hx name. For an existing id only
     * the user is replaced, which keeps its online flag and the name key from the first insert.
     */
    public CachedUser upsert(SUser user) {
        CachedUser cached = usersById.get(user.userId);
        if (cached == null) {
            cached = new CachedUser(user, false);
            usersById.put(user.userId, cached);
            usersByName.put(user.hxUsername, cached);
        }
        else {
            cached.user = user;
        }
        return cached;
    }

    public ArrayList<SUser> getOnlineUsers() {

        ArrayList<SUser> result = new ArrayList<>();

        for(CachedUser user : usersById.values()) {
            if (user.online == true) {
                result.add(user.user);
            }
        }

        return result;
    }

    public void fetchUser(String hxUsername, ValueCallback<SUser> callback) {
        // A hit calls back at once on the calling thread, with no service request.
        CachedUser cu = usersByName.get(hxUsername);
        if (cu != null) {
            callback.accept(cu.user);
        }
        else {
            CommonServiceApi.userService.getUser(hxUsername, new UserFetchCallback(this, callback));
        }
    }

    public void upsertAll(List<SUser> users) {
        for (SUser u : users) {
            upsert(u);
        }
    }

    public void clearOnline() {
        // Entries are kept and only their flags are reset, so getOnlineUsers returns an empty list
        // until users are marked again.
        for(CachedUser cu : usersById.values()) {
            cu.online = false;
        }
    }

    public void markAllOnline(List<SUser> users) {

        if (users != null) {
            for (SUser u : users) {
                markOnline(u);
            }
        }
    }

    public void markOnline(SUser user) {
        upsert(user).online = true;
    }

    public boolean isOnline(String userId) {
        CachedUser user = usersById.get(userId);
        return user != null && user.online;
    }

    class CachedUser {
        SUser user;
        boolean online;

        public CachedUser(SUser _user, boolean _online) {
            user = _user;
            online = _online;
        }
    }
}
