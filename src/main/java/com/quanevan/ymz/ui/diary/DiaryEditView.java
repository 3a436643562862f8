/*
 * Edits one night's diary entry through a mutable draft that holds the time-in-bed range as
 * minutes after 6 PM, a time-to-sleep bucket, awake seconds and a quality. loadEntry and
 * resetDraft fill the draft, and refreshViews pushes it into the widgets; listeners write user
 * changes back into the draft. buildEntry turns the draft and the time-to-sleep bar's position
 * into an entry whose seconds add up to the time in bed, with ISO bed and wake strings.
 */
package com.quanevan.ymz.ui.diary;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanevan.common.UI.LayoutComponent;
import com.quanevan.common.cominterface.IntCallback;
import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.service.diagnose.model.eSleepQuality;
import com.quanevan.ymz.R;
import com.ralmevan.projectz.Utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class DiaryEditView extends LayoutComponent {
    /**
     * Upper limits, in minutes, of the first five time-to-sleep buckets; a sixth bucket covers
     * anything above 90, which matches the six labels.
     */
    private static final int[] timeToSleepBuckets = {10, 20, 40, 60, 90};
    private static final String[] timeToSleepLabels = {"少于10分钟", "10到20分钟", "20到40分钟", "40到60分钟", "60到90分钟", "大于90分钟"};

    private TextView bedTimeTv;
    private TextView wakeTimeTv;
    private RangeSeekBar<Integer> sleepWindowSeekBar;
    private TextView fellAsleepTimeTv;
    private SeekBar fellAsleepSeekBar;
    private TextView awakeTimeTv;
    private List<TextView> qualityViews = new ArrayList<>();

    /**
     * Bed and wake hold minutes after 6 PM, timeToSleepBucket holds an index from 0 to 5, and
     * awakenings holds seconds, as both the time picker and loadEntry supply it.
     */
    class DraftEntry {
        String entryId;
        Date entryDate;
        int bedMinutes;
        int wakeMinutes;
        int timeToSleepBucket;
        int awakenings;
        eSleepQuality quality;

        private DraftEntry() {}
    }

    /**
     * Created in initViews, so it is null before that runs; the loaders, buildEntry and the
     * listeners all read it.
     */
    DraftEntry draft;

    public DiaryEditView(Activity activity) {
        super(activity, R.layout.fragment_diary_edit);
    }

    private void styleQualityButton(TextView view, boolean selected) {
        final int colorId = selected ? R.color.yellow_tint : R.color.light_blue;
        view.setBackgroundResource(selected
            ? R.drawable.button_background_selected
            : R.drawable.button_background_unselected);
        view.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    final void showBedTime(int minutesAfter6PM) {
        // Rounds down to a quarter hour before storing, so 367 becomes 360; the draft keeps the
        // snapped value.
        final int snap = minutesAfter6PM / 15 * 15;
        final Pair<String, String> time = formatClockTime(snap);
        draft.bedMinutes = snap;
        bedTimeTv.setText(time.first);
    }

    private int selectedTimeToSleep() {
        // Maps each bucket to a number of seconds inside its range: 5, 15, 30, 50 and 75 minutes,
        // and 91 minutes for the open-ended last bucket. timeToSleepBucket maps each of these back
        // to the same bucket.
        switch (fellAsleepSeekBar.getProgress()) {
            case 0: return 300;
            case 1: return 900;
            case 2: return 1800;
            case 3: return 3000;
            case 4: return 4500;
            case 5: return (timeToSleepBuckets[4] + 1) * 60;
            default: return 0;
        }
    }

    final void showWakeTime(int minutesAfter6PM) {
        final int snap = minutesAfter6PM / 15 * 15;
        final Pair<String, String> time = formatClockTime(snap);
        draft.wakeMinutes = snap;
        wakeTimeTv.setText(time.first);
    }

    final void showAwakeDuration(int seconds) {
        final int hour = seconds / 3600;
        final int minute = seconds % 3600 / 60;
        String result = "";

        // Hours appear when they are non-zero or when there are no minutes, so 0 shows zero hours,
        // 5400 shows one hour thirty minutes, and 1800 shows minutes only.
        if (hour > 0 || minute == 0)
            result += String.format("%d小时", hour);

        if (minute != 0)
            result += String.format("%d分钟", minute);

        awakeTimeTv.setText(result);
    }

    final void showTimeToSleepLabel(int bucket) {
        fellAsleepTimeTv.setText(timeToSleepLabels[bucket]);
    }

    /**
     * Converts minutes after 6 PM into a 12-hour clock string in first, and callers here use only
     * first: 90 gives 7:30 and 780 gives 7:00.
     */
    private Pair<String, String> formatClockTime(int minutesAfter6PM) {
        if (minutesAfter6PM == 18 * 60)
            return new Pair<>("12:00", "下午");
        if (minutesAfter6PM == 6 * 60)
            return new Pair<>("12:00", "午夜");
        if (minutesAfter6PM < 6 * 60) {
            final int hour = minutesAfter6PM / 60 + 6;
            final int minute = minutesAfter6PM % 60;
            return new Pair<>(String.format("%d:%02d", hour, minute), "下午");
        }
        // > 6 hours
        else {
            // From 361 to 419 minutes the hour comes out as 0 and is shown as 12, so 375 gives
            // 12:15.
            final int hour = minutesAfter6PM / 60 - 6;
            final int minute = minutesAfter6PM % 60;
            return new Pair<>(String.format("%d:%02d", hour == 0 ? 12 : hour, minute), "早晨");
        }
    }

    /**
     * Counts the thresholds that are strictly exceeded and stops at the first one that is not: 10
     * gives 0, 30 gives 2 and 95 gives 5.
     */
    public int timeToSleepBucket(final int minutes) {
        final int[] buckets = {10, 20, 40, 60, 90};
        int answer = 0;

        for (final int threshold : buckets) {
            if (minutes > threshold)
                answer += 1;
            else
                break;
        }

        return answer;
    }

    @Override
    protected void initViews() {
        bedTimeTv = findTextView(R.id.diary_sleep_start_time_tv);
        wakeTimeTv = findTextView(R.id.diary_sleep_time_end_tv);
        sleepWindowSeekBar = (RangeSeekBar<Integer>) findView(R.id.diary_sleep_time_rsb);
        // Reports during drags so the labels and draft follow the thumbs; the range 0 to 1080
        // spans 6 PM to noon the next day.
        sleepWindowSeekBar.setNotifyWhileDragging(true);
        sleepWindowSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBarListener(this));
        sleepWindowSeekBar.setRangeValues(0, 18 * 60);

        fellAsleepTimeTv = findTextView(R.id.fell_asleep_time_tv);
        fellAsleepSeekBar = (SeekBar) findView(R.id.fell_asleep_time_seekbar);
        fellAsleepSeekBar.setOnSeekBarChangeListener(new SleepSeekBarListener(this));

        awakeTimeTv = findTextView(R.id.awake_time_tv);
        awakeTimeTv.setOnClickListener(new AwakeTimeClickListener(this));

        setupQualityButtons();

        draft = new DraftEntry();
    }

    /**
     * Rebuilds the draft from a stored entry. Bed minutes come from the local clock time of the
     * bed time, and wake minutes come from the stored bed-to-wake span. Time to sleep is bucketed
     * by whole minutes, and awake seconds are recovered as time in bed minus time to sleep minus
     * time asleep.
     */
    public void loadEntry(final SDiaryEntry entry) {
        draft.entryId = entry.id;
        draft.entryDate = DateUtils.parseDate(entry.entry_date);

        // bed time
        DateUtils.parseIsoDateTime(entry.bed_time);
        final Date inBedStartTime = DateUtils.parseIsoDateTime(entry.bed_time);
        final Date inBedEndTime = DateUtils.parseIsoDateTime(entry.wake_time);
        final long inBedDuration = DateUtils.secondsBetween(inBedStartTime, inBedEndTime);
        final Date timeZoneBedStartTime = DateUtils.addZoneOffset(inBedStartTime);
        final int bedTimeSeconds = DateUtils.secondsOfDay(timeZoneBedStartTime);
        // A local bed time before 6 PM, such as one just after midnight, comes out negative here;
        // it belongs to the next morning, so a day is added before the clamp.
        draft.bedMinutes = bedTimeSeconds / 60 - 18 * 60;

        if (draft.bedMinutes < 0)
            draft.bedMinutes += 24 * 60;
        // A local bed time between noon and 6 PM passes 1080 after the day is added, so it is held
        // at noon.
        if (draft.bedMinutes > 18 * 60)
            draft.bedMinutes = 18 * 60;

        // For example, bed minutes of 330 (11:30 PM) plus 28800 s in bed give 810, which is 7:30
        // AM.
        draft.wakeMinutes = draft.bedMinutes + ((int) inBedDuration / 60);

        // Kept between the bed time and the end of the range so that the range bar's thumbs stay
        // ordered and inside its bounds.
        if (draft.wakeMinutes < draft.bedMinutes)
            draft.wakeMinutes = draft.bedMinutes;
        else if (draft.wakeMinutes > 18 * 60)
            draft.wakeMinutes = 18 * 60;

        // time to sleep
        draft.timeToSleepBucket = timeToSleepBucket(entry.time_to_sleep / 60);

        // awakenings
        draft.awakenings = entry.in_bed_duration - entry.time_to_sleep - entry.time_asleep;

        // quality
        draft.quality = entry.sleep_quality;

        // update UI
        refreshViews();
    }

    /**
     * Highlights the button whose tag equals quality and styles the rest as unselected; None
     * matches no button, so all are left unselected.
     */
    public void showQuality(eSleepQuality quality) {
        for (final TextView view : qualityViews) {
            styleQualityButton(view, quality == view.getTag());
        }
    }

    /**
     * Splits the duration into hours and minutes for a 24-hour picker and drops any leftover
     * seconds, so 5400 opens at 1:30.
     */
    public void pickAwakeTime(final String title, final int currentDuration, final IntCallback listener) {
        final int hour = currentDuration / 3600;
        final int minute = currentDuration % 3600 / 60;

        TimePickerDialog dialog = new TimePickerDialog(
            getContext(),
            new TimePickedListener(this, listener),
            hour, minute,
            true);

        dialog.setTitle(title);
        dialog.show();
    }

    public void resetDraft(final Date date) {
        draft.entryId = null;
        draft.entryDate = date;
        // Defaults put bed at 240 minutes, which is 10 PM, and wake at 780 minutes, which is 7 AM;
        // quality None blocks saving until a quality is picked.
        draft.bedMinutes = 4 * 60;
        draft.wakeMinutes = 13 * 60;
        draft.timeToSleepBucket = 0;
        draft.awakenings = 0;
        draft.quality = eSleepQuality.None;

        // update UI
        refreshViews();
    }

    public void setupQualityButtons() {
        final TextView qualityPoorTv = findTextView(R.id.sleep_quality_poor);
        final TextView qualityOkTv = findTextView(R.id.sleep_quality_ok);
        final TextView qualityGoodTv = findTextView(R.id.sleep_quality_good);
        final TextView qualityGreatTv = findTextView(R.id.sleep_quality_great);
        qualityViews.add(qualityPoorTv); qualityPoorTv.setTag(eSleepQuality.Poor);
        qualityViews.add(qualityOkTv); qualityOkTv.setTag(eSleepQuality.Ok);
        qualityViews.add(qualityGoodTv); qualityGoodTv.setTag(eSleepQuality.Good);
        qualityViews.add(qualityGreatTv); qualityGreatTv.setTag(eSleepQuality.Great);
        final SleepQualityClickListener qualityClickListener = new SleepQualityClickListener(this);
        qualityPoorTv.setOnClickListener(qualityClickListener);
        qualityOkTv.setOnClickListener(qualityClickListener);
        qualityGoodTv.setOnClickListener(qualityClickListener);
        qualityGreatTv.setOnClickListener(qualityClickListener);
    }

    /**
     * showBedTime and showWakeTime snap the draft first, so the range bar receives the snapped
     * values.
     */
    public void refreshViews() {
        showBedTime(draft.bedMinutes);
        showWakeTime(draft.wakeMinutes);
        sleepWindowSeekBar.setSelectedMinValue(draft.bedMinutes);
        sleepWindowSeekBar.setSelectedMaxValue(draft.wakeMinutes);
        // buildEntry reads the bar's progress, not this draft field.
        fellAsleepSeekBar.setProgress(draft.timeToSleepBucket);
        showAwakeDuration(draft.awakenings);
        showQuality(draft.quality);
    }

    /**
     * Takes the time to sleep from the bar's current position; every duration in the built entry
     * is in seconds.
     */
    public SDiaryEntry buildEntry() {
        SDiaryEntry entry = new SDiaryEntry();
        entry.entry_date = DateUtils.formatDate(draft.entryDate);
        final Date startOfTheDay = DateUtils.parseDate(entry.entry_date);
        entry.time_to_sleep = selectedTimeToSleep();
        entry.awakening_count = draft.awakenings;
        entry.sleep_quality = draft.quality;

        // For example, bed 240 and wake 780 give 32400 s; with 900 s to fall asleep and 1800 s
        // awake, that leaves 29700 s asleep.
        entry.in_bed_duration = (draft.wakeMinutes - draft.bedMinutes) * 60;
        entry.time_asleep = entry.in_bed_duration - entry.awakening_count - entry.time_to_sleep;

        // When the parts overrun the time in bed, they are cut so they still sum to it: 3600 s in
        // bed with 1800 s to sleep and 3000 s awake becomes 1800 s awake and none asleep.
        if (entry.time_asleep < 0) {
            if (entry.in_bed_duration - entry.time_to_sleep > 0) {
                // Give all in-bed time left after sleep onset to awakenings
                entry.awakening_count = entry.in_bed_duration - entry.time_to_sleep;
                entry.time_asleep = 0;
            }
            else {
                // If time to sleep is not less than the time spent in bed,
                // count all of the time in bed as awake
                entry.time_to_sleep = 0;
                entry.time_asleep = 0;
                entry.awakening_count = entry.in_bed_duration;
            }
        }

        entry.id = draft.entryId;

        // ensure time zone
        Date bedTime = DateUtils.addSeconds(startOfTheDay, (draft.bedMinutes + 18 * 60) * 60);
        // The bed instant is the parsed entry date plus the bed minutes shifted by 18 hours, so
        // 240 lands at 10 PM on that date before the zone offset is removed; the wake instant is
        // that result plus the time in bed.
        Date bedTimeUtc = DateUtils.subtractZoneOffset(bedTime);
        entry.bed_time = DateUtils.formatIsoDateTime(bedTimeUtc);
        Date wakeTimeUtc = DateUtils.addSeconds(bedTimeUtc, entry.in_bed_duration);
        entry.wake_time = DateUtils.formatIsoDateTime(wakeTimeUtc);
        return entry;
    }
}
