package com.quanevan.ymz.tools;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.customView.UpdateDialog;

/**
 * Cancel handler for the update dialog: reports true so the caller continues into the app, or
 * false when the update is forced.
 */
final class UpdateCancelListener implements UpdateDialog.UpdateListener {

    final BooleanCallback callback;
    final boolean forceUpdate;

    UpdateCancelListener( BooleanCallback callback, boolean forceUpdate ) {
        this.callback    = callback;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick() {
        // E.g. forceUpdate true gives false, telling the caller not to proceed.
        boolean enter = forceUpdate ? false : true;
        callback.accept( enter );
    }
}
