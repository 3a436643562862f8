/*
 * Stand-in for the EaseMob chat SDK's EMChatManager, and with it the chat service itself, in
 * process: accounts (the first login with a name opens the account with that password), the
 * logged-in account, each account's conversations and blacklist, chat rooms. sendMessage delivers a
 * copy of the message to the conversation of each receiver (a user, or the members of a group or
 * room); a message to an account that never signed in is kept for its first login (every account
 * exists from sign-up); a send to an unknown group or room, or one that a blacklist stops, fails, so
 * the message can be sent again. Delivery runs on the main thread (posted), and then the registered
 * event listeners hear of it: EventNewMessage when the logged-in account receives a message,
 * EventDeliveryAck when its own message was delivered.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    /** error codes handed to callbacks */
    static final int ERROR_INVALID_ACCOUNT = 202;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_SEND_FAILED = 500;
    static final int ERROR_LOGGED_OUT = 207;

    private static final EMChatManager instance = new EMChatManager();

    private static class Account {
        String password;
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Set<String> blacklist = new HashSet<>();

        Account(String password) {
            this.password = password;
        }

        EMConversation conversation(String id) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, EMChatRoom> chatRooms = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (username == null || password == null) {
                callback.onError(ERROR_INVALID_ACCOUNT, "username or password is empty");
                return;
            }
            if (!signIn(username, password, callback)) {
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onConnected();
        }
    }

    public void logout() {
        synchronized (this) {
            Account account = currentAccount();
            if (account == null) {
                return;
            }
            for (EMConversation conversation : account.conversations.values()) {
                conversation.unload(0);
            }
            currentUser = null;
        }
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onDisconnected(ERROR_LOGGED_OUT);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** Loads the newest message of each of the logged-in account's conversations. */
    public synchronized void loadAllConversations() {
        Account account = currentAccount();
        if (account != null) {
            for (EMConversation conversation : account.conversations.values()) {
                conversation.unload(1);
            }
        }
    }

    /** The logged-in account's conversations by peer, group or room id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Account account = currentAccount();
        return account == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(account.conversations);
    }

    /** The nick only shows in push notifications, and this service sends none. */
    public void updateCurrentUserNick(String nick) {
    }

    /**
     * The logged-in account's conversation with a user, group or room, made when missing. Opening a
     * group's conversation makes the account a member of the group. With no account logged in the
     * conversation is a blank one that is not kept.
     */
    public synchronized EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        Account account = currentAccount();
        if (account == null) {
            return new EMConversation();
        }
        if (type == EMConversation.EMConversationType.GroupChat) {
            joinGroup(id, currentUser);
        }
        return account.conversation(id);
    }

    public synchronized void clearConversation(String id) {
        Account account = currentAccount();
        EMConversation conversation = account == null ? null : account.conversations.get(id);
        if (conversation != null) {
            conversation.clear();
        }
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, new HashSet<>(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        synchronized (this) {
            if (currentUser == null) {
                room = null;
            } else {
                room = chatRooms.get(roomId);
                if (room == null) {
                    room = new EMChatRoom(roomId);
                    chatRooms.put(roomId, room);
                }
                room.members.add(currentUser);
            }
        }
        if (room == null) {
            callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
        } else {
            callback.onSuccess(room);
        }
    }

    /**
     * Sends a message of the logged-in account: the status goes to INPROGRESS now, to SUCCESS or
     * FAIL when the delivery (posted to the main thread) has run, and the callback is told.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(message, callback);
            }
        });
    }

    /**
     * A message sent from another device: the account signs in there with its password (opened on
     * first use, as login does), and the service delivers the message as any other, posted to the
     * main thread; this device's listeners hear of it when its logged-in account receives it.
     */
    public void sendMessageFromDevice(String username, String password, final EMMessage message, final EMCallBack callback) {
        synchronized (this) {
            if (!signIn(username, password, callback)) {
                return;
            }
            message.from = username;
            message.otherDevice = true;
            // that device opened the group's conversation to write in it (see getConversationByType)
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                joinGroup(message.getTo(), username);
            }
        }
        sendMessage(message, callback);
    }

    void deliver(EMMessage message, EMCallBack callback) {
        List<EMNotifierEvent> events = new ArrayList<>();
        String error;
        synchronized (this) {
            error = route(message, events);
        }
        if (error == null) {
            message.status = EMMessage.Status.SUCCESS;
            callback.onSuccess();
            if (!message.otherDevice) {
                events.add(new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message));
            }
        } else {
            message.status = EMMessage.Status.FAIL;
            callback.onError(ERROR_SEND_FAILED, error);
        }
        for (EMNotifierEvent event : events) {
            for (EMEventListener listener : listenersFor(event.getEvent())) {
                listener.onEvent(event);
            }
        }
    }

    /** Puts a copy of the message in each receiver's conversation; returns why it failed, or null. */
    private String route(EMMessage message, List<EMNotifierEvent> events) {
        String sender = message.getFrom();
        Account senderAccount = message.otherDevice ? accounts.get(sender) : currentAccount();
        if (sender == null || senderAccount == null || !(message.otherDevice || sender.equals(currentUser))) {
            return "not logged in as " + sender;
        }
        String to = message.getTo();
        Set<String> receivers;
        String conversationId;
        switch (message.getChatType()) {
            case GroupChat:
                receivers = EMGroupManager.getInstance().receivers(to, sender);
                if (receivers == null) {
                    return "not a member of group " + to;
                }
                conversationId = to;
                break;
            case ChatRoom:
                EMChatRoom room = chatRooms.get(to);
                if (room == null || !room.members.contains(sender)) {
                    return "not in chat room " + to;
                }
                receivers = new HashSet<>(room.members);
                receivers.remove(sender);
                conversationId = to;
                break;
            default:
                if (to == null) {
                    return "unknown user " + to;
                }
                if (!accounts.containsKey(to)) {
                    accounts.put(to, new Account(null));
                }
                if (accounts.get(to).blacklist.contains(sender)) {
                    return "blocked by blacklist: " + to;
                }
                receivers = Collections.singleton(to);
                conversationId = sender;
                break;
        }
        if (message.body instanceof FileMessageBody && !((FileMessageBody) message.body).upload(message.getMsgId())) {
            return "file not found: " + ((FileMessageBody) message.body).getLocalUrl();
        }
        senderAccount.conversation(to).addMessage(message);
        for (String receiver : receivers) {
            Account account = accounts.get(receiver);
            // a blacklisted sender's messages are not delivered
            if (account == null || account.blacklist.contains(sender)) {
                continue;
            }
            EMMessage copy = message.copyForReceiver();
            account.conversation(conversationId).addMessage(copy);
            if (receiver.equals(currentUser)) {
                events.add(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, copy));
            }
        }
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroupManager.getInstance().posted(to, message);
        }
        return null;
    }

    synchronized void addToBlacklist(String username, boolean both) throws EaseMobException {
        Account account = currentAccount();
        if (account == null) {
            throw new EaseMobException("not logged in");
        }
        if (username == null || !accounts.containsKey(username)) {
            throw new EaseMobException("unknown user " + username);
        }
        account.blacklist.add(username);
    }

    synchronized void removeFromBlacklist(String username) throws EaseMobException {
        Account account = currentAccount();
        if (account == null) {
            throw new EaseMobException("not logged in");
        }
        account.blacklist.remove(username);
    }

    /** The account opened the group's conversation: a member from now on, it finds the earlier posts there. */
    private void joinGroup(String groupId, String user) {
        Account account = accounts.get(user);
        for (EMMessage post : EMGroupManager.getInstance().opened(groupId, user)) {
            if (!account.blacklist.contains(post.getFrom())) {
                account.conversation(groupId).addMessage(post.copyForReceiver());
            }
        }
    }

    /**
     * Opens the account with this password on the name's first use (messages sent to it before are
     * kept), or checks the password; a wrong one is reported to the callback and gives false.
     */
    private boolean signIn(String username, String password, EMCallBack callback) {
        Account account = accounts.get(username);
        if (account == null) {
            accounts.put(username, new Account(password));
        } else if (account.password == null) {
            account.password = password;
        } else if (!account.password.equals(password)) {
            callback.onError(ERROR_INVALID_ACCOUNT, "username or password is wrong");
            return false;
        }
        return true;
    }

    private Account currentAccount() {
        return currentUser == null ? null : accounts.get(currentUser);
    }

    private synchronized List<EMConnectionListener> connectionListeners() {
        return new ArrayList<>(connectionListeners);
    }

    private synchronized List<EMEventListener> listenersFor(EMNotifierEvent.Event event) {
        List<EMEventListener> result = new ArrayList<>();
        for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
            if (entry.getValue().contains(event)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
