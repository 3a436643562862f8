/*
 * Collects sign-up details, checks them locally and sends the sign-up request. onCreate wires the
 * fields and the button, then asks the server for its time zones behind the progress overlay.
 * createAccount runs its checks in order and stops at the first that fails, showing that check's
 * alert. When the request succeeds, its listener hands control back through openDashboard.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Utils.StringUtils;

import java.util.TimeZone;

/**
 * Sign-up: name, email and password. The account's time zone is the server's zone that matches the
 * device (picked when the screen opens; the device zone's id until then).
 */
public class AccountCreationActivity extends BaseGradientActivity {

    private static final int MIN_PASSWORD_LENGTH = 8;

    // The chosen time-zone name
    String referralCode;

    EditText firstNameField;
    EditText emailField;
    EditText passwordField;
    EditText passwordConfirmField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_account_creation);
        applyGradientBackground();

        // Starts as the device zone's id, so a sign-up sent before the zone list is handled still
        // carries a zone.
        referralCode = TimeZone.getDefault().getID();

        firstNameField = findViewById(R.id.editTextFirstName);
        emailField = findViewById(R.id.editTextEmail);
        passwordField = findViewById(R.id.editTextPassword);
        passwordConfirmField = findViewById(R.id.editTextPasswordConfirm);
        findViewById(R.id.buttonCreateAccount).setOnClickListener(new AccountCreateClickListener(this));

        OverlayUtils.showProgressOverlay(this);
        ApiRequests.getTimeZonesRequest().execute(new TimeZoneResponseListener(this));
    }

    final void createAccount() {
        // Name and email are trimmed, but the passwords are taken exactly as typed, so spaces
        // count toward both the length and the match.
        String firstName = firstNameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        String confirm = passwordConfirmField.getText().toString();

        if (firstName.length() == 0) {
            OverlayUtils.showAlertDialog(this, getString(R.string.sign_up_error_title), getString(R.string.sign_up_error_name), null);
        } else if (!StringUtils.isValidEmail(email)) {
            OverlayUtils.showAlertDialog(this, getString(R.string.email_title), getString(R.string.email_message), null);
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            OverlayUtils.showAlertDialog(this, getString(R.string.sign_up_error_title), getString(R.string.sign_up_error_password_length), null);
        } else if (!password.equals(confirm)) {
            OverlayUtils.showAlertDialog(this, getString(R.string.sign_up_error_title), getString(R.string.sign_up_error_password_match), null);
        } else {
            // referralCode goes in as the fourth argument, carrying the time-zone name rather than
            // any code.
            HttpRequest request = ApiRequests.signUpRequest(firstName, email, password, referralCode);
            OverlayUtils.showProgressOverlay(this);
            request.execute(new AccountCreationResponseListener(this));
        }
    }

    final void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK removes the sign-up screens from the back stack, so Back from
        // the dashboard does not return here; finish also ends this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
