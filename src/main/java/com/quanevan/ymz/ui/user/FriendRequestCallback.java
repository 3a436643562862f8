/*
 * Shows the outcome of a friend request in a one-button confirm dialog titled 添加好友. It reaches the
 * activity and the target's nickname through the FriendRequestInputListener that sent the request.
 * A successful response gives the sent message, and response code -2 gives the already-sent
 * message. Anything else gives 请求失败.
 */
package com.quanevan.ymz.ui.user;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;

class FriendRequestCallback implements ResponseListener<ServiceResponse> {
    final FriendRequestInputListener inputListener;

    FriendRequestCallback(FriendRequestInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onResult(ServiceResponse message, Exception e) {
        // A failed request has no response and gets the generic failure message.
        if (message != null && message.isSucess()) {
            ConfirmDialog.with(inputListener.userInfoView.getActivity())
                    .setTitle("添加好友")
                    .setMessage("向" + inputListener.user.nickname + "发送好友请求成功")
                    .addButton("确定", R.drawable.background_cyan, null)
                    .show();
        }
        else {
            // A non-success response with code -2 is worded as a request already sent rather than
            // as a failure; any other code falls through to the generic message.
            if (message != null && message.code == -2) {
                ConfirmDialog.with(inputListener.userInfoView.getActivity())
                        .setTitle("添加好友")
                        .setMessage("已向" + inputListener.user.nickname + "发送好友请求")
                        .addButton("确定", R.drawable.background_cyan, null)
                        .show();
            }
            else {
                ConfirmDialog.with(inputListener.userInfoView.getActivity())
                        .setTitle("添加好友")
                        .setMessage("请求失败")
                        .addButton("确定", R.drawable.background_cyan, null)
                        .show();
            }
        }
    }
}
