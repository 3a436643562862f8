/*
 * Contract for chat actions: resending or opening a menu for a message at a list position, sending
 * text, scrolling, blacklisting or opening a user, filling nickname and avatar views, and
 * reporting chat type and robot status.
 */
package com.quanevan.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;

public interface ChatActionListener {
    EMMessage.ChatType getChatType();
    void reSendMessage(EMMessage message, int position);
    void showContextMenu(EMMessage message, int position);
    void sendText(String str);
    void setSelection(int pos);
    void confirmAddUserToBlacklist(String username);
    void onClickUserHead(String username);
    void setUserNickname(String username, TextView textView);
    void setUserAvatar(String username,ImageView avatarView);
    boolean isRobot();
}
