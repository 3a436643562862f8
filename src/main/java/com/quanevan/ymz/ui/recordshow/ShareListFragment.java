/*
 * Base grid fragment for public story shares. It plugs a ShareDataSource and a ShareClickHandler
 * into UserShareGridFragment. Subclasses set storyType before calling onCreateView, and
 * setStoryType changes it and reloads. Load replies return through handleShareResponse to the
 * grid's paging callback. The host supplies the launcher for detail screens, and a non-null
 * shareSelectListener turns taps into picker selections.
 */
package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;
import com.quanevan.ymz.model.ServiceResult;
import com.quanevan.ymz.tools.ResultCallback;
import com.quanevan.ymz.ui.select.media.ShareSelectHandler;
import com.quanevan.ymz.ui.select.media.UserShareGridFragment;

public class ShareListFragment extends UserShareGridFragment {
    /**
     * Read by ShareDataSource on every page load; written by subclasses and the tab listeners.
     */
    protected ShareService.EStoryType storyType;
    private PageSource<SShare> shareLoader = new ShareDataSource(this);
    private ShareSelectHandler shareClickHandler = new ShareClickHandler(this);
    /**
     * When non-null, taps pass the share here instead of opening UserRecordActivity.
     */
    protected ResultCallback shareSelectListener;
    protected ActivityResultHelper launcher;
    protected View bottomBar;

    void handleShareResponse(ShareResponse response, Exception e, ListCallback<SShare> callback) {
        // Success with no exception yields the share list. A non-null response that failed, or
        // that came with an exception, yields an error built from the response, not from e. A null
        // response yields an error built from e.
        if (response != null && response.isSucess() && e == null) {
            callback.onResult(response.shares, null);
        } else if (response != null) {
            callback.onResult(null, new ServiceResult(response));
        } else {
            callback.onResult(null, new ServiceResult(e));
        }
    }

    public void setLauncher(ActivityResultHelper launcher) {
        this.launcher = launcher;
    }

    /**
     * Also used to refresh without a type change, by passing the current storyType.
     */
    protected void setStoryType(ShareService.EStoryType storyType) {
        this.storyType = storyType;
        this.listHelper.reload();
    }

    /**
     * Shows or hides the grid's bottom bar; bottomBar must already be bound.
     */
    public void setBottomBarEnabled(boolean enabled) {
        bottomBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        super.setTitleVisible(visible);

        // Reloads each time the title becomes visible, not when it is hidden. listHelper stays
        // null until the base view sets it up.
        if (visible && listHelper != null) {
            listHelper.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before super.onCreateView builds the grid.
        setShareFilter(shareClickHandler);
        setDataSource(shareLoader);
        this.useListCell = true;
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        bottomBar = mainView.findViewById(R.id.user_share_grid_bottom_bar);
        // Must follow the lookup above, since setBottomBarEnabled dereferences bottomBar.
        setBottomBarEnabled(true);

        return mainView;
    }
}
