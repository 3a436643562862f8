/*
 * Supplies users from the whole user base. Pages come from the user service's list call, and
 * keyword searches match by nickname. Each reply goes to a callback that reads the activity field
 * for its toasts.
 */
package com.quanevan.ymz.ui.friends;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.model.ListCallback;

public class AllUsersDataSource implements UserDataSource {

    Activity activity;

    public AllUsersDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int page, int take, ListCallback<SUser> callback) {
        CommonServiceApi.userService.listUsers(page, take, new AllUsersPageCallback(this, callback));
    }

    @Override
    public void search(String keyword, ListCallback<SUser> callback) {
        // A null or empty keyword sends no request, and the callback is never called.
        if (keyword != null && !keyword.isEmpty()) {
            CommonServiceApi.userService.findUsers(eFindUserOption.nickname, keyword, new UserSearchCallback(this, callback));
        }
    }
}
