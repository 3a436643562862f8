/*
 * Paged grid of a group's members, with an optional delete mode. The pull-refresh controller calls
 * loadPage, which fetches members through MemberListCallback, and bindView, which draws each cell.
 * In delete mode, plain members get a delete action. Its button opens a confirm dialog whose
 * confirm step sends the removal request and reloads the list when it succeeds. Outside delete
 * mode, a tapped member goes to the select listener, if one is set.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupQueryType;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;
import com.quanevan.ymz.ui.adapter.cell.PhotoCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.ui.select.user.UserSelectHandler;
import com.quanevan.ymz.model.ListCallback;

public class GroupMemberList implements ListItemHandler<SUser> {

    /**
     * Passed to each cell's bindUserRole to choose how a member is shown.
     */
    private int displayMode;

    //是否为删除模式
    boolean deleteMode;

    /**
     * Loads members 20 at a time.
     */
    PullRefreshListController<SUser, GridView> listHelper;

    Activity activity;

    //用户选中监听器
    private UserSelectHandler selectListener;

    /**
     * Its id is used both to list members and to remove one.
     */
    SGroupInfo groupInfo;
    public GroupMemberList(Activity activity, PullToRefreshGridView gridView, SGroupInfo groupInfo, int displayMode) {
        this.groupInfo = groupInfo;
        this.displayMode = displayMode;
        this.activity = activity;
        this.listHelper = new PullRefreshListController<>(this.activity, this, gridView, 20);
    }

    //弹出框，对需要移除的成员进行项取消和确定操作
    void showRemoveDialog(SUser student) {
        // Shows the member's mobile number and nickname so the right person is confirmed.
        ConfirmDialog deleteDialog = new ConfirmDialog(activity);
        deleteDialog.setTitle("删除学员");
        deleteDialog.setMessage("手机号：" + student.mobile + "\n昵称：" + student.nickname);
        // The confirm listener receives this dialog so it can dismiss it before sending the
        // removal. Cancel has no listener.
        deleteDialog.setPositiveButton("确定", R.drawable.background_cyan, new RemoveMemberConfirmListener(this, deleteDialog, student));
        deleteDialog.setNegativeButton("取消", R.drawable.background_cyan, null);
        deleteDialog.show();
    }

    @Override
    public View createView(ViewGroup parent) {
        return GroupUserCell.createView(activity.getLayoutInflater(), parent);
    }

    /**
     * Redraws the list so bindView sets each cell's action button for the new mode.
     */
    public void toggleDeleteMode() {
        deleteMode = !deleteMode;
        listHelper.refresh();
    }

    @Override
    public void loadPage(int start, int count, ListCallback<SUser> listCallback) {
        // start and count come from the controller. MemberListCallback stores the users and passes
        // them, or an error, to listCallback.
        CommonServiceApi.socialGroup.getGroupUsers(groupInfo.id, eGroupQueryType.all, start, count, new MemberListCallback(this, listCallback));
    }

    @Override
    public void bindView(int index, View view, SUser student) {
        GroupUserCell cell = (GroupUserCell) view.getTag();
        cell.bindUserRole(student, displayMode);

        // Only users with the groupMember role can be deleted; other roles show no action even in
        // delete mode.
        if (deleteMode && student.role == eGroupRole.groupMember) {
            cell.setActionType(PhotoCell.eActionType.delete);
        } else {
            cell.setActionType(PhotoCell.eActionType.none);
        }
        // A new listener is set on each bind, so a recycled view always acts on the member it
        // currently shows.
        cell.actionBtn.setOnClickListener(new GroupMemberClickListener(this, student));
    }

    public void setSelectListener(UserSelectHandler listener) {
        this.selectListener = listener;
    }

    /**
     * Always returns false. In delete mode, taps select nobody.
     */
    @Override
    public boolean onItemClicked(int index, SUser data) {

        //非删除模式下才通知选中
        if (!deleteMode) {

            if (selectListener != null) {
                //选中用户
                selectListener.onUserSelected(data, null);
            }
        }
        return false;
    }

    /**
     * Called from GroupInfoResultListener after members were added.
     */
    public void refresh() {
        listHelper.reload();
    }
}
