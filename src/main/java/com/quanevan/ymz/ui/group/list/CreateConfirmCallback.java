/*
 * Reloads the owning fragment's grid after a successful create, reaching it through the click
 * listener; a false result leaves the grid as it is.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.common.cominterface.BooleanCallback;

class CreateConfirmCallback implements BooleanCallback {
    final AddGroupClickListener clickListener;

    CreateConfirmCallback(AddGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            clickListener.fragment.gridLoader.reload();
        }
    }
}
