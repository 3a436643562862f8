/*
 * Touch handler that hides the keyboard, collapses the more panel, emoji container and button
 * container, and restores the normal emoticon icon. It returns false so the touched view still
 * handles the event itself.
 */
package com.quanevan.chat;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final ChatView chatView;

    TouchHideListener(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        chatView.hideKeyboard();
        chatView.moreLayout.setVisibility(View.GONE);
        chatView.emoticonsNormalView.setVisibility(View.VISIBLE);
        chatView.emoticonsCheckedView.setVisibility(View.INVISIBLE);
        chatView.emojiIconContainer.setVisibility(View.GONE);
        chatView.buttonContainer.setVisibility(View.GONE);
        return false;
    }
}
