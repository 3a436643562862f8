/*
 * Receives a page of group members for GroupMemberList. ResponseHelper shows a toast for the
 * result. On success the users go into the global data store and then to the list callback. On
 * failure the callback gets a ServiceResult built from the response and the exception.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class MemberListCallback implements ResponseListener<UserListResponse> {

    final GroupMemberList owner;
    final ListCallback callback;

    MemberListCallback(GroupMemberList owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(UserListResponse userlistResponse, Exception e) {
        //通过响应解析，来判断用户 列表的提示
        if (ResponseHelper.showResultToast(owner.activity, userlistResponse, e, "获取成员")) {

            // A null user list skips the store but is still passed on as the page.
            if (userlistResponse.users != null) {
                AppGlobals.globalVars.dataStore.upsertAll(userlistResponse.users);
            }
            //定义回调，把用户信息的结果和错误信息返回
            callback.onResult(userlistResponse.users, null);
        } else {
            // No rows are given on failure, only the error.
            callback.onResult(null, new ServiceResult(userlistResponse, e));
        }
    }
}
