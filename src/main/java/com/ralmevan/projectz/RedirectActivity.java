package com.ralmevan.projectz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralmevan.projectz.Model.User;

/**
 * Entry of the ProjectZ flow: a stored signed-in user goes to the dashboard, anyone else to the
 * login. The target starts a fresh task, so nothing of an earlier session stays behind it.
 */
public class RedirectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        User user = User.getInstance();
        // The stored user must be loaded before isLoggedIn is asked.
        user.load(this);

        Intent intent = new Intent(this, user.isLoggedIn() ? DashboardActivity.class : LoginActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from the target leaves the
        // app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
