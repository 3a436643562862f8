/*
 * Lets listeners subscribe to integer message codes and receive posted data on this Handler's
 * thread. dispatch wraps the code and data in a Message and sends it to this Handler, and
 * handleMessage delivers it to every registration with the same code. Registrations hold listeners
 * weakly, so a listener that has been garbage collected is dropped on the next delivery;
 * Subscription.cancel removes registrations explicitly.
 */
package com.quanevan.ymz.model;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MessageDispatcher extends Handler {

    private ArrayList<Registration> registrations = new ArrayList<>();
    private int nextId = 0;

    /**
     * Ids start at 1 and grow with each subscribe call, and the id is passed to onMessage. The
     * returned Subscription keeps a strong reference to the listener.
     */
    public Subscription subscribe(int messageCode, MessageListener listener) {
        nextId += 1;
        registrations.add(new Registration(nextId, messageCode, listener));
        return new Subscription(listener);
    }

    public void dispatch(int messageCode, Object data) {
        Message message = new Message();
        message.what = messageCode;
        message.obj = data;
        this.sendMessage(message);
    }

    @Override
    public void handleMessage(Message message) {

        ArrayList<Registration> toRemove = new ArrayList<>();

        // Iterates over a copy so the list can change during delivery; orphans are collected and
        // removed after the loop.
        for (Registration r : new ArrayList<>(registrations)) {

            MessageListener listener = r.listener.get();
            if (listener == null) {

                // orphan.
                toRemove.add(r);

            } else {

                // deliver
                if (r.what == message.what) {
                    // If a listener subscribes from inside onMessage, the live list changes, not
                    // the copy being iterated here.
                    listener.onMessage(r.id, message.obj);
                }
            }
        }

        for (Registration r : toRemove) {
            registrations.remove(r);
        }
    }


    public class Registration {
        int id;
        int what;
        WeakReference<MessageListener> listener;

        Registration(int regId, int messageCode, MessageListener messageListener) {
            id = regId;
            what = messageCode;
            listener = new WeakReference(messageListener);
        }
    }

    public class Subscription {
        private MessageListener listener;

        public Subscription(MessageListener listener) {
            this.listener = listener;
        }

        /**
         * Stops delivery to this subscription's listener; a screen calls it when it is destroyed.
         */
        public void cancel() {
            // Removes every registration whose listener is the same object, so a listener
            // subscribed to several codes loses all of them.
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.listener.get() == listener) {
                    registrations.remove(r);
                }
            }
        }
    }

}
