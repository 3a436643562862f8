/*
 * Stand-in for the Umeng feedback SDK: the feedback screen is a dialog; what the user sends is kept
 * in this process, where the developers' console would have it.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
    private static final List<String> sent = new ArrayList<String>();
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** The feedback sent so far. */
    public static List<String> sentFeedback() {
        return sent;
    }

    /**
     * Does nothing in this stub; the SDK's sync fetches developer replies from the server.
     */
    public void sync() {
    }

    public void openAudioFeedback() {
    }

    public void openFeedbackPush() {
    }

    public boolean updateUserInfo() {
        return true;
    }

    public void startFeedbackActivity() {
        final EditText input = new EditText(context);
        input.setHint("请输入您的意见");
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (input.getText().length() > 0) {
                            sent.add(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
