/*
 * Adapts the conversation's loaded messages to list rows. getItemViewType maps each message's type
 * and direction to one of eight layouts, and getView inflates or reuses a row, caching its views
 * in a ViewHolder. It then binds the time line, the bubble content, the avatar, and either the
 * send status or the sender's nickname. One MessageRowListener per bound row handles taps and long
 * presses. Binding a sent message in status CREATE starts its send, and MessageSendCallback
 * redraws the list when that send ends.
 */
package com.quanevan.chat;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatui.R;
import com.easemob.chatui.adapter.VoicePlayClickListener;
import com.easemob.chatui.utils.SmileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat's message list: one row per loaded message of the conversation, sent rows on the right
 * and received rows on the left, by message type. A sent message still in status CREATE (new, or
 * reset for a resend) is sent when its row is shown.
 */
class MessageAdapter extends BaseAdapter {
    /** a time line is shown above a message sent more than this after the one before it */
    static final long TIMESTAMP_GAP = 60 * 1000L;

    /**
     * The order is a contract with getItemViewType: even indices are sent rows and odd indices are
     * received rows, for text, picture, voice and location in that order.
     */
    static final int[] ROW_LAYOUTS = {
            R.layout.row_sent_message, R.layout.row_received_message,
            R.layout.row_sent_picture, R.layout.row_received_picture,
            R.layout.row_sent_voice, R.layout.row_received_voice,
            R.layout.row_sent_location, R.layout.row_received_location};

    /**
     * One holder is made per inflated row. A field is null when the row's layout lacks that id, so
     * only the fields a message type uses are touched.
     */
    static class ViewHolder {
        TextView timestamp;
        ImageView head;
        TextView nickname;
        View sending;
        ImageView status;
        TextView text;
        ImageView picture;
        ImageView voice;
        TextView voiceLength;
        View voiceUnread;
        TextView location;
    }

    final ChatView chatView;
    final LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 until the first refresh.
     */
    List<EMMessage> messages = new ArrayList<>();

    MessageAdapter(ChatView chatView) {
        this.chatView = chatView;
        this.inflater = LayoutInflater.from(chatView.context);
    }

