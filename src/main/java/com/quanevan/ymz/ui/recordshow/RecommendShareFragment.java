/*
 * Share grid of recommended stories, with a bottom panel for admins to add and remove
 * recommendations. The add button opens the story picker. The remove button toggles select mode,
 * and each cell tap opens a delete dialog through DeleteShareClickListener. After an add or delete
 * succeeds, the callbacks reload the grid by calling setStoryType with the current type.
 */
package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;

public class RecommendShareFragment extends ShareListFragment {
    private View recommendPanel;
    private ColorFiltImageView addButton;
    /**
     * Package-visible so DeleteToggleClickListener can switch its icon.
     */
    ColorFiltImageView removeButton;
    /**
     * Used by the delete flow; each new dialog replaces this reference.
     */
    ConfirmDialog shareDialog;

    private View.OnClickListener addClickListener =  new AddRecommendClickListener(RecommendShareFragment.this);
    private View.OnClickListener removeClickListener = new DeleteToggleClickListener(RecommendShareFragment.this);

    /**
     * Each call returns a new DeleteShareClickListener bound to this fragment, which replaces the
     * base item listener.
     */
    @Override
    protected View.OnClickListener getItemClickListener() {
        return new DeleteShareClickListener(RecommendShareFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so ShareDataSource sends page loads to
        // queryRecommendStories.
        this.storyType = ShareService.EStoryType.recommend;
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        recommendPanel = mainView.findViewById(R.id.recommend_share_panel);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        recommendPanel.setVisibility(View.VISIBLE);

        addButton = mainView.findViewById(R.id.add_share_btn);
        removeButton = mainView.findViewById(R.id.remove_share_btn);
        addButton.setOnClickListener(addClickListener);
        removeButton.setOnClickListener(removeClickListener);

        // Only group admins see the add button, remove button and bottom bar. For anyone else all
        // three are GONE. currentUser and its profile must be non-null here.
        if (AppGlobals.currentUser.profile.role != eGroupRole.groupAdmin) {
            addButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
        return mainView;
    }
}
