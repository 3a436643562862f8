/*
 * Receives the picker outcome and reloads the fragment's share list, but only when something was
 * added.
 */
package com.quanevan.ymz.ui.group.classcontent;

import com.quanevan.common.cominterface.BooleanCallback;

class AddShareResultListener implements BooleanCallback {
    final AddShareListener parent;

    AddShareResultListener(AddShareListener parent) {
        this.parent = parent;
    }

    @Override
    public void accept(boolean userAdded) {
        // A false result means nothing changed, so the list is left as it is.
        if (userAdded) {
            parent.fragment.loader.reload();
        }
    }
}