    /** Re-reads the conversation's loaded messages; they count as read once shown. */
    void refresh() {
        // Rows are always rebuilt from the conversation's current messages. Marking everything
        // read here means showing the list counts as reading it.
        messages = chatView.chatConversation.conversation.getAllMessages();
        chatView.chatConversation.conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    void refreshSelectLast() {
        refresh();
        // An empty conversation skips the scroll, since index -1 would be passed otherwise.
        if (messages.size() > 0) {
            chatView.setSelection(messages.size() - 1);
        }
    }

    /**
     * Redraws and then keeps the list at the given position instead of jumping to the end.
     */
    void refreshSeekTo(int position) {
        refresh();
        chatView.setSelection(position);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps a separate recycle pool for each of the eight layouts, so a reused row
        // always has the right layout.
        return ROW_LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Adds 0 for sent and 1 for received to the type's base index. For example, a received
        // voice message gives 4 + 1 = 5, which selects row_received_voice. Any type not listed,
        // including text, uses base 0.
        EMMessage message = getItem(position);
        int row;
        switch (message.getType()) {
            case IMAGE:
                row = 2;
                break;
            case VOICE:
                row = 4;
                break;
            case LOCATION:
                row = 6;
                break;
            default:
                row = 0;
        }
        return row + (message.direct == EMMessage.Direct.SEND ? 0 : 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        ViewHolder holder;
        // A recycled row already has the right layout for its type, so only new rows are inflated
        // and looked up.
        if (convertView == null) {
            convertView = inflater.inflate(ROW_LAYOUTS[getItemViewType(position)], parent, false);
            holder = new ViewHolder();
            holder.timestamp = convertView.findViewById(R.id.timestamp);
            holder.head = convertView.findViewById(R.id.iv_userhead);
            holder.nickname = convertView.findViewById(R.id.tv_userid);
            holder.sending = convertView.findViewById(R.id.pb_sending);
            holder.status = convertView.findViewById(R.id.msg_status);
            holder.text = convertView.findViewById(R.id.tv_chatcontent);
            holder.picture = convertView.findViewById(R.id.iv_sendPicture);
            holder.voice = convertView.findViewById(R.id.iv_voice);
            holder.voiceLength = convertView.findViewById(R.id.tv_length);
            holder.voiceUnread = convertView.findViewById(R.id.iv_unread_voice);
            holder.location = convertView.findViewById(R.id.tv_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row is rebound in full on each call, because a recycled row still shows the
        // previous message's state.
        bindTimestamp(holder, position, message);
        MessageRowListener rowListener = new MessageRowListener(this, message, position);
        View bubble = bindContent(holder, message, rowListener);
        // The long press on the bubble opens the message menu through the row listener.
        bubble.setOnLongClickListener(rowListener);

        if (message.direct == EMMessage.Direct.SEND) {
            // Sent rows show the current user's avatar and send status; received rows show the
            // sender's avatar, which opens the sender on tap and offers the blacklist on long
            // press.
            chatView.setUserAvatar(EMChatManager.getInstance().getCurrentUser(), holder.head);
            bindStatus(holder, message, rowListener);
        } else {
            chatView.setUserAvatar(message.getFrom(), holder.head);
            holder.head.setOnClickListener(rowListener);
            holder.head.setOnLongClickListener(rowListener);
            // names are shown in group chats and rooms only
            if (chatView.getChatType() != EMMessage.ChatType.Chat) {
                holder.nickname.setVisibility(View.VISIBLE);
                chatView.setUserNickname(message.getFrom(), holder.nickname);
            } else {
                holder.nickname.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    void bindTimestamp(ViewHolder holder, int position, EMMessage message) {
        // The first row always shows a time. Later rows show one only when more than 60 s passed
        // since the row above. For example, messages 45 s apart share a time line, 75 s apart get
        // a new one, and exactly 60 s apart do not.
        if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIMESTAMP_GAP) {
            holder.timestamp.setVisibility(View.VISIBLE);
            // Formats as year-month-day hours:minutes on a 24-hour clock.
            holder.timestamp.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
    }

    /** Fills the bubble for the message type and returns it. */
    View bindContent(ViewHolder holder, EMMessage message, MessageRowListener rowListener) {
        switch (message.getType()) {
            case IMAGE:
                String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes the file at a quarter of its width and height, so a
                // 4000x3000 picture becomes 1000x750 in memory.
                options.inSampleSize = 4;
                holder.picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
                holder.picture.setOnClickListener(rowListener);
                return holder.picture;
            case VOICE:
                VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
                // The length is shown followed by a double quote mark, so a length of 7 reads 7".
                holder.voiceLength.setText(voiceBody.getLength() + "\"");
                holder.voice.setImageResource(message.direct == EMMessage.Direct.SEND ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
                holder.voice.setOnClickListener(new VoicePlayClickListener(message, holder.voice));
                // The unread dot is read only when the row's layout has it; its visibility follows
                // whether the voice message was listened to.
                if (holder.voiceUnread != null) {
                    holder.voiceUnread.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
                }
                return holder.voice;
            case LOCATION:
                holder.location.setText(((LocationMessageBody) message.getBody()).getAddress());
                return holder.location;
            default:
                // Text goes through SmileUtils so emoji codes in the text can be shown as images,
                // which is why the text is set as spannable.
                holder.text.setText(SmileUtils.getSmiledText(chatView.context, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
                return holder.text;
        }
    }

    /** Sending spinner, or the resend mark after a failure; a new message is sent here. */
    void bindStatus(ViewHolder holder, EMMessage message, MessageRowListener rowListener) {
        // Sending starts from row binding. A new message or one reset for resend is sent when its
        // row is drawn, and MessageSendCallback redraws the list when the send ends.
        if (message.status == EMMessage.Status.CREATE) {
            EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(chatView));
        }
        // The spinner shows only while the status is INPROGRESS.
        holder.sending.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        // Only a failed message shows the resend mark, and only then is it made clickable.
        if (message.status == EMMessage.Status.FAIL) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setOnClickListener(rowListener);
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }
}
