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
        // An item with totalCount 0 yields NaN, and every comparison against NaN returns -1.
        float progress1 = (float)o1.finishedCount / (float)o1.totalCount;
        float progress2 = (float)o2.finishedCount / (float)o2.totalCount;
        // Never returns 0, so items with equal progress are always placed as unequal.
        return (progress1 < progress2) ? 1 : -1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareProgress((GroupHomeworkCalendarFragment.CalendarAssignmentItem)o1, (GroupHomeworkCalendarFragment.CalendarAssignmentItem)o2);
    }
}
