/*
 * Implementations fill a TextView or ImageView with a user's nickname or avatar, or load a user by
 * name.
 */
package com.quanevan.chat;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用户显示的数据加载器
 */
public interface UserDisplayLoader{
    void loadUserNickname(String username, TextView textView);
    void loadUserAvatar(String username, ImageView avatar);
    void loadUser(String username);
}
