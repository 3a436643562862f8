package com.quanevan.ymz.ui.group.homework;

import java.util.Comparator;

/**
 * Orders items by descending finished fraction.
 */
class ProgressComparator implements Comparator
{
    final AssignmentsLoadCallback loadCallback;

    ProgressComparator(AssignmentsLoadCallback loadCallbackIn) {
        loadCallback = loadCallbackIn;
    }

    public int compareProgress(GroupHomeworkCalendarFragment.CalendarAssignmentItem o1, GroupHomeworkCalendarFragment.CalendarAssignmentItem o2) {
        // An item with totalCount 0 yields NaN, which Float.compare ranks above every number.
        float progress1 = (float)o1.finishedCount / (float)o1.totalCount;
        float progress2 = (float)o2.finishedCount / (float)o2.totalCount;
        // Arguments are swapped so larger progress comes first; equal progress compares as equal.
        return Float.compare(progress2, progress1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareProgress((GroupHomeworkCalendarFragment.CalendarAssignmentItem)o1, (GroupHomeworkCalendarFragment.CalendarAssignmentItem)o2);
    }
}
