/*
 * Forwards a tap on the sign-up button to the activity's createAccount, which checks the fields
 * and sends the request.
 */
package com.ralmevan.projectz;

import android.view.View;

class AccountCreateClickListener implements View.OnClickListener {

    final AccountCreationActivity activity;

    AccountCreateClickListener(AccountCreationActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.createAccount();
    }
}
