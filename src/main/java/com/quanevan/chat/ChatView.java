/*
 * Builds one chat conversation as a page hosted inside another activity: it picks a conversation
 * class by chat type, wires the input bar, emoji grid, more panel and press-to-speak button, then
 * loads history (or joins the room first) and attaches the message list. Sending only adds a
 * message to the conversation and redraws the list; the MessageAdapter sends rows still in status
 * CREATE as it draws them. onResume and onPause register and unregister this page for chat SDK
 * events, and onEvent redraws the list for the open conversation. Dialogs, clipboard, recorder and
 * the shared fields are also read by the package's listener and task classes.
 */
package com.quanevan.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatui.R;
import com.easemob.chatui.activity.BaiduMapActivity;
import com.easemob.chatui.adapter.ExpressionAdapter;
import com.easemob.chatui.adapter.VoicePlayClickListener;
import com.easemob.chatui.utils.CommonUtils;
import com.quanevan.common.UI.LayoutComponent;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.common.util.ActivityResultHelper.ResultCallback;
import com.quanevan.ymz.activity.VoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen for one conversation, shown as a page inside another screen: the message list
 * (pull down for older messages), the input bar with text, emoji and press-to-speak voice, and the
 * more panel (camera picture, location). Chat type 1 is a one-to-one chat with a user, 2 a group
 * chat, 3 a chat room (joined first).
 */
public class ChatView extends LayoutComponent implements ChatActionListener, EMEventListener, View.OnClickListener {
    /**
     * Chat type codes passed to the constructor; any value other than group or chat room is
     * treated as a one-to-one chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** the emoji grid: 35 emoticons and the delete key */
    static final int EXPRESSION_COUNT = 35;

    /** read by the chat's listeners and tasks (the inherited field is protected) */
    final Context context;
    /**
     * Decides the conversation class in the constructor and, in initViews, whether the room must
     * be joined before history is loaded.
     */
    final int chatType;
    final ActivityResultHelper resultHelper;
    final UserDisplayLoader userDisplayLoader;
    /**
     * Created in the constructor and never replaced here; the adapter, listeners and tasks all
     * read messages through it.
     */
    ChatConversation chatConversation;

    /**
     * Stays null until onConversationInit runs, which for a chat room is only after the join
     * succeeds; onResume checks for that.
     */
    MessageAdapter adapter;
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isLoading;
    boolean haveMoreData = true;

    TextView titleView;
    View recordingContainer;
    ImageView micImage;
    TextView recordingHint;
    View voiceModeButton;
    View keyboardModeButton;
    View pressToSpeakButton;
    View editTextLayout;
    EditText messageEditText;
    View emoticonsNormalView;
    View emoticonsCheckedView;
    View moreLayout;
    View emojiIconContainer;
    View buttonContainer;

    /**
     * Read by ContextMenuClickListener when the user picks copy on a text message.
     */
    ClipboardManager clipboard;
    /**
     * Created in initViews; onPause and PressToSpeakListener use it.
     */
    VoiceRecorder voiceRecorder;

    /**
     * The id is handed to the conversation object chosen by chatType, and the activity doubles as
     * the Context used for services, toasts and inflating.
     */
    public ChatView(Activity activity, int chatType, String id, ActivityResultHelper resultHelper, UserDisplayLoader userDisplayLoader) {
        super(activity, R.layout.activity_chat);
        this.context = activity;
        this.chatType = chatType;
        this.resultHelper = resultHelper;
        this.userDisplayLoader = userDisplayLoader;
        if (chatType == CHATTYPE_GROUP) {
            // Group and chat room get their own conversation classes; everything else, including
            // unknown codes, falls through to a one-to-one conversation.
            chatConversation = new GroupConversation(id);
        } else if (chatType == CHATTYPE_CHATROOM) {
            chatConversation = new ChatRoomConversation(id);
        } else {
            chatConversation = new SingleChatConversation(id);
        }
    }

    // ---- page

    @Override
    public void stop() {
        // Stopping the page runs the same teardown as onDestroy: stop listening, playback and
        // recording, then hide the keyboard.
        onDestroy();
    }

    /**
     * Shows what arrived while the chat was away and listens for new messages again.
     */
    @Override
    public void onResume() {
        // Before the conversation is initialised there is no list to refresh, so nothing is
        // registered either; onConversationInit calls onResume again once the adapter exists.
        if (adapter == null) {
            return;
        }
        // Refreshing before registering shows messages that arrived while the page was paused, and
        // marks them read.
        adapter.refresh();
        // Only new-message and delivery-ack events are requested; onEvent treats any event that is
        // not a new message as a plain list refresh.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck});
    }

