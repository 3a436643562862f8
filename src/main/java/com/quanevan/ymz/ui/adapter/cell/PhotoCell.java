/*
 * Base for cells with an avatar image and an optional action button. loadAvatar remembers the last
 * requested URL so that rebinding the same URL does not reload it. PhotoCellCallback clears that
 * memory when a load fails, so the next bind retries.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.View;
import android.widget.ImageView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class PhotoCell {
    public ColorFiltImageView actionBtn = null;
    public ImageView avatarView = null;

    /**
     * Share and delete set their icon and show the button; none removes it with GONE. The subclass
     * must assign actionBtn before this is called.
     */
    public void setActionType(eActionType type){
        switch (type){
            case share:
                actionBtn.setImageResource(R.drawable.ls_share_btn);
                actionBtn.setVisibility(View.VISIBLE);;
                break;

            case delete:
                actionBtn.setImageResource(R.drawable.ls_cancel_btn);
                actionBtn.setVisibility(View.VISIBLE);;
                break;

            case none:
                actionBtn.setVisibility(View.GONE);
                break;
        }
    }

    String avatarUrl = null;
    public void loadAvatar(String url){
        // A null or empty URL shows the default head and forgets the remembered URL, so a later
        // real URL always loads.
        if( url == null || url.isEmpty() ){
            avatarView.setImageResource(R.drawable.ls_head);
            avatarUrl = null;
            return;
        }

        // For example, binding "u1" loads it and binding "u1" again is skipped; after a failed
        // load the field is null, so "u1" loads once more.
        if( avatarUrl == null || !avatarUrl.equals(url)) {
            // 加载新头像
            avatarUrl = url;
            AppGlobals.imageLoader.displayHeadWithCallback(url, avatarView, new PhotoCellCallback(this));
        }
    }

    public enum eActionType{
        none,
        share,
        delete
    }
}
