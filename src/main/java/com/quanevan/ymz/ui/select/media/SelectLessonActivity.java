/*
 * Story picker for one media item. It reads the media id and a listener creator from the intent,
 * loads that media's lessons into a four-column grid through PullRefreshListController, and hands
 * a tapped lesson to the LessonSelectListener built by the creator. That listener's confirm dialog
 * decides the outcome, and a true result finishes this activity through FinishActivityCallback, so
 * any result the listener set is returned to the caller.
 */
package com.quanevan.ymz.ui.select.media;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.MediaCell;
import com.quanevan.ymz.ui.common.iActivityListenerCreator;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class SelectLessonActivity extends BaseTitleActivity implements ListItemHandler<SLesson> {
    private final String logTag = "SelectLessonActivity";

    // get intent param
    private String mediaId;

    // my variables
    public LessonSelectListener picker;

    private PullRefreshListController<SLesson, GridView> loader;

    //region > overrides
    @Override
    public View createView(ViewGroup layout) {
        View convertView = null;
        try {
            convertView = MediaCell.createCoverOnly(getLayoutInflater(), layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void loadPage(int offset, final int populatePageSize, final ListCallback<SLesson> callback) {
        // Offset and page size are not sent, so each call loads the whole lesson list of mediaId;
        // the request is wrapped in LoadingDialog.LoadingCallback, and LessonListCallback converts
        // the answer for the controller.
        CommonServiceApi.mediaUploader.loadLessons(mediaId, new LoadingDialog.LoadingCallback<>(this, new LessonListCallback(this, callback)));
    }

    @Override
    public void bindView(int index, View convertView, SLesson data) {
        Log.v(logTag, "updateview");
        if (convertView.getTag() instanceof MediaCell) {
            MediaCell cell = (MediaCell) convertView.getTag();
            cell.loadAvatar(data.snapshotUrl);
            cell.bottomTitle.setText(data.title);
        }
    }

    @Override
    public boolean onItemClicked(int position, SLesson item) {
        // false goes back to the controller, and the outcome of the selection comes later through
        // FinishActivityCallback.
        picker.onLessonSelected(item, new FinishActivityCallback(this));
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.fragment_single_pulltorefresh_grid);
        setTitleImage(R.drawable.ls_select_story_bg);

        // Read before the controller starts loading, because loadPage sends it.
        mediaId = getIntent().getStringExtra("mediaId");

        iActivityListenerCreator creater = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (creater != null) {
            // The creator gets this activity's resultHelper, so the listener's dialogs and results
            // belong to this screen.
            picker = (LessonSelectListener) creater.create(resultHelper);
        }

        // get views
        PullToRefreshGridView pullGridView = findViewById(R.id.single_pulltorefresh_grid);
        // Pulling is disabled and the list is loaded in one request, with 1000 given to the
        // controller where MediaListFragment gives 20.
        pullGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        GridView gridView = pullGridView.getRefreshableView();
        gridView.setNumColumns(4);

        this.loader = new PullRefreshListController<>(this, this, pullGridView, 1000);

        // Runs last, because mediaId and picker must already be set when the first load and the
        // first tap arrive.
        this.loader.loadMore();
    }
    //endregion
}
