/*
 * Shows public book shares in a 4-column pull-to-refresh grid, fetched in pages of 20 and ordered
 * hottest first. A PullRefreshListController drives paging: it calls loadPage, and
 * ShareListCallback hands each page back. The controller then calls createView and bindView for
 * each cell. A tap either asks to confirm deletion, when delete mode is on, or transfers the book
 * to the bookshelf and opens it. Pulling down reloads the list from the start.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eShareMediaType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.common.PullToRefreshGridFragment;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class ShareListFragment extends PullToRefreshGridFragment implements ListItemHandler<SShare> {
	/**
	 * Created in onCreateView; it is null until then, so setDeleteMode and the refresh listener
	 * need it to exist first.
	 */
	PullRefreshListController<SShare, GridView> adapter;
	/**
	 * Read in bindView and onItemClicked; it only changes through setDeleteMode.
	 */
	private boolean deleteMode;

    /**
     * Caches one grid cell's child views so bindView does not search the layout again.
     */
    class ViewHolder {
        TextView titleView = null;
        TextView authorView = null;
        ImageView avatarView = null;
        ColorFiltImageView deleteButton = null;
    }

    private void addToBookshelf(final SShare share) {
        // The media id comes from the share, and the "0" argument is passed through unchanged.
        CommonServiceApi.mediaService.transferMedia(share.mediaId, "0", new AddToBookshelfCallback(this, share));
    }

    void confirmDelete(final SShare share) {
        // The positive button removes the share through ShareDeleteConfirmListener; the negative
        // button has no listener.
        ConfirmDialog dialog = ConfirmDialog.create(getActivity());
        dialog.setTitleText("删除内容");
        dialog.setMessage("删除后将不能恢复，确定要删除吗？");
        dialog.setPositiveButton("确定", R.drawable.background_red, new ShareDeleteConfirmListener(this, share));
        dialog.setNegativeButton("取消", R.drawable.background_cyan, null);
        dialog.show();
    }

    @Override
    public View createView(ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = getActivity().getLayoutInflater().inflate(R.layout.base_item_layout, null);
        viewHolder.titleView = view.findViewById(R.id.base_title_top);
        viewHolder.authorView = view.findViewById(R.id.base_items_auther);
        viewHolder.avatarView = view.findViewById(R.id.base_avatar);
        viewHolder.deleteButton = view.findViewById(R.id.base_item_del);
        // The delete button starts invisible; bindView shows it only in delete mode.
        viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        view.setTag(viewHolder);
        return view;
    }

    public void setupRefresh() {
        getRefreshView().setOnRefreshListener(new ShareListRefreshListener(this));
    }

    @Override
    public void loadPage(int offset, int size, ListCallback<SShare> callback) {
        // The offset and size come from the controller, and the result goes back through
        // ShareListCallback.
        CommonServiceApi.shareService.queryPublicShares(eShareMediaType.book, ShareService.EStoryType.hottest, offset, size, new ShareListCallback(this, callback));
    }

    @Override
    public void bindView(int index, View view, SShare share) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // The snapshot URL is stored as the tag, so a recycled cell that already shows the same
        // image skips another load.
        if (holder.avatarView.getTag() == null || !holder.avatarView.getTag().equals(share.snapshotUrl)) {
            AppGlobals.imageLoader.displayImage(share.snapshotUrl, holder.avatarView);
            holder.avatarView.setTag(share.snapshotUrl);
        }

        // The share title goes into authorView, and titleView gets "by:" plus the user's nickname.
        holder.authorView.setText(share.title);
        if (share.user != null) {
            holder.titleView.setText("by:" + share.user.nickname);
        } else {
            // Concatenating null gives the text "by:null".
            holder.titleView.setText("by:" + null);
        }
        holder.deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.INVISIBLE);
        // The listener is set only while the button is visible, and it is bound to this share.
        if (holder.deleteButton.getVisibility() == View.VISIBLE) {
            holder.deleteButton.setImageResource(R.drawable.ls_cancel_btn);
            holder.deleteButton.setOnClickListener(new ShareDeleteClickListener(this, share));
        }
    }

    @Override
    public boolean onItemClicked(int index, SShare share) {
        if (deleteMode) {
            confirmDelete(share);
        } else {
            addToBookshelf(share);
        }
        // false is returned in both modes.
        return false;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinding the cells makes bindView show or hide each delete button.
        adapter.notifyDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView so that getRefreshView returns the view built there;
        // 20 is the page size.
        adapter = new PullRefreshListController<>(getActivity(), this, getRefreshView(), 20);
        // loadMore fetches the first page as the view is created.
        adapter.loadMore();
        setupRefresh();
        setNumColumns(4);
        return view;
    }
}
