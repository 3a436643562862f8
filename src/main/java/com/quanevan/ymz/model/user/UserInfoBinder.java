package com.quanevan.ymz.model.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.chat.UserDisplayLoader;
import com.quanevan.ymz.model.cache.UserCache;

/**
 * Fills chat views with a user's nickname and avatar, looked up by chat (hx) user name through
 * the user cache, which asks the server for users it does not hold yet.
 */
public class UserInfoBinder implements UserDisplayLoader {
    /**
     * Shared by every load; each call creates its own callback tied to the view it fills.
     */
    final UserCache userCache;

    public UserInfoBinder(UserCache userCache) {
        this.userCache = userCache;
    }

    /**
     * Each call creates a new callback bound to this one text view.
     */
    @Override
    public void loadUserNickname(String username, TextView textView) {
        userCache.fetchUser(username, new NicknameBindCallback(textView));
    }

    @Override
    public void loadUserAvatar(String username, ImageView avatar) {
        userCache.fetchUser(username, new AvatarBindCallback(avatar));
    }

    /**
     * Fills no view; only makes sure the cache holds this user.
     */
    @Override
    public void loadUser(String username) {
        userCache.fetchUser(username, new UserPreloadCallback());
    }
}
