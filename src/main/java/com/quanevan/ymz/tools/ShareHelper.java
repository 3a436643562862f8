/*
 * Builds share content and opens the one-key share panel. shareApp, shareLesson and shareStory
 * each work out a URL, title, text and image path, then call doShare. shareRecord uploads an
 * unsent recording first; on success UploadCallback marks the record uploaded and calls
 * shareStory. doShare adds optional custom entries and passes one ShareCountTask to both the
 * share-button listener and ShareCallback.
 */
package com.quanevan.ymz.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.media.StoryMediaUploader;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.User;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.model.bookview.book.LessonView;
import com.quanevan.ymz.provider.table.LocalRecordRow;

import java.io.File;

/**
 * Builds share payloads for the app, a lesson or a recorded story and opens the one-key share
 * panel, reading the current user from AppGlobals.currentUser.profile.
 */
public class ShareHelper {

    /**
     * Shares the app store link with the app logo and a fixed text, with no custom entries; the
     * ShareCountTask gets null ids.
     */
    public static void shareApp(Context context) {
        doShare(context, AppGlobals.globalVars.appStoreUrl, AppGlobals.globalVars.logoPath, AppGlobals.globalVars.appName, "推荐一款诊断和治疗失眠及各种睡眠障碍综合症的专业软件，基于斯坦福大学专家的睡眠治疗临床经验，为您量身定制改善睡眠的解决方案！", null, null);
    }

    public static void shareLesson(Context context, LessonView lesson, boolean showClassLogo) {

        User.Profile info = AppGlobals.currentUser.profile;
        // Example: user "u1" and lesson "42" give post "u1,42", and the URL becomes
        // ShareLessonPageBase + "L" + its Base64Utils encoding + "S".
        String post = String.format("%s,%s", info.userId, lesson.getLessonId());
        String url = String.format("%sL%sS", ServiceConfig.sInst.ShareLessonPageBase, Base64Utils.encode(post));
        String title = info.adInst != null ? info.adInst.title : null;
        String name = info.nickname != null ? info.nickname : info.username;
        String content = title != null ? String.format("%s的%s分享英文绘本", title, name) : String.format("%s分享英文绘本", name);
        String mediaTitle = lesson.getTitle();
        // The cover is decoded and written to tempDir under the md5 of its local path, so repeated
        // shares of one cover overwrite the same file.
        Bitmap decode = ImageSource.createDecoded(lesson.getCoverLocal()).getBitmap();
        File shareImage = new File(AppGlobals.globalVars.tempDir, AppUtils.md5(lesson.getCoverLocal()));
        AppUtils.saveBitmap(shareImage, decode);
        // The class entry appears only when showClassLogo is true; lesson shares never get the
        // story entry.
        doShare(context, url, shareImage.getAbsolutePath(), mediaTitle, content, null, showClassLogo ? lesson : null);
    }

    public static void shareRecord(Context context, LocalRecordRow record, LessonView lesson) {
        String userName = AppGlobals.currentUser.profile.nickname;
        if (userName == null) {
            userName = AppGlobals.currentUser.profile.username;
        }

        // An uploaded record shares its existing storyId at once; otherwise a loading dialog is
        // shown and the recording is uploaded first.
        if (record.uploaded) {
            shareStory(context, record.storyId, lesson, userName, true);
        } else {
            if (record.storyId != null && !record.storyId.isEmpty()) {
            }
            LoadingDialog.TitledDialog dlg = new LoadingDialog.TitledDialog(context);
            dlg.setTitle("录音上传中");
            dlg.show();

            StoryMediaUploader.createStoryMedia(record.lessonId, lesson.getTitle(), record.record, record.times, new UploadCallback(record, context, lesson, userName, dlg));
        }
    }

    public static void shareStory(Context context, String storyId, LessonView lesson, String userName, boolean showLogo) {
        String url = ServiceConfig.sInst.ShareStoryPageBase + storyId;
        String content = lesson.getTitle();
        User.Profile info = AppGlobals.currentUser.profile;
        // Uses the passed name, then falls back to the profile nickname, then the username.
        String name = userName != null ? userName : (info.nickname != null ? info.nickname : info.username);
        String title = info.adInst != null ? info.adInst.title : null;
        String text = title != null ? String.format("%s的%s读英文绘本", title, name) : String.format("%s读英文绘本", name);

        Bitmap itemImage = ImageSource.createDecoded(lesson.getCoverLocal()).getBitmap();
        File shareImage = new File(AppGlobals.globalVars.tempDir, AppUtils.md5(lesson.getCoverLocal()));
        AppUtils.saveBitmap(shareImage, itemImage);
        // Passing storyId as logoStoryId adds the custom story entry and gives the count task that
        // id.
        if (showLogo) {
            doShare(context, url, shareImage.getAbsolutePath(), content, text, storyId, null);
        } else {
            doShare(context, url, shareImage.getAbsolutePath(), content, text, null, null);
        }
    }

    public static void doShare(Context context, String url, String imagePath, String title, String content, String logoStoryId, final LessonView lesson) {
        ShareSDK.initSDK(context);

        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();

        //录音秀
        if (logoStoryId != null) {
            Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            String label = "录音秀";
            oks.setCustomerLogo(enableLogo, enableLogo, label, new ShareClickListener(logoStoryId, context));
        }
        //班级
        if (lesson != null && !AppGlobals.globalVars.classFlag.equals("0")) {
            Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ls_class_share);
            String label = "班级";
            oks.setCustomerLogo(enableLogo, enableLogo, label, new ClassOpenListener(context, lesson));
        }

        oks.setImagePath(imagePath);//确保SDcard下面存在此张图片

        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // comment是我对这条分享的评论
        oks.setComment(content);
        // url分享链接
        oks.setUrl(url);
        //分享网站名称
        oks.setSite(AppGlobals.globalVars.appName);
        // 分享网站地址
        oks.setSiteUrl(url);

        // With a lesson, the task gets lesson.getMediaId() and the lesson id. Otherwise it gets
        // logoStoryId with a null lessonId, so run() reports stories only if logoStoryId is
        // non-null.
        ShareCountTask task = lesson != null ? new ShareCountTask(lesson.getMediaId(), lesson.getLessonId()) : new ShareCountTask(logoStoryId, null);
        oks.setOnShareButtonClickListener(new ShareButtonListener(task));
        oks.setCallback(new ShareCallback(task));

        // 启动分享GUI
        oks.show(context);
    }
}
