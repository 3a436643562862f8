package com.quanevan.ymz.model;

import android.app.Activity;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ConfirmDialog;

public class HomeworkDialog {
    /**
     * A confirm dialog. The dialog stays in pendingObjects until the delete result arrives or Cancel
     * is pressed. The callback gets true only if the delete succeeds.
     */
    public static void showDeleteHomeworkDialog(Activity activity, String homeworkId, String content, final BooleanCallback callback) {
        content =  String.format("是否删除作业%s", content);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        AppGlobals.globalVars.pendingObjects.add(dialog);
        dialog.setTitle("删除作业").setMessage(content);

        dialog.setPositiveButton("是", R.drawable.background_blue, new DeleteConfirmListener(homeworkId, dialog, activity, callback));
        dialog.setNegativeButton("否", R.drawable.background_cyan, new CancelDeleteListener(callback, dialog));

        dialog.show();
    }

}
