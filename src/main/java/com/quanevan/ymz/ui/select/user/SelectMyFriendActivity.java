/*
 * Lets the user pick a friend to share a media item with; the item is named by the mediaId intent
 * extra. onCreate reads that extra and starts a PullRefreshListController over the base grid with
 * page size 20. Friend pages come from queryFriends through FriendListCallback and are drawn as
 * GroupUserCell views. Tapping a friend opens a confirm dialog, and its positive button starts the
 * transfer.
 */
package com.quanevan.ymz.ui.select.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.GridBaseActivity;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class SelectMyFriendActivity extends GridBaseActivity implements ListItemHandler<SUser> {
    String mediaId;
    private PullRefreshListController<SUser, GridView> listHelper;

    @Override
    public View createView(ViewGroup parent) {
        return GroupUserCell.createView(getLayoutInflater(), parent);
    }

    @Override
    public void loadPage(int pageOffset, int pageSize, final ListCallback<SUser> filter) {
        CommonServiceApi.socialFeed.queryFriends(pageOffset, pageSize, new FriendListCallback(this, filter));
    }

    @Override
    public void bindView(int index, View view, SUser data) {
        // The tag is cast without a check, so every row view must carry a GroupUserCell tag.
        GroupUserCell cell = (GroupUserCell) view.getTag();
        cell.bindUser(data);
    }

    @Override
    public boolean onItemClicked(int index, final SUser data) {
        ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.setTitleText("分享绘本");
        dialog.setMessageText("分享给朋友" + data.nickname);
        dialog.setPositiveButton("确定", R.drawable.background_blue, new FriendShareConfirmListener(this, data));
        dialog.setNegativeButton("取消", R.drawable.background_red, null);
        dialog.show();
        // Only the dialog opens here; the share itself runs later from the dialog's positive
        // button.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves mediaId null, and that value is sent to transferMedia as it is.
        mediaId = getIntent().getStringExtra("mediaId");

        listHelper = new PullRefreshListController<SUser, GridView>(this, this, getGridView(), 20);
        listHelper.loadMore();
    }
}
