/*
 * Passes the text typed into the organization code dialog, untrimmed, straight to
 * UserInfoActivity's unbindPlatform.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.customView.InputDialog;

class OrganizationInputCallback implements InputDialog.InputListener {

    final UserInfoItemClickListener parent;

    OrganizationInputCallback(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInput(String text) {
        this.parent.activity.unbindPlatform(text);
    }
}
