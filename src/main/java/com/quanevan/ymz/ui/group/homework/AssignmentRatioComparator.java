package com.quanevan.ymz.ui.group.homework;

import java.util.Comparator;

/**
 * Orders assignment items by finished share, highest first.
 */
class AssignmentRatioComparator implements Comparator {
    final GroupAssignmentsCallback outer;

    AssignmentRatioComparator(GroupAssignmentsCallback outer) {
        this.outer = outer;
    }

    public int compareRatio(GroupHomeworkStatusFragment.AssignmentItem o1, GroupHomeworkStatusFragment.AssignmentItem o2) {
        // With a zero total this division gives NaN or infinity rather than throwing, because it
        // is float division; Float.compare orders those too.
        float r1 = (float)o1.finishedCount/o1.totalCount;
        float r2 = (float)o2.finishedCount/o2.totalCount;
        // Arguments are swapped so larger ratios come first; equal ratios compare as equal.
        return Float.compare(r2, r1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRatio((GroupHomeworkStatusFragment.AssignmentItem)o1, (GroupHomeworkStatusFragment.AssignmentItem)o2);
    }
}
