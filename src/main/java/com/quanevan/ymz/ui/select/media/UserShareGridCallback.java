/*
 * Boolean callback created for each UserShareGridFragment tap and passed to the share handler,
 * holding the fragment that made it.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

class UserShareGridCallback implements BooleanCallback {
    final UserShareGridFragment parent;

    UserShareGridCallback(UserShareGridFragment parent) {
        this.parent = parent;
    }

    @Override
    public void accept(boolean deselect) {

    }
}
