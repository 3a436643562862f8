/*
 * ShareProvider for books in a class group. It launches the book picker set up to share into this
 * group, reports whether the pick was confirmed, and opens a shared book by asking the media
 * service to transfer it, with BookShareCreateCallback handling the reply.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eQueryMeidaType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.select.media.SelectBookActivity;
import com.quanevan.ymz.ui.select.media.SelectBookShareToGroup;

public class BookShareProvider implements ShareProvider {

    /**
     * Package-private so the book callbacks can use it for toasts and launching.
     */
    Activity activity;
    ActivityResultHelper resultHelper;
    private String groupId;
    private String groupTitle;

    public BookShareProvider(Activity activity, ActivityResultHelper resultHelper, String groupId, String groupTitle) {
        this.activity = activity;
        this.resultHelper = resultHelper;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
    }

    @Override
    public String getTitle() {
        return "教材";
    }

    @Override
    public void pickMedia(BooleanCallback completion) {
        // The same picker activity serves lessons; the extra below decides what it does with the
        // selection.
        Intent intent = new Intent(activity, SelectBookActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The creator built for this group id and title is sent under the picker's own key.
        intent.putExtra("kActivityLisstenerCreator", SelectBookShareToGroup.create(groupId, groupTitle));
        // The result comes back through the shared result helper, and BookSelectResultListener
        // turns it into the boolean for the caller.
        resultHelper.startWithCallback(intent, new BookSelectResultListener(this, completion));
    }

    @Override
    public void openShare(SShare data) {
        // The share's mediaId is transferred, and the share itself goes to the callback so a local
        // Book can be built from it.
        CommonServiceApi.mediaService.transferMedia(data.mediaId, "0", new BookShareCreateCallback(this, data));
    }

    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.book;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ls_class_book_title;
    }
}
