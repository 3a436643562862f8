package com.quanevan.ymz.model;

import android.content.Context;
import android.content.Intent;

import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.tools.ShareHelper;

/**
 * share opens the share panel with a link to the app and its logo; report sends the text through
 * an app the user picks.
 */
public class DefaultShareActions implements ShareActions {

    @Override
    public void share(Context context, String title, String content) {
        ShareHelper.doShare(context, AppGlobals.globalVars.appStoreUrl, AppGlobals.globalVars.logoPath, title, content, null, null);
    }

    @Override
    public void report(Context context, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
