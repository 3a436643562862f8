package com.quanevan.ymz.model.media;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.media.model.eMyMediaQueryType;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;

/**
 * Pages through the user's own media of one kind: favourite books or self-made books.
 */
public class MediaListLoader implements PageSource<SMedia> {
    final Activity activity;
    final eMyMediaQueryType queryType;

    MediaListLoader(Activity activity, eMyMediaQueryType queryType) {
        this.activity = activity;
        this.queryType = queryType;
    }

    public static MediaListLoader createFavoritesLoader(Activity activity) {
        return new MediaListLoader(activity, eMyMediaQueryType.favorites);
    }

    public static MediaListLoader createUgcLoader(Activity activity) {
        return new MediaListLoader(activity, eMyMediaQueryType.ugc);
    }

    @Override
    public void loadPage(int start, int end, ListCallback<SMedia> callback) {
        CommonServiceApi.mediaService.loadMyMedias(queryType, start, end, new MediaPageCallback(this, callback));
    }
}
