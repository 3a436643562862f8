/*
 * Supplies users for a search fragment scoped to one group. Pages list the group's members by
 * query type, but keyword searches run by nickname over the signed-in user's institution, not the
 * group.
 */
package com.quanevan.ymz.ui.friends;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.service.social.model.eGroupQueryType;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;

public class GroupUsersDataSource implements UserDataSource {
    private String groupId;
    private eGroupQueryType queryType;

    Activity activity;

    public GroupUsersDataSource(Activity context, String groupId, eGroupQueryType queryType) {
        this.activity = context;
        this.groupId = groupId;
        this.queryType = queryType;
    }

    @Override
    public void loadPage(int page, int take, ListCallback<SUser> callback) {
        CommonServiceApi.socialGroup.getGroupUsers(groupId, queryType, page, take, new GroupPageCallback(this, callback));
    }

    @Override
    public void search(String keyword, ListCallback<SUser> callback) {
        if (keyword != null && !keyword.isEmpty()) {
            // Each search asks for skip 0 and take 100, with no paging. A null or empty keyword
            // sends nothing, and the callback is never called.
            CommonServiceApi.userModule.listInstitutionUsers(eFindUserOption.nickname, AppGlobals.currentUser.profile.instId, keyword, 0, 100, new GroupSearchCallback(this, callback));
        }

    }

}
