/*
 * Lets the user pick users from a paged grid and send them to a group. onCreate reads the group id
 * and type from the launching extras, builds the loading dialog, grid and confirm button, then
 * requests the first page. The group type decides where pages come from: the full user listing, or
 * the institution group's users who are not in a class. The item click listener reads items and
 * allUsers by the same grid position and toggles entries in selectedUsers. createGroup and
 * addMembers send that selection to the server, each showing loadingDialog first.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.eGroupQueryType;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.adapter.GroupClassAdapter;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AddUsersActivity extends BaseTitleActivity {

    /**
     * Built in initDialogAndViews; both loaders call show() on it, so it must exist before
     * loadUsers runs.
     */
    LoadingDialog.Dialog loadingDialog;

    PullToRefreshGridView gridView;

    /**
     * The item click listener indexes allUsers and items with the same position, so entries must
     * be added to both lists in the same order.
     */
    List<SUser> allUsers = new ArrayList<>();
    /**
     * Users currently toggled on; createGroup uses its size in the new name and addMembers sends
     * its ids.
     */
    List<SUser> selectedUsers = new ArrayList<>();
    List<GroupClassAdapter.GroupItem> items = new ArrayList<>();
    GroupClassAdapter adapter;
    private ColorFiltImageView confirmButton;

    Activity context = this;

    /**
     * groupId is used only by addMembers; groupType only chooses which loader runs.
     */
    String groupId;
    String groupType;

    void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.fragment_add_user, 0);
        setTitleImage(R.drawable.ls_add_user_bg);

        // GroupInfoActivity.openAddUsers puts both keys, with groupType as the eGroupType value's
        // toString form.
        Bundle bundle = getIntent().getExtras();
        this.groupId = bundle.getString("groupId");
        this.groupType = bundle.getString("groupType");

        initViews();
        // Must run before loadUsers, because both loaders call loadingDialog.show().
        initDialogAndViews();

        // First page: skip 0 users, take 19.
        loadUsers(0, 19);
    }

    final void loadUsers(int skip, int take) {
        // Compares strings because the type arrives as text; a plain group pages the whole user
        // list, and any other type pages users not yet in a class.
        if (groupType.equals(eGroupType.group.toString())) {
            loadGroupUsers(skip, take);
        }
        else {
            loadNotInClassUsers(skip, take);
        }
    }

    private void loadNotInClassUsers(int skip, int take) {
        loadingDialog.show();
        // Scoped to the current user's institution group id, not to groupId from the extras.
        CommonServiceApi.socialGroup.getGroupUsers(AppGlobals.currentUser.profile.adInst.groupId, eGroupQueryType.notInClassUsers, skip, take, new AddUsersLoadedCallback(this));
    }

    // Stretch the window to fill the whole screen
    private void initViews() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        getWindow().setAttributes(lp);
    }

    private void loadGroupUsers(int skip, int take) {
        loadingDialog.show();
        // Results go to AddUsersCachedCallback, while the not-in-class path uses
        // AddUsersLoadedCallback.
        CommonServiceApi.userService.listUsers(skip, take, new AddUsersCachedCallback(this));
    }

    private void initDialogAndViews() {
        loadingDialog = new LoadingDialog.Dialog(context);
        initGridView();
        initConfirmButton();
    }

    private void initGridView() {
        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new AddUsersItemClickListener(this));
        gridView.setOnScrollListener(new UserListScrollListener(this));
    }

    private void initConfirmButton() {
        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new AddUsersSubmitListener(this));
    }

    /**
     * The name carries the selection count, so 3 selected users give 群组(3); GroupFetchedCallback
     * handles the reply.
     */
    final void createGroup() {
        String name = "群组" + "(" + selectedUsers.size() + ")";
        loadingDialog.show();
        CommonServiceApi.socialGroup.joinGroupByCode(name, "", null, new GroupFetchedCallback(this));
    }

    /**
     * Sends the selected ids in selection order as one request for groupId; an empty selection
     * still sends an empty list.
     */
    final void addMembers() {
        List<String> userIds = new ArrayList<>();
        for (SUser user : selectedUsers) {
            userIds.add(user.userId);
        }
        loadingDialog.show();
        CommonServiceApi.socialGroup.addGroupUsers(groupId, userIds, new MembersAddedCallback(this));
    }
}
