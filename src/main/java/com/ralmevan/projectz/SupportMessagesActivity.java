package com.ralmevan.projectz;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmevan.projectz.Model.SupportMessage;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Views.SupportMessageView;

import java.util.ArrayList;

/**
 * Screen that lists the user's submitted support messages, one view per message, with a button for
 * sending a new one.
 */
public class SupportMessagesActivity extends BaseGradientActivity {

    private LinearLayout messagesLayout;
    private Button sendButton;
    private ScrollView scrollView;
    /**
     * Filled by the request callback; refreshMessageViews() draws whatever this list holds, so it
     * must be set before that call.
     */
    ArrayList<SupportMessage> messages;

    /**
     * onCreate() handles the initial setup of the view controller, retrieves existing support
     * messages and displays them for the user.
     * @param savedInstanceState - passed on to the superclass
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_messages);
        // Start with an empty list so a refresh before the first response shows the "no messages"
        // label instead of failing.
        messages = new ArrayList<>();
        // Called after setContentView because it looks up the inflated root view.
        applyGradientBackground();

        setTitle(getString(R.string.title_activity_support_messages));

        scrollView = findViewById(R.id.scrollViewMessages);
        messagesLayout = findViewById(R.id.messagesLayout);

        sendButton = findViewById(R.id.buttonSend);
        sendButton.setOnClickListener(new SupportMessagesNewClickListener(this));

        // onResume() also fetches, so a first launch issues this request twice.
        fetchSupportMessages();
    }

    /**
     * onCreateOptionsMenu() inflates the main menu.
     * @param menu - the main menu object to be inflated
     * @return - true to display the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_support_messages, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a message sent from another screen appears
        // without a manual refresh.
        fetchSupportMessages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * fetchSupportMessages() sends a request to the server to retrieve a list of all submitted
     * support messages.
     */
    private void fetchSupportMessages() {
        // A null request means none could be built; then no overlay is shown and the list stays as
        // it was.
        HttpRequest request = ApiRequests.getSupportMessagesRequest();
        if (request != null) {
            // The overlay is shown before execute so the callback can hide it in every outcome.
            OverlayUtils.showProgressOverlay(SupportMessagesActivity.this);
            request.execute(new SupportMessagesRequestCallback(this));
        }
    }

    /**
     * refreshMessageViews() removes all message objects from the activity's layout and then
     * dynamically re-creates them for the user.
     */
    final void refreshMessageViews() {
        LayoutParams params;
        int numberOfViews = messagesLayout.getChildCount();

        // Always removes child 0, because each removal shifts the rest down; the count is read
        // once beforehand, so the loop runs exactly that many times.
        for( int i = 0; i < numberOfViews; i++ ){
            View view = messagesLayout.getChildAt(0);
            messagesLayout.removeView(view);
        }

        // An empty list shows one centred white label, with margins of 80 on every side, instead
        // of message views.
        if (messages.size() == 0) {
            TextView infoLabel = new TextView(SupportMessagesActivity.this);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(80, 80, 80, 80);
            infoLabel.setLayoutParams(params);
            infoLabel.setText(getString(R.string.no_support_message));
            infoLabel.setTextColor(ContextCompat.getColor(SupportMessagesActivity.this, android.R.color.white));
            infoLabel.setGravity(Gravity.CENTER);
            infoLabel.setTextSize(16);
            messagesLayout.addView(infoLabel, params);
        } else {
            SupportMessageView messageView;
            int i;
            for (i = 0; i < messages.size(); i++) {
                messageView = new SupportMessageView(SupportMessagesActivity.this);
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // A bottom margin of 30 spaces the full-width message views apart.
                params.setMargins(0, 0, 0, 30);
                messageView.setSupportMessage(messages.get(i));
                messagesLayout.addView(messageView, params);
            }
        }
    }
}
