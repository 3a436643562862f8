/*
 * Ends a password change in AlterUserActivity. Every result closes the progress dialog, and only a
 * true result finishes the activity with the key and value stored when this callback was built.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

class AlterUserPasswordCallback implements BooleanCallback {

    final String key;
    final String value;
    final AlterUserActivity activity;

    AlterUserPasswordCallback(AlterUserActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }


    @Override
    public void accept(boolean success) {
        this.activity.progressDialog.dismiss();

        // On false the activity stays open.
        if (success) {
            this.activity.finishWithResult(true, this.key, this.value);
        }
    }
}
