/*
 * Class-group data source for GroupListFragment: loads the current user's groups page by page,
 * offers a name dialog that creates a class, and forwards selections to an optional
 * GroupSelectListener. It fixes a four-column grid with the class create icon. Group admins and
 * other users are queried with different group types and handled by different response callbacks.
 */
package com.quanevan.ymz.ui.group.list;

import android.app.Activity;
import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.InputDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.select.group.GroupSelectListener;

public class ClassGroupSource implements GroupListSource {
    /**
     * Package-visible so the response callbacks and CreateGroupNameListener can show messages on
     * it.
     */
    Activity activity;
    private boolean allowCreate;
    private GroupSelectListener selectListener;

    public ClassGroupSource(Activity activity, boolean allowCreate) {
        this.activity = activity;
        this.allowCreate = allowCreate;
    }

    void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadGroups(int index, int count, ListCallback<SGroupInfo> callback) {
        // Admins query the globally configured adminGroupType; everyone else queries getGroupType,
        // which is inst_class here.
        if (AppGlobals.currentUser.profile.role == eGroupRole.groupAdmin){
            CommonServiceApi.socialGroup.getMyGroups(AppGlobals.globalVars.adminGroupType, index, count, new AdminGroupsCallback(this, callback));
        } else {
            CommonServiceApi.socialGroup.getMyGroups(getGroupType(), index, count, new MemberGroupsCallback(this, callback));
        }
    }

    /**
     * 提示输入班级名称
     */
    @Override
    public void showCreateDialog(BooleanCallback callback) {
        // The dialog starts with empty text and the prompt; the entered name goes to
        // CreateGroupNameListener, which reports back through callback.
        new InputDialog(activity, "", "输入班级名称", new CreateGroupNameListener(this, callback)).show();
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
        return eGroupType.inst_class;
    }

    @Override
    public int getCreateIconRes() {
        return R.drawable.ls_create_class;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
