/*
 * Checks the typed email and password, sends the login request, and leaves the progress overlay up
 * while the response listener works. requestServerConfig then fetches the user profile, or goes
 * straight on when no request can be built. openDashboard starts the dashboard as a new task and
 * finishes this screen. login must run first, because the later steps are called back from the
 * response listeners.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Utils.StringUtils;

/**
 * Sign-in with email and password, with links to reset the password and to create an account.
 * After a login the user's profile is fetched, then the dashboard opens.
 */
public class LoginActivity extends BaseGradientActivity {

    EditText emailField;
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_login);
        applyGradientBackground();

        emailField = findViewById(R.id.editTextEmail);
        passwordField = findViewById(R.id.editTextPassword);

        findViewById(R.id.buttonLogin).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.textForgotPassword).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.textCreateAccount).setOnClickListener(new SignUpLinkClickListener(this));
    }

    final void login() {
        // The email is trimmed and the password is not, so spaces count as part of a password.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();

        // Each check shows an alert and stops before any request is sent, so no overlay appears
        // for bad input.
        if (!StringUtils.isValidEmail(email)) {
            OverlayUtils.showAlertDialog(this, getString(R.string.email_title), getString(R.string.email_message), null);
            return;
        }
        if (password.length() == 0) {
            OverlayUtils.showAlertDialog(this, getString(R.string.password_title), getString(R.string.password_message), null);
            return;
        }

        // The overlay is not hidden here; it stays up while the request runs, and
        // requestServerConfig hides it on its null path.
        OverlayUtils.showProgressOverlay(this);
        ApiRequests.loginRequest(email, password).execute(new LoginResponseListener(this));
    }

    /**
     * Fetches the signed-in user's profile; the answer opens the dashboard.
     */
    final void requestServerConfig() {
        HttpRequest request = ApiRequests.getUserRequest();
        // When getUserRequest gives no request, the profile fetch is skipped and the dashboard
        // opens at once.
        if (request == null) {
            OverlayUtils.hideProgressOverlay(this);
            openDashboard();
            return;
        }
        request.execute(new ServerConfigResponseListener(this));
    }

    final void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back from the
        // dashboard does not come back to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
