package com.quanevan.ymz.model.user;

import android.widget.TextView;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.user.model.SUser;

/**
 * Shows the fetched user's nickname; an unknown user leaves the view as it is.
 */
class NicknameBindCallback implements ValueCallback<SUser> {
    final TextView textView;

    NicknameBindCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void accept(SUser user) {
        if (user != null && user.nickname != null) {
            textView.setText(user.nickname);
        }
    }
}
