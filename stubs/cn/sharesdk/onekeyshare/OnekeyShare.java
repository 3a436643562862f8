/*
 * Stand-in for ShareSDK's one-key share panel (see cn.sharesdk.framework.ShareSDK): a list of the
 * platforms and the app's own buttons; picking a platform shares the content to it.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private final HashMap<String, Object> content = new HashMap<String, Object>();
    private final List<String> customLabels = new ArrayList<String>();
    private final List<View.OnClickListener> customListeners = new ArrayList<View.OnClickListener>();
    private PlatformListFakeActivity.OnShareButtonClickListener shareButtonListener;
    private PlatformActionListener callback;

    /**
     * Does nothing in this stub; ShareSDK's panel uses this call to turn off single sign-on when a
     * platform must authorize.
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * The two logos are ignored here and only the label and listener are kept; ShareSDK's panel
     * shows the logos on the custom button.
     */
    public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setImagePath(String imagePath) {
        content.put("imagePath", imagePath);
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setComment(String comment) {
        content.put("comment", comment);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        this.shareButtonListener = listener;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shows a plain list dialog of only QZone, WeChat and the custom labels, not ShareSDK's
     * platform grid.
     */
    public void show(final Context context) {
        final List<String> labels = new ArrayList<String>();
        labels.add("QQ空间");
        labels.add("微信");
        labels.addAll(customLabels);
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= 2) {
                            customListeners.get(which - 2).onClick(new View(context));
                            return;
                        }
                        Platform platform = which == 0 ? new QZone(context) : new Wechat(context);
                        if (shareButtonListener != null) {
                            shareButtonListener.onClick(null, Collections.<Object>singletonList(platform));
                        }
                        platform.setPlatformActionListener(callback);
                        platform.share(content);
                    }
                })
                .show();
    }
}
