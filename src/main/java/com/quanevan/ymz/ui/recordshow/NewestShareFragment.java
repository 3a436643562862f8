/*
 * Share grid for the newest public stories. It is also the picker fragment inside
 * RecommendStroiesActivity.
 */
package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.service.social.ShareService;

public class NewestShareFragment extends ShareListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base view is built, so that loadPage asks queryPublicShares for the
        // newest stories.
        this.storyType = ShareService.EStoryType.newest;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
