/*
 * Shows the signed-in user's name and email. The stored User values appear at once, then a profile
 * request is queued with a ProfileResponseListener when credentials exist.
 */
package com.ralmevan.projectz;

import android.os.Bundle;
import android.widget.TextView;

import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * The signed-in user's name and email, refreshed from the server when the screen opens.
 */
public class ProfileActivity extends BaseGradientActivity {

    private TextView nameLabel;
    private TextView emailLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_profile);
        applyGradientBackground();
        setTitle(getString(R.string.title_profile));

        nameLabel = findViewById(R.id.profileNameLabel);
        emailLabel = findViewById(R.id.profileEmailLabel);
        findViewById(R.id.profileCloseButton).setOnClickListener(new ProfileCloseClickListener(this));
        showUser();

        HttpRequest request = ApiRequests.getUserRequest();
        // Without credentials no request is built and no progress overlay is shown, so the stored
        // values stay on screen.
        if (request != null) {
            OverlayUtils.showProgressOverlay(this);
            request.execute(new ProfileResponseListener(this));
        }
    }

    final void showUser() {
        User user = User.getInstance();
        // The names are joined, then trimmed, so a missing last name leaves no trailing space:
        // "Ann" and "" give "Ann".
        String name = (user.firstName + " " + user.lastName).trim();
        nameLabel.setText(name);
        emailLabel.setText(user.email);
    }
}
