/*
 * Receives text from the nickname input dialog and asks UserInfoActivity to update the profile
 * when the trimmed text differs from the stored nickname.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.user.UserService;
import com.quanevan.ymz.customView.InputDialog;

class NicknameInputCallback implements InputDialog.InputListener {

    final UserInfoItemClickListener parent;

    NicknameInputCallback(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInput(String text) {
        // Trimming comes first, so "  Ann " and a stored "Ann" compare equal and padding alone
        // sends no request.
        String newNickname = text.trim();
        if (!this.parent.activity.user.profile.nickname.equals(newNickname)) {
            this.parent.activity.updateProfile(UserService.eUpdateProfileKey.nickname, newNickname);
        }
    }
}
