package com.ralmevan.projectz.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.SupportMessage;
import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.R;
import com.ralmevan.projectz.Utils.DateUtils;

import java.util.Date;

/**
 * Shows one support conversation message as a card: the text, a sender label and a send time,
 * whose sides swap depending on whether an admin sent it. Each constructor inflates the layout and
 * caches the three labels, and setSupportMessage then fills them.
 */
public class SupportMessageView extends RelativeLayout {

    private TextView leftLabel, rightLabel, messageLabel;
    private SupportMessage supportMessage;

    public SupportMessageView(Context context) {
        super(context);
        initViews();
    }

    public SupportMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SupportMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private String formatDate(String s) {
        // The date comes from supportMessage.sentAt, so a message must be set first. When parsing
        // yields null, the label becomes empty.
        Date date = DateUtils.parseIsoDateTime(supportMessage.sentAt);
        if (date != null) {
            return DateUtils.formatShortDateTime(date);
        }
        return "";
    }

    public void initViews() {
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.support_message_view, this);
        this.setBackgroundResource(R.drawable.support_message_background);

        leftLabel = findViewById(R.id.leftLabel);
        rightLabel = findViewById(R.id.rightLabel);
        messageLabel = findViewById(R.id.messageLabel);
    }

    public void setSupportMessage(SupportMessage supportMessage) {
        this.supportMessage = supportMessage;

        if (this.supportMessage != null) {
            if (this.supportMessage.fromAdmin == true) {
                leftLabel.setText(formatDate(this.supportMessage.sentAt));
                rightLabel.setText(getContext().getString(R.string.support));
            } else {
                // Non-admin messages are labeled with the current user's first name in capitals,
                // taken from the User singleton.
                leftLabel.setText(User.getInstance().firstName.toUpperCase());
                rightLabel.setText(formatDate(this.supportMessage.sentAt));
            }

            messageLabel.setText(this.supportMessage.content);
        }
    }
}
