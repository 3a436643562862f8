/*
 * Orders ranking rows by task completion percent, highest first; used only for the task ranking.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.social.model.SUserStats;

import java.util.Comparator;

class TaskRateComparator implements Comparator {

    final RankingLoadedCallback parent;
    TaskRateComparator(RankingLoadedCallback parent){
        this.parent = parent;
    }

    public int compareTaskRate(SUserStats s1,SUserStats s2){
        // done and total are numeric strings. For example, done "2" and total "3" give 0.666… ×
        // 100 = 66.6, truncated to 66.
        int d1 = (int)(Float.parseFloat(s1.task.done)/Float.parseFloat(s1.task.total) *100.0F);
        int d2 = (int)(Float.parseFloat(s2.task.done)/Float.parseFloat(s2.task.total) *100.0F);
        // d2 − d1 sorts in descending order: 75 before 66.
        return d2-d1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTaskRate((SUserStats) o1,(SUserStats) o2);

    }
}