    @Override
    public void onPause() {
        // Unregistering first stops onEvent from redrawing a list that is no longer on screen.
        EMChatManager.getInstance().unregisterEventListener(this);
        if (VoicePlayClickListener.isPlaying) {
            VoicePlayClickListener.stopPlayVoice();
        }
        // recordingContainer is null if initViews has not run. A visible recording overlay means
        // the button is still held, so the recording is stopped without sending, because only the
        // touch listener's release path sends audio.
        if (recordingContainer != null && recordingContainer.getVisibility() == View.VISIBLE) {
            recordingContainer.setVisibility(View.GONE);
            voiceRecorder.stopRecording();
        }
    }

    /**
     * Also called by stop.
     */
    public void onDestroy() {
        onPause();
        // messageEditText supplies the window token that hideKeyboard needs, so it is skipped
        // before the views exist.
        if (messageEditText != null) {
            hideKeyboard();
        }
    }

    // ---- activity-like helpers used by the chat's listeners and tasks

    public Resources getResources() {
        // These helpers forward to the hosting activity, so code written against an activity can
        // use this page instead.
        return activity.getResources();
    }

    public View findViewById(int id) {
        // Lookups search only this page's root view, so ids resolve inside the chat layout and not
        // elsewhere in the host's window.
        return rootView.findViewById(id);
    }

    public void runOnUiThread(Runnable action) {
        activity.runOnUiThread(action);
    }

    public void finish() {
        activity.finish();
    }

