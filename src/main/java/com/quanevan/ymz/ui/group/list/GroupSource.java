/*
 * Study-group data source for GroupListFragment: loads the user's groups of type group, and starts
 * AddUsersActivity to create one, reporting its result as a boolean. It forwards selections to an
 * optional GroupSelectListener and uses four columns with the group create icon.
 */
package com.quanevan.ymz.ui.group.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.group.AddUsersActivity;
import com.quanevan.ymz.ui.select.group.GroupSelectListener;

/**
 * 数据来源
 */
public class GroupSource implements GroupListSource {

    private boolean allowCreate;
    Activity activity;
    private GroupSelectListener selectListener;
    /**
     * Starts activities with a result callback; showCreateDialog dereferences it, so it must not
     * be null when creation is offered.
     */
    private ActivityResultHelper activityLauncher;

    public GroupSource(Activity activity, boolean allowCreate, ActivityResultHelper activityLauncher) {
        this.allowCreate = allowCreate;
        this.activity = activity;
        this.activityLauncher = activityLauncher;
    }

    @Override
    public void loadGroups(int index, int count, ListCallback<SGroupInfo> callback) {
        CommonServiceApi.socialGroup.getMyGroups(getGroupType(), index, count, new StudyGroupsCallback(this, callback));
    }

    /**
     * 选择学生
     */
    @Override
    public void showCreateDialog(BooleanCallback callback) {
        Intent intent = new Intent(activity, AddUsersActivity.class);
        intent.setFlags(4194304);
        // The intent carries the group type's name under the groupType key.
        Bundle bundle = new Bundle();
        bundle.putString("groupType", eGroupType.group.toString());
        intent.putExtras(bundle);
        // AddUsersResultHandler turns the result code into the boolean for callback; the slide
        // animation is applied right after launching.
        activityLauncher.startWithCallback(intent, new AddUsersResultHandler(this, callback));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onGroupSelected(SGroupInfo group) {
        // With no listener set, a selection does nothing.
        if (selectListener != null) {
            selectListener.onGroupSelected(group);
        }
    }

    public void setSelectListener(GroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public boolean canCreate() {
        return allowCreate;
    }

    public eGroupType getGroupType() {
        return eGroupType.group;
    }

    @Override
    public int getCreateIconRes() {
        return R.drawable.ls_create_group;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
