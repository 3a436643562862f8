/*
 * Orders task settings by the index the activity gives their task type, lowest first; compare
 * throws ClassCastException for items that are not STaskSetting.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.social.model.STaskSetting;

import java.util.Comparator;

class TaskSettingComparator implements Comparator {
    final WorkcellSettingActivity activity;

    TaskSettingComparator(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Integer.compare gives the sign without the overflow that subtracting large indexes could
     * cause.
     */
    public int compareSettings(STaskSetting lhs, STaskSetting rhs) {
        int left = activity.taskTypeIndex(lhs);
        int right = activity.taskTypeIndex(rhs);

        // Equal indexes compare as equal, so the sort keeps their order.
        return Integer.compare(left, right);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSettings((STaskSetting) lhs, (STaskSetting) rhs);
    }
}
