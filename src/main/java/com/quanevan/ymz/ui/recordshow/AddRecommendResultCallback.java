/*
 * Runs when the story picker returns. On RESULT_OK it shows a toast and reloads the recommend list
 * by setting its current story type again.
 */
package com.quanevan.ymz.ui.recordshow;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.quanevan.common.util.ActivityResultHelper;

class AddRecommendResultCallback implements ActivityResultHelper.ResultCallback {
    final AddRecommendClickListener handler;

    AddRecommendResultCallback(AddRecommendClickListener addRecommendClickListener) {
        this.handler = addRecommendClickListener;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Any other result code, such as a back-press cancel, is ignored, and the list is not
        // reloaded.
        if (Activity.RESULT_OK == resultCode) {
            Toast.makeText(handler.fragment.getActivity(), "添加推荐作品成功", Toast.LENGTH_SHORT).show();
            handler.fragment.setStoryType(handler.fragment.storyType);
        }
    }
}
