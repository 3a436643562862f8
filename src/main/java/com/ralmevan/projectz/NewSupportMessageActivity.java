/*
 * Lets the user type a support message and send it. The send button's listener calls sendMessage,
 * which checks the text, builds the request and queues it with a NewSupportMessageResponseListener
 * that handles the answer.
 */
package com.ralmevan.projectz;

import android.os.Bundle;
import android.widget.EditText;

import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * Writes a new support message; once sent the screen closes and the message list reloads.
 */
public class NewSupportMessageActivity extends BaseGradientActivity {

    EditText messageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_new_support_message);
        applyGradientBackground();
        setTitle(getString(R.string.title_activity_new_support_message));

        messageField = findViewById(R.id.editTextMessage);
        findViewById(R.id.buttonSendMessage).setOnClickListener(new SendSupportMessageClickListener(this));
    }

    final void sendMessage() {
        // Whitespace is trimmed first, so a message of only spaces is rejected as empty.
        String content = messageField.getText().toString().trim();
        if (content.length() == 0) {
            OverlayUtils.showAlertDialog(this,
                    getString(R.string.support_message_error_title),
                    getString(R.string.support_message_error_empty),
                    null);
            return;
        }
        HttpRequest request = ApiRequests.sendSupportMessageRequest(content);
        // A null request means no credentials were found; it is reported with the cannot-reach
        // text.
        if (request == null) {
            OverlayUtils.showAlertDialog(this,
                    getString(R.string.support_message_error_title),
                    getString(R.string.error_message_cant_reach),
                    null);
            return;
        }
        // The overlay goes up just before queuing, and the response listener hides it in both
        // outcomes.
        OverlayUtils.showProgressOverlay(this);
        request.execute(new NewSupportMessageResponseListener(this));
    }
}
