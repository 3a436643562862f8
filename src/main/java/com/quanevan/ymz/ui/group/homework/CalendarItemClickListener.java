/*
 * Opens the detail page for the calendar row whose item bindView stored on the clicked detail
 * icon's tag.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class CalendarItemClickListener implements View.OnClickListener
{
    final GroupHomeworkCalendarFragment parent;

    CalendarItemClickListener(GroupHomeworkCalendarFragment parentIn) {
        parent = parentIn;
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not a CalendarAssignmentItem, including a null tag, are ignored.
        if (v.getTag() instanceof GroupHomeworkCalendarFragment.CalendarAssignmentItem) {
            GroupHomeworkCalendarFragment.CalendarAssignmentItem calendarAssignmentItem = (GroupHomeworkCalendarFragment.CalendarAssignmentItem)v.getTag();
            parent.openDetail(calendarAssignmentItem);
        }
    }
}
