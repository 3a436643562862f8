/*
 * Shows a saved entry's sleep efficiency and total time asleep as text, and hides both fields when
 * there is no entry.
 */
package com.quanevan.ymz.ui.diary;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanevan.common.UI.LayoutComponent;
import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.ymz.R;

public class DiaryDisplayView extends LayoutComponent {
    private TextView sleepEfficiencyTv;
    private TextView sleepTotalTv;

    public DiaryDisplayView(Activity activity) {
        super(activity, R.layout.fragment_diary_display);
    }

    @Override
    protected void initViews() {
        sleepEfficiencyTv = findTextView(R.id.diary_display_sleep_efficiency);
        sleepTotalTv = findTextView(R.id.diary_display_sleep_total_time);
    }

    public void showEntry(SDiaryEntry entry) {
        if (entry != null) {
            // No time in bed means no efficiency to show
            int efficiency = entry.in_bed_duration > 0 ? entry.time_asleep * 100 / entry.in_bed_duration : 0;
            sleepEfficiencyTv.setText(String.format("%d%%", efficiency));

            int durationHour = entry.time_asleep / 3600;
            // Minutes left over after the whole hours: 27000 s gives 7 hours and 30 minutes.
            int durationMinute = entry.time_asleep / 60 - durationHour * 60;
            // Hours alone are shown when minutes are zero, including zero hours for an empty
            // night, and minutes alone when there is no whole hour; for example, 3600 s shows
            // hours only and 1800 s shows minutes only.
            String duration = durationHour > 0 && durationMinute > 0
                ? String.format("%d小时%d分钟", durationHour, durationMinute)
                : durationMinute > 0
                ? String.format("%d分钟", durationMinute)
                : String.format("%d小时", durationHour);

            sleepTotalTv.setText(duration);
        }
        else {
            sleepEfficiencyTv.setVisibility(View.INVISIBLE);
            sleepTotalTv.setVisibility(View.INVISIBLE);
        }
    }
}
