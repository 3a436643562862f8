/*
 * Handles taps in the emoji grid. Tapping an emoji appends its smiley text, rendered through
 * SmileUtils, to the message input. Tapping the delete cell removes either one whole bracketed
 * smiley code or a single character before the cursor. Taps do nothing while the keyboard-mode
 * button is visible.
 */
package com.quanevan.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatui.adapter.ExpressionAdapter;
import com.easemob.chatui.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatView chatView;
    final ExpressionAdapter adapter;

    ExpressionClickListener(ChatView chatView, ExpressionAdapter adapter)
    {
        this.chatView = chatView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        String filename = adapter.getItem(position);
        try
        {
            if(chatView.keyboardModeButton.getVisibility() != View.VISIBLE) {
                if(!filename.equals("delete_expression"))
                {
                    // The item name is looked up reflectively as a public static String field of
                    // SmileUtils; a name with no such field throws, the empty catch swallows it,
                    // and the tap does nothing.
                    Class clazz = Class.forName("com.easemob.chatui.utils.SmileUtils");
                    Field field = clazz.getField(filename);
                    chatView.messageEditText.append(SmileUtils.getSmiledText(chatView.context, (String)field.get(null)));
                }
                else
                {
                    if(!TextUtils.isEmpty(chatView.messageEditText.getText()))
                    {
                        int selectionStart = chatView.messageEditText.getSelectionStart();
                        if(selectionStart > 0)
                        {
                            // Takes the text before the cursor and finds its last '['; e.g.
                            // "ab[x]" with the cursor at 5 gives "[x]", which is deleted whole if
                            // SmileUtils knows it as a key, otherwise only "]" goes.
                            String body = chatView.messageEditText.getText().toString().substring(0, selectionStart);
                            int i = body.lastIndexOf("[");
                            if(i != -1)
                            {
                                CharSequence faceText = body.substring(i, selectionStart);
                                if(SmileUtils.containsKey(faceText.toString()))
                                    chatView.messageEditText.getEditableText().delete(i, selectionStart);
                                else
                                    chatView.messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                            else
                            {
                                // With no '[' before the cursor, only the single character just
                                // before it is deleted.
                                chatView.messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception exception) { }
    }
}
