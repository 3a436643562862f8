/*
 * Switches the input bar's background to the active drawable while the watched view has focus, and
 * back to the normal drawable when focus leaves.
 */
package com.quanevan.chat;

import android.view.View;

import com.easemob.chatui.R;

class InputBarFocusListener implements View.OnFocusChangeListener {
    final ChatView chatView;

    InputBarFocusListener(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if(hasFocus) {
            chatView.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
            return;
        } else {
            chatView.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
            return;
        }
    }
}
