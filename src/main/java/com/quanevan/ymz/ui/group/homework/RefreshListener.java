/*
 * Message listener that reloads the homework status list whenever its subscribed event fires,
 * ignoring the message number and value.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.ymz.model.MessageListener;

class RefreshListener implements MessageListener {
    final HomeworkStatusFragment fragment;

    RefreshListener(HomeworkStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(int nMsg, Object value) {
        // 收到更新事件后重新加载列表
        fragment.listLoader.reload();
    }
}
