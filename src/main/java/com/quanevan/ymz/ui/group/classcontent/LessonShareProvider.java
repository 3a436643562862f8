/*
 * ShareProvider for lessons in a class group. Picking uses the shared selection activity with a
 * lesson-to-group creator, and the result goes through LessonSelectResultListener. Opening wraps
 * the share in a LessonCover and a CoverItem, then loads it behind a loading dialog.
 * LessonOpenListener then either calls openPhotoShow or plays the item.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eQueryMeidaType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.book.CoverItem;
import com.quanevan.ymz.model.bookview.book.LessonCover;
import com.quanevan.ymz.model.bookview.eBVShowType;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;
import com.quanevan.ymz.ui.select.media.SelectLessonShareToGroup;
import com.quanevan.ymz.ui.select.media.SelectBookActivity;

public class LessonShareProvider implements ShareProvider {

    /**
     * Package-private so LessonOpenListener can start activities and show toasts from it.
     */
    Activity activity;
    ActivityResultHelper resultHelper;
    private String groupId;
    private String groupTitle;

    public LessonShareProvider(Activity activity, ActivityResultHelper resultHelper, String groupId, String groupTitle) {
        this.activity = activity;
        this.resultHelper = resultHelper;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
    }

    /**
     * Starts the photo show with the item's story parameter and the name of the show type.
     * LessonOpenListener always passes Play.
     */
    final void openPhotoShow(BookViewItem item, eBVShowType showType) {
        Intent intent = new Intent(activity, YMZPhotoShowActivity.class);
        intent.putExtra("BVStoryParameter", item.getParameter());
        // The enum's string form is sent, so the receiver has to read it back by name.
        intent.putExtra(YMZPhotoShowActivity.showTypeKey, showType.toString());
        activity.startActivity(intent);
        // The slide-in-from-right animation replaces the default transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public String getTitle() {
        return "课程";
    }

    @Override
    public void pickMedia(BooleanCallback completion) {
        Intent intent = new Intent(activity, SelectBookActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The lesson creator is what makes this the lesson flow, although the activity is the same
        // one books use.
        intent.putExtra("kActivityLisstenerCreator", SelectLessonShareToGroup.create(groupId, groupTitle));
        resultHelper.startWithCallback(intent, new LessonSelectResultListener(this, completion));
    }

    @Override
    public void openShare(SShare data) {
        // The lesson is built directly from the share, and the media service is not contacted
        // here.
        LessonCover lessonCover = new LessonCover(data);
        CoverItem lessonBook = new CoverItem(lessonCover);

        // The listener is wrapped with the loading dialog helper, so a loading UI covers the load.
        // The same CoverItem goes to the listener for playback.
        lessonBook.load(LoadingDialog.LoadingListener.wrap(activity, new LessonOpenListener(this, lessonBook)));
    }

    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.lesson;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ls_class_story_title;
    }
}
