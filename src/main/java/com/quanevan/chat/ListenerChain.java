/*
 * Singly linked chain of weakly held event listeners that passes each event to every listener
 * still alive.
 */
package com.quanevan.chat;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.lang.ref.WeakReference;

/**
 * 用弱引用串联监听器，已被回收的位置由新加入的监听器替换
 */
public class ListenerChain implements EMEventListener{
    WeakReference<EMEventListener> listenerRef;
    ListenerChain next;

    public ListenerChain(EMEventListener listener){
        listenerRef = new WeakReference<>(listener);
    }

    public void add(EMEventListener listener){

        // Reuses the first node whose listener was collected, otherwise appends at the tail; a
        // listener added twice is held twice.
        if(listenerRef.get() == null){
            listenerRef = new WeakReference<>(listener);
        } else {
            if(next == null){
                next = new ListenerChain(listener);
            } else {
                next.add(listener);
            }
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Later nodes are notified first, so listeners see an event in reverse order of their
        // position in the chain.
        if(next != null){
            next.onEvent(event);
        }

        EMEventListener listener = listenerRef.get();
        if(listener != null){
            listener.onEvent(event);
        }
    }
}
