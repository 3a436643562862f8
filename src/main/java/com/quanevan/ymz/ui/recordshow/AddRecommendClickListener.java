/*
 * Opens the story picker for a result when the recommend fragment's add button is tapped, and
 * hands the outcome to AddRecommendResultCallback.
 */
package com.quanevan.ymz.ui.recordshow;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.component.SplitBaseActivity;

class AddRecommendClickListener implements View.OnClickListener {
    final RecommendShareFragment fragment;

    AddRecommendClickListener(RecommendShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The host activity must be a SplitBaseActivity, or the cast on the next line throws
        // ClassCastException.
        Intent intent = new Intent(fragment.getActivity(), RecommendStroiesActivity.class);
        ((SplitBaseActivity) fragment.getActivity()).startForResult(intent, new AddRecommendResultCallback(this));
    }
}
