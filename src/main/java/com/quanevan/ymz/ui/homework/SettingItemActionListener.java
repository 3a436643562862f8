/*
 * Handles actions on a task-setting row in WorkcellSettingActivity. Removing a row only marks the
 * settings dirty. Media and title clicks record selectedIndex and start a picker screen whose
 * callback writes the result back to the same position. Count and period clicks go to the
 * activity's editors.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;
import android.os.Bundle;

import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.ymz.adapter.TaskSettingAdapter;
import com.quanevan.ymz.ui.select.media.SelectBookActivity;
import com.quanevan.ymz.ui.select.media.SelectBookCreateHomework;
import com.quanevan.ymz.ui.select.media.SelectLessonActivity;

class SettingItemActionListener implements TaskSettingAdapter.TaskSettingListener {
    final WorkcellSettingActivity activity;

    SettingItemActionListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved() {
        activity.dirty = true;
    }

    @Override
    public void onMediaClicked(int position) {
        activity.selectedIndex = position;
        Intent intent = new Intent(activity.context, SelectBookActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        STaskSetting selection = activity.tasks.get(position);
        // The picker gets a creator, built from the workcell type and the row's setting, under the
        // "kActivityLisstenerCreator" key.
        intent.putExtra("kActivityLisstenerCreator", SelectBookCreateHomework.create(activity.workcellType, selection));
        activity.startResultActivity(intent, new MediaSelectResultCallback(this, position));
    }

    @Override
    public void onTitleClicked(int position) {
        activity.selectedIndex = position;
        Intent intent = new Intent(activity.context, SelectLessonActivity.class);

        Bundle b = new Bundle();
        b.putSerializable("kActivityLisstenerCreator",
                SelectBookCreateHomework.create(activity.workcellType, activity.tasks.get(position)));
        // The row's current mediaId goes with the creator; the lesson callback keeps that mediaId
        // and changes only the lesson and the title.
        b.putString("mediaId", activity.tasks.get(position).mediaId);
        intent.putExtras(b);

        activity.resultHelper.startWithCallback(intent, new LessonSelectResultCallback(this, position));
    }

    @Override
    public void onTaskCountClicked(int position) {
        activity.editTaskCount(position);
    }

    @Override
    public void onPeriodClicked(int position) {
        activity.editPeriod(position);
    }
}
