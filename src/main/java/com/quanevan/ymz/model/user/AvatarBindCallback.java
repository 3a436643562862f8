package com.quanevan.ymz.model.user;

import android.widget.ImageView;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Shows the fetched user's photo as a round head image; an unknown user leaves the view as it is.
 */
class AvatarBindCallback implements ValueCallback<SUser> {
    final ImageView avatar;

    AvatarBindCallback(ImageView avatar) {
        this.avatar = avatar;
    }

    @Override
    public void accept(SUser user) {
        if (user != null) {
            AppGlobals.imageLoader.displayHead(user.photourl, avatar);
        }
    }
}
