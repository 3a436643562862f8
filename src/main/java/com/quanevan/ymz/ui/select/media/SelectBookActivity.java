/*
 * Book-picking screen with three tabs in a left column, each showing a grid of shared, favorite or
 * user-made books. A creator passed in the intent builds the PairSelectHandler that decides what
 * picking a book means. Every tab sends a tapped item to dispatchMedia, which passes the id and
 * title to that handler and wraps the caller's callback so that a successful outcome also finishes
 * this activity.
 */
package com.quanevan.ymz.ui.select.media;

import android.os.Bundle;
import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.media.MediaListLoader;
import com.quanevan.ymz.model.media.ShareListLoader;
import com.quanevan.ymz.ui.common.iActivityListenerCreator;
import com.quanevan.ymz.ui.component.SplitContentActivity;

public class SelectBookActivity extends SplitContentActivity implements  MediaSelectHandler, ShareSelectHandler {
    /**
     * Stays null when the intent carries no creator, and then every selection is ignored with
     * false.
     */
    PairSelectHandler picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftLayout(R.layout.fragment_left_btn);

        // The creator arrives as a Serializable extra, and create receives this activity's
        // resultHelper so the handler's dialogs and started activities belong to this screen.
        iActivityListenerCreator creator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (creator != null) {
            // The cast relies on the creator producing a PairSelectHandler, as the creators from
            // SelectBookCreateHomework.create and SelectBookShareToGroup.create do.
            picker = (PairSelectHandler) creator.create(resultHelper);
        }

        SingleShareGrid shareFragment = new SingleShareGrid(this, new ShareListLoader(this), this);
        MediaListFragment favoriteFragment = new MediaListFragment(this, MediaListLoader.createFavoritesLoader(SelectBookActivity.this), this);
        MediaListFragment ugcFragment = new MediaListFragment(this, MediaListLoader.createUgcLoader(this), this);

        View leftRadio1 = leftLayout.findViewById(R.id.left_radio1);
        View leftRadio2 = leftLayout.findViewById(R.id.left_radio2);
        View leftRadio3 = leftLayout.findViewById(R.id.left_radio3);//自制绘本

        showView(leftRadio1, R.drawable.ls_public_tab, R.drawable.ls_public_selected, shareFragment);
        showView(leftRadio2, R.drawable.ls_favor_book, R.drawable.ls_favor_book_selected, favoriteFragment);
        showView(leftRadio3, R.drawable.ls_self_made, R.drawable.ls_self_made_selected, ugcFragment);
        setClientState(0);
    }

    /**
     * Returns the handler's own answer; both handlers in this package return false because their
     * work continues in a dialog or another activity.
     */
    private boolean dispatchMedia(final String mediaId, final String title, final BooleanCallback cb) {
        if (picker != null) {
            return picker.onPairSelected(mediaId, title, new FinishOnSuccessCallback(this, cb));
        } else {
            return false;
        }
    }

    @Override
    public boolean onMediaSelected(SMedia item, final BooleanCallback cb) {
        return dispatchMedia(item.mediaId, item.title, cb);
    }

    @Override
    public boolean onShareSelected(SShare item, final BooleanCallback cb) {
        return dispatchMedia(item.mediaId, item.title, cb);
    }
}
