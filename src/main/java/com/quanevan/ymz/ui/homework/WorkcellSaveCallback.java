package com.quanevan.ymz.ui.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class WorkcellSaveCallback implements ResponseListener<ServiceResponse> {
    final WorkcellSettingActivity activity;

    WorkcellSaveCallback(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        boolean saved = ResponseHelper.showResultToast(activity, response, e, "设置作业");
        if (saved) {
            Toast.makeText(activity.context, "设置作业成功", Toast.LENGTH_LONG).show();
        }
        // The activity finishes only if the save succeeded and no edit happened since the last save;
        // dirty is then reset either way.
        if (saved && !activity.dirty) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        activity.dirty = false;
    }
}
