/*
 * Click handler that gives the input bar its active background, hides the more panel, emoji
 * container and button container, and shows the normal emoticon icon in place of the checked one.
 */
package com.quanevan.chat;

import android.view.View;

import com.easemob.chatui.R;

class ShowTextInputListener implements View.OnClickListener {
    final ChatView chatView;

    ShowTextInputListener(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onClick(View v) {
        chatView.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        chatView.moreLayout.setVisibility(View.GONE);
        chatView.emoticonsNormalView.setVisibility(View.VISIBLE);
        chatView.emoticonsCheckedView.setVisibility(View.INVISIBLE);
        chatView.emojiIconContainer.setVisibility(View.GONE);
        chatView.buttonContainer.setVisibility(View.GONE);
    }
}
