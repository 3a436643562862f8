/*
 * Loads pages of grid data from the share service. It chooses the query from the fragment's
 * storyType, read anew on each loadPage call, so a type change takes effect on the next reload.
 */
package com.quanevan.ymz.ui.recordshow;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eShareMediaType;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;

class ShareDataSource implements PageSource<SShare> {
    final ShareListFragment fragment;

    ShareDataSource(ShareListFragment shareListFragment) {
        this.fragment = shareListFragment;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, ListCallback<SShare> callback) {
        // recommend has its own endpoint. Every other type, such as weekHottest, goes to
        // queryPublicShares, limited to story media and using that type.
        if (fragment.storyType == ShareService.EStoryType.recommend) {
            CommonServiceApi.shareService.queryRecommendStories(pageIndex, pageSize, new RecommendLoadCallback(this, callback));
        } else {
            CommonServiceApi.shareService.queryPublicShares(eShareMediaType.story, fragment.storyType, pageIndex, pageSize, new StoryLoadCallback(this, callback));
        }
    }
}
