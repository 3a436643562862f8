/*
 * Shows a group's shared media in a pull-to-refresh grid, using one ShareProvider for the title,
 * icon, media type, picking and opening. The loader pages through loadPage, and each cell is bound
 * in bindView. Admins get add and delete buttons. The delete button toggles actionType, which cell
 * clicks and item clicks both read to choose between confirming a delete and opening the share.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseFragment;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eQueryMeidaType;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.PhotoCell;
import com.quanevan.ymz.ui.adapter.cell.SharedMediaCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

/**
 * The fragment serves as the ListItemHandler that supplies pages, views and bindings to the
 * loader.
 */
public class ClassContentFragment extends BaseFragment implements ListItemHandler<SShare> {

    private ConfirmDialog dialog;
    private SGroupInfo groupInfo;
    /**
     * Package-private so the share listeners and callbacks can reach the provider.
     */
    ShareProvider provider;
    /**
     * Either none or delete. DeleteToggleListener switches it, and bindView, ShareClickListener
     * and onItemClicked read it.
     */
    PhotoCell.eActionType actionType;
    /**
     * Package-private so the add, delete and toggle handlers can reload or refresh the list.
     */
    PullRefreshListController<SShare, GridView> loader;
    private PullToRefreshGridView gridView;

    private ColorFiltImageView deleteButton;
    private ColorFiltImageView addButton;

    public ClassContentFragment(Activity activity, SGroupInfo groupInfo, ShareProvider provider) {
        super(activity, R.layout.fragment_class_content);
        this.groupInfo = groupInfo;
        this.provider = provider;
    }

    @Override
    public View createView(ViewGroup itemFrame) {
        return SharedMediaCell.inflateView(getInflater(), itemFrame);
    }

    @Override
    public void initView() {

        // Every new view starts in normal mode.
        actionType = PhotoCell.eActionType.none;
        gridView = rootView.findViewById(R.id.class_content_grid);

        deleteButton = rootView.findViewById(R.id.delete_btn);
        addButton = rootView.findViewById(R.id.add_btn);

        // Only admins get working buttons. For other users both buttons are removed from the
        // layout.
        if (groupInfo.amIAdmin()) {
            deleteButton.setOnClickListener(new DeleteToggleListener(this));
            addButton.setOnClickListener(new AddShareListener(this));
        } else {
            deleteButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }

        // Created after the grid lookup, because the controller needs the grid. This fragment is
        // passed as the handler for paging and binding.
        loader = new PullRefreshListController<>(context, this, gridView, 20);
        ImageView icon = rootView.findViewById(R.id.class_content_title);
        // The header icon follows the provider, so the books tab and the lessons tab differ.
        icon.setImageResource(provider.getIconRes());
    }


    @Override
    public void loadPage(int skip, int take, ListCallback<SShare> listener) {
        eQueryMeidaType mediaType = provider.getMediaType();
        // The query is limited to this group and the provider's media type, and uses the loader's
        // skip and take. SharesLoadCallback sends back either the shares or an error result.
        CommonServiceApi.shareService.queryGroupShares(groupInfo.id, mediaType, skip, take, new SharesLoadCallback(this, listener));
    }

    @Override
    public void bindView(int position, View view, SShare data) {
        // The cast assumes the view came from createView, where SharedMediaCell inflates it.
        SharedMediaCell cell = (SharedMediaCell) view.getTag();
        cell.bindShare(data);
        // The mode is applied on every bind, so a rebind after a toggle shows or hides the delete
        // action.
        cell.setActionType(actionType);
        // A new listener on each bind ties the button to the share this view is showing now.
        cell.actionBtn.setOnClickListener(new ShareClickListener(this, data));
    }


    /**
     * Builds the delete dialog. With provider title "课程" and share title "A", the message is
     * "是否删除课程A".
     */
    void confirmDeleteShare(SShare share) {
        dialog = new ConfirmDialog(getActivity());
        String content = String.format("是否删除%s%s", provider.getTitle(), share.title);

        dialog.setTitle("删除" + provider.getTitle())
                .setMessage(content);
        // Only the positive button sends the removal request.
        dialog.setPositiveButton("是", R.drawable.background_blue, new DeleteShareConfirmListener(this, share));
        dialog.setNegativeButton("否", R.drawable.background_cyan, null);
        dialog.show();
    }

    @Override
    public boolean onItemClicked(int position, SShare data) {
        // In delete mode a tap on an item does not open it; deletion goes through the cell's
        // action button.
        if (actionType != PhotoCell.eActionType.delete) {
            provider.openShare(data);
        }
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The list reloads every time the fragment is shown, for example on switching tabs.
        this.loader.reload();
    }
}
