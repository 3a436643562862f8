/*
 * Runs when the user confirms targets in the share panel. It adds the name of each selected
 * Platform to a ShareCountTask, then posts that task on the global handler to run 20000 ms (20
 * seconds) later. Entries that are not Platform instances are skipped.
 */
package com.quanevan.ymz.tools;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;

import com.quanevan.ymz.app.AppGlobals;

import java.util.Iterator;
import java.util.List;

final class ShareButtonListener implements PlatformListFakeActivity.OnShareButtonClickListener {

    final ShareCountTask task;

    ShareButtonListener(ShareCountTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v, List<Object> objects) {
        Iterator<Object> platform = objects.iterator();

        while (platform.hasNext()) {
            Object obj = platform.next();
            if (obj instanceof Platform) {
                Platform platform1 = (Platform) obj;
                String name = platform1.getName();
                this.task.addStoryId(name);
            }
        }

        // report the collected platforms after a delay
        AppGlobals.globalVars.handler.postDelayed(this.task, 20000L);
    }
}