    // ---- views

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.name);
        findViewById(R.id.clear_all_history).setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listView = (ListView) findViewById(R.id.list);
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);

        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        editTextLayout = findViewById(R.id.edittext_layout);
        messageEditText = (EditText) findViewById(R.id.et_sendmessage);
        emoticonsNormalView = findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedView = findViewById(R.id.iv_emoticons_checked);
        moreLayout = findViewById(R.id.more);
        emojiIconContainer = findViewById(R.id.ll_face_container);
        buttonContainer = findViewById(R.id.ll_btn_container);

        voiceModeButton.setOnClickListener(this);
        keyboardModeButton.setOnClickListener(this);
        emoticonsNormalView.setOnClickListener(this);
        emoticonsCheckedView.setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);

        // The input bar starts with the normal background; focus changes are left to
        // InputBarFocusListener.
        editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        messageEditText.setOnFocusChangeListener(new InputBarFocusListener(this));
        messageEditText.setOnClickListener(new ShowTextInputListener(this));

        // The recorder gets a handler that animates micImage during recording, so micImage must be
        // looked up before this line.
        voiceRecorder = new VoiceRecorder(new RecordAnimationHandler(micImage, getResources()));
        pressToSpeakButton.setOnTouchListener(new PressToSpeakListener(this));

        // Builds 36 cell names for the emoji grid: ee_1 through ee_35, then delete_expression as
        // the last cell. ExpressionClickListener receives the same adapter to tell which cell was
        // tapped.
        List<String> expressions = new ArrayList<>();
        for (int i = 1; i <= EXPRESSION_COUNT; i++) {
            expressions.add("ee_" + i);
        }
        expressions.add("delete_expression");
        GridView expressionGrid = (GridView) findViewById(R.id.gridview);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(context, R.layout.row_expression, expressions);
        expressionGrid.setAdapter(expressionAdapter);
        expressionGrid.setOnItemClickListener(new ExpressionClickListener(this, expressionAdapter));

        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // A chat room must be joined before its history can be shown. The progress dialog is
        // indeterminate and cannot be cancelled by the user; it is handed to JoinRoomCallback
        // along with this page.
        if (chatType == CHATTYPE_CHATROOM) {
            // the room is joined first; JoinRoomSuccessTask loads the history and calls onConversationInit
            ProgressDialog dialog = ProgressDialog.show(activity, "", getResources().getString(R.string.To_join_the_chat), true, false);
            EMChatManager.getInstance().joinChatRoom(chatConversation.getUsername(), new JoinRoomCallback(this, dialog));
        } else {
            // Group and one-to-one chats ask the conversation for up to 20 messages of history and
            // initialise the list at once.
            chatConversation.loadHistory(20);
            onConversationInit();
        }
    }

    /**
     * Runs once the conversation is loaded: title, message list, pull-to-load-older.
     */
    void onConversationInit() {
        // When the conversation has no title of its own, the title view is filled with the user's
        // nickname through the loader.
        String title = chatConversation.getChatTitle();
        if (title != null) {
            titleView.setText(title);
        } else {
            userDisplayLoader.loadUserNickname(chatConversation.getUsername(), titleView);
        }

        // The adapter is created only here, so sendMessage and the list refreshes may run only
        // after this point.
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        // Draws the loaded messages and scrolls to the newest one.
        adapter.refreshSelectLast();
        listView.setOnTouchListener(new TouchHideListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Calls onResume explicitly because any earlier onResume returned early while the adapter
        // was still null.
        onResume();
    }

    /**
     * Dispatches taps by view id for the title bar, input bar and more panel buttons registered in
     * initViews.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            sendText(messageEditText.getText().toString());
        } else if (id == R.id.btn_set_mode_voice) {
            setModeVoice();
        } else if (id == R.id.btn_set_mode_keyboard) {
            setModeKeyboard();
        } else if (id == R.id.iv_emoticons_normal) {
            // The more panel hosts both the emoji grid and the picture and location buttons.
            // Opening emoji shows the panel, swaps the buttons for the grid, swaps the smiley
            // icons and hides the keyboard.
            moreLayout.setVisibility(View.VISIBLE);
            emoticonsNormalView.setVisibility(View.INVISIBLE);
            emoticonsCheckedView.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            emojiIconContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (id == R.id.iv_emoticons_checked) {
            // Closing emoji restores the icons and buttons and hides the whole more panel.
            emoticonsNormalView.setVisibility(View.VISIBLE);
            emoticonsCheckedView.setVisibility(View.INVISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_more) {
            toggleMore(view);
        } else if (id == R.id.btn_take_picture) {
            selectPicFromCamera();
        } else if (id == R.id.btn_location) {
            // Opens the map screen; LocationResultCallback gets its result.
            resultHelper.startWithCallback(new Intent(activity, BaiduMapActivity.class), new LocationResultCallback(this));
        } else if (id == R.id.clear_all_history) {
            // Clearing all history asks first; ClearAndRefreshCallback runs only on OK.
            confirm(getResources().getString(R.string.Whether_to_empty_all_chats), new ClearAndRefreshCallback(this));
        }
    }

    /**
     * Opens or closes the more panel (picture and location buttons); with the emoji grid open it
     * switches to the buttons.
     */
    void toggleMore(View view) {
        // The panel has three cases. When it is closed, it opens showing the buttons. When it is
        // open with the emoji grid, it stays open and switches to the buttons. When it is open
        // with the buttons, it closes. For example, with the grid open, two presses first switch
        // to the buttons, then close the panel.
        if (moreLayout.getVisibility() == View.GONE) {
            hideKeyboard();
            moreLayout.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
        } else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
            emojiIconContainer.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            emoticonsNormalView.setVisibility(View.VISIBLE);
            emoticonsCheckedView.setVisibility(View.INVISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    void setModeVoice() {
        // Voice mode hides the text field and the more panel and shows the press-to-speak button.
        // It also resets the emoji state so the panel will reopen on its buttons.
        hideKeyboard();
        editTextLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.VISIBLE);
        emoticonsNormalView.setVisibility(View.VISIBLE);
        emoticonsCheckedView.setVisibility(View.INVISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        emojiIconContainer.setVisibility(View.GONE);
    }

    void setModeKeyboard() {
        // Keyboard mode leaves the emoji icons as voice mode set them and focuses the text field.
        editTextLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.GONE);
        messageEditText.requestFocus();
    }

    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the soft keyboard unless it was forced open.
        manager.hideSoftInputFromWindow(messageEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void selectPicFromCamera() {
        // Without external storage no photo is taken and a toast explains why.
        if (!CommonUtils.isExitsSdcard()) {
            Toast.makeText(context, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // getExternalFilesDir can return null when external storage is unavailable; the app's
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The name is chat_ plus the current time in milliseconds, so each capture gets a new
        // file.
        File cameraFile = new File(dir, "chat_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT makes the camera write the full picture to cameraFile. ImageOpenCallback
        // receives the same file to act on once the camera returns.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        resultHelper.startWithCallback(intent, new ImageOpenCallback(this, cameraFile));
    }

    /**
     * Asks before an action; the callback runs only when the user confirms.
     */
    void confirm(String message, ResultCallback callback) {
        // OK runs the callback through ConfirmClickListener; cancel has no listener and only
        // dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new ConfirmClickListener(callback))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // ---- sending: the message is added to the conversation; the list's adapter sends it when it
    // shows it (status CREATE)

    void sendMessage(EMMessage message) {
        // The message is not sent here. refreshSelectLast redraws the list, and the adapter sends
        // it while binding its row because its status is still CREATE.
        chatConversation.addMessage(message);
        adapter.refreshSelectLast();
    }

    void sendPicture(String filePath) {
        File file = new File(filePath);
        // A path with no file behind it sends nothing and leaves the panel as it is.
        if (!file.exists()) {
            return;
        }
        EMMessage message = chatConversation.createMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(file));
        // The more panel is closed once a picture is sent.
        moreLayout.setVisibility(View.GONE);
        sendMessage(message);
    }

    void sendVoice(String filePath, int length) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        EMMessage message = chatConversation.createMessage(EMMessage.Type.VOICE);
        message.addBody(new VoiceMessageBody(file, length));
        sendMessage(message);
    }

    /**
     * The message body carries only the address and coordinates.
     */
    void sendLocationMsg(double latitude, double longitude, String imagePath, String locationAddress) {
        EMMessage message = chatConversation.createMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(locationAddress, latitude, longitude));
        sendMessage(message);
    }

    /**
     * Shows the picture at the given path full screen.
     */
    void showMessage(String path) {
        // Opens the picture in any app that views images; no result is needed, so the callback is
        // null.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        resultHelper.startWithCallback(intent, null);
    }

    /**
     * Shows a progress dialog that stays up on outside taps. The blacklist work runs on a new
     * thread, and AddBlacklistTask receives the dialog.
     */
    void addUserToBlacklist(String username) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(getResources().getString(R.string.Are_moving_to_blacklist));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new AddBlacklistTask(this, username, dialog)).start();
    }

    // ---- ChatActionListener (from the message list)

    @Override
    public EMMessage.ChatType getChatType() {
        // The adapter reads this to show sender nicknames in group chats and rooms only.
        return chatConversation.getChatType();
    }

    @Override
    public void reSendMessage(EMMessage message, int position) {
        // Resending asks first; ResendMessageCallback gets the message and its list position.
        confirm(getResources().getString(R.string.confirm_resend), new ResendMessageCallback(this, message, position));
    }

    @Override
    public void showContextMenu(EMMessage message, int position) {
        // Text messages get copy at index 0 and delete at index 1; other types get only delete at
        // index 0. The flag passed to ContextMenuClickListener tells it which layout of the menu
        // it is handling.
        boolean text = message.getType() == EMMessage.Type.TXT;
        String[] items = text
                ? new String[]{getResources().getString(R.string.copy_message), getResources().getString(R.string.delete_message)}
                : new String[]{getResources().getString(R.string.delete_message)};
        new AlertDialog.Builder(activity)
                .setItems(items, new ContextMenuClickListener(this, message, text))
                .show();
    }

    @Override
    public void sendText(String str) {
        // Only an empty string is ignored; whitespace such as two spaces (length 2) is still sent.
        if (str.length() == 0) {
            return;
        }
        EMMessage message = chatConversation.createMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(str));
        // The field is cleared before the message is added, so the input is empty when the list
        // redraws.
        messageEditText.setText("");
        sendMessage(message);
    }

    @Override
    public void setSelection(int pos) {
        listView.setSelection(pos);
    }

    @Override
    public void confirmAddUserToBlacklist(String username) {
        confirm(getResources().getString(R.string.Is_moved_into_blacklist), new BlacklistConfirmCallback(this, username));
    }

    @Override
    public void onClickUserHead(String username) {
        // Taps on a sender's head, nickname text and avatar images are all delegated to the
        // UserDisplayLoader given to the constructor.
        userDisplayLoader.loadUser(username);
    }

    @Override
    public void setUserNickname(String username, TextView textView) {
        userDisplayLoader.loadUserNickname(username, textView);
    }

    @Override
    public void setUserAvatar(String username, ImageView avatarView) {
        userDisplayLoader.loadUserAvatar(username, avatarView);
    }

    /** No chat account of this app is a robot. */
    @Override
    public boolean isRobot() {
        return false;
    }

    // ---- chat events (delivered on the main thread)

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Each new message is matched to this conversation by its chat id. For a one-to-one chat
        // that is the sender; for group and room messages it is the recipient, the group or room
        // id. For example, a group message to group g1 from user u2 refreshes only a page whose
        // conversation id is g1. Matching messages refresh the list and scroll to the last row.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            EMMessage message = (EMMessage) event.getData();
            String chatId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            if (chatConversation.getUsername().equals(chatId)) {
                runOnUiThread(new RefreshSelectLastTask(this));
            }
        } else {
            // The remaining registered event, a delivery ack, redraws the list without scrolling.
            runOnUiThread(new RefreshTask(this));
        }
    }
}
