/*
 * Orders AssignmentItems by finished over total count, highest ratio first; the raw compare casts
 * both arguments to AssignmentItem.
 */
package com.quanevan.ymz.ui.group.homework;

import java.util.Comparator;

class RatioComparator implements Comparator {
    final AssignmentsCallback outer;

    RatioComparator(AssignmentsCallback outer) {
        this.outer = outer;
    }

    // 完成率高的排在前面
    public int compareRatio(HomeworkStatusFragment.AssignmentItem left, HomeworkStatusFragment.AssignmentItem right) {
        float leftRatio = (float) left.finishedCount / (float) left.totalCount;
        float rightRatio = (float) right.finishedCount / (float) right.totalCount;
        // Swapped arguments give descending order: 3/4 against 1/2 compares 0.5 with 0.75, a
        // negative result, so the 3/4 item sorts first.
        return Float.compare(rightRatio, leftRatio);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRatio((HomeworkStatusFragment.AssignmentItem) lhs, (HomeworkStatusFragment.AssignmentItem) rhs);
    }
}
