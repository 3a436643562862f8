/*
 * Drives the sleep diary screen. onStart looks up the controls, sets the selected date to
 * yesterday and attaches listeners built with this fragment. onResume then loads the diary
 * entries, or calls the dashboard activity's loadTherapies instead, and shows the entry for the
 * selected date. The time range bar works in minutes counted from 6 PM: formatTimeLabels turns
 * those into clock labels, and getSleepStartSeconds and getSleepEndSeconds turn them into seconds.
 * The fall-asleep bar holds a bucket index from 0 to 5 rather than minutes, which showEntry and
 * getFellAsleepMinutes map in both directions. Package-private fields carry the current selection
 * so the listener objects can reach it.
 */
package com.ralmevan.projectz;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralmevan.projectz.Model.DiaryEntry;
import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.DateUtils;
import com.ralmevan.projectz.Utils.FeatureFlags;

import java.util.ArrayList;
import java.util.Date;

import org.florescu.android.rangeseekbar.RangeSeekBar;

// This fragment implements the sleep diary grid
public class DiaryFragment extends Fragment {

    /**
     * Takes no arguments; the fragment's state is set up later in onStart and onResume rather than
     * from a bundle.
     */
    public static DiaryFragment newInstance() {
        DiaryFragment instance = new DiaryFragment();
        return instance;
    }

    /**
     * Filled by loadEntries from UserDataManager and null until then, which findEntryForDate
     * treats as no match.
     */
    private ArrayList<DiaryEntry> entries;          // The array of diary entries
    /**
     * Package-private so same-package classes can reach it; DatePickerOpenListener reads it to
     * seed the dialog. onStart resets it to yesterday each time the fragment starts.
     */
    Date selectedDate;                              // The currently selected date
    /**
     * Null when no loaded entry falls on selectedDate; showEntry then resets every control to its
     * default value.
     */
    DiaryEntry selectedEntry;                       // The currently selected entry
    int sleptSeconds;                               // The number of seconds that the user claims to have slept
    /**
     * -1 means no quality is chosen; 0 to 3 match the poor, OK, good and great buttons, as set in
     * showEntry.
     */
    int sleepQualityIndex;                          // The index for the quality of the sleep as selected by the user

    // UI controls
    private TextView leftArrow;
    private TextView rightArrow;
    private TextView dateLabel;
    private TextView fromTimeLabel;
    private TextView toTimeLabel;
    private TextView leftAmPmLabel;
    private TextView rightAmPmLabel;
    private RangeSeekBar<Integer> rangeSeekBar;
    private TextView fellAsleepValueLabel;
    private SeekBar fellAsleepSeekBar;
    private Button sleptForButton;
    Button poorButton;
    Button okButton;
    Button goodButton;
    Button greatButton;
    private Button saveButton;

    // get the updated time labels from the range seek bar, rounded down to 15 minutes
    void updateFromTimeLabel(int min) {
        // Integer division floors to a quarter hour, so 247 becomes 240 and is shown as 10:00 PM.
        Pair<String, String> labels = formatTimeLabels(min / 15 * 15);
        fromTimeLabel.setText(labels.first);
        leftAmPmLabel.setText(labels.second);
    }

    /**
     * Same rounding as updateFromTimeLabel, written to the right-hand labels; 780 is shown as 7:00
     * AM.
     */
    void updateToTimeLabel(int max) {
        Pair<String, String> labels = formatTimeLabels(max / 15 * 15);
        toTimeLabel.setText(labels.first);
        rightAmPmLabel.setText(labels.second);
    }

    /**
     * showEntry calls this on every quality button except the chosen one, so at most one button
     * looks selected.
     */
    void setButtonUnselected(Button button) {
        button.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_background_unselected));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_blue));
    }

    /**
     * Both styling methods need the fragment to be attached, because getActivity supplies the
     * context for the drawable and colour lookups.
     */
    void setButtonSelected(Button button) {
        button.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_background_selected));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_tint));
    }

    // Get the on bed time in seconds since midnight
    final int getSleepStartSeconds() {
        // The bar value counts minutes from 6 PM, so 18 hours are added: 240 (10:00 PM) gives
        // 64800 + 14400 = 79200 seconds.
        int minutes = (rangeSeekBar.getSelectedMinValue() / 15) * 15;
        return 18 * 3600 + minutes * 60;
    }

    // Update the amount of time the user claimed to have slept for as a set of buttons
    final void updateSleptForText(int seconds) {
        // Splits the total into whole hours and leftover minutes and drops any seconds below a
        // minute; 27000 gives 7 and 30, shown as "7 hours 30 min".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        String text = "";
        // When the total is under an hour, only an exact zero sets a base text. For 1800 seconds
        // the result is just the minutes part, with its leading space, appended to an empty
        // string.
        if (hours == 0) {
            if (minutes == 0) {
                text = getString(R.string.zero_hours);
            }
        } else {
            if (hours == 1) {
                text = getString(R.string.one_hour);
            } else {
                text = String.format("%d hours", hours);
            }
        }
        if (minutes != 0) {
            text = text + String.format(" %d min", minutes);
        }
        sleptForButton.setText(text);
    }

    // Get the off bed time in seconds since midnight
    final int getSleepEndSeconds() {
        // Same conversion as getSleepStartSeconds. Times after midnight go past one day: 780 (7:00
        // AM) gives 64800 + 46800 = 111600 seconds.
        int minutes = (rangeSeekBar.getSelectedMaxValue() / 15) * 15;
        return 18 * 3600 + minutes * 60;
    }

    // Update the FellAsleepText label as a set of discrete values
    final void updateFellAsleepText(int minutes) {
        // The argument is the fall-asleep bar's progress index, since showEntry passes
        // getProgress(). Any index above 4 gets the longest bucket label.
        switch (minutes) {
            case 0:
                fellAsleepValueLabel.setText(getString(R.string.value_less_than_10));
                break;
            case 1:
                fellAsleepValueLabel.setText(getString(R.string.value_10_to_20));
                break;
            case 2:
                fellAsleepValueLabel.setText(getString(R.string.value_20_to_40));
                break;
            case 3:
                fellAsleepValueLabel.setText(getString(R.string.value_40_to_60));
                break;
            case 4:
                fellAsleepValueLabel.setText(getString(R.string.value_60_to_90));
                break;
            default:
                fellAsleepValueLabel.setText(getString(R.string.value_more_than_90));
                break;
        }
    }

    // Get the number of minutes it took the user to fall asleep from the currently selected
    // value in the seek bar
    final int getFellAsleepMinutes() {
        // Returns one representative minute count inside each bucket. These values match the
        // thresholds showEntry uses to pick the index, so 30 minutes maps to index 2 and back to
        // 30. An index outside 0 to 5 gives 0.
        switch (fellAsleepSeekBar.getProgress()) {
            case 0:
                return 5;
            case 1:
                return 15;
            case 2:
                return 30;
            case 3:
                return 50;
            case 4:
                return 75;
            case 5:
                return 90;
        }
        return 0;
    }

    // Convert minutes since 6pm to a pair of strings representing the hours and AM/PM marker.
    private Pair<String, String> formatTimeLabels(int minutes) {
        Pair<String, String> result;
        int hour;
        String ampm;
        int min = 0;
        String time;
        // 1080 minutes after 6 PM is noon of the next day and 360 is midnight; both are checked
        // first so they print as 12:00.
        if (minutes == 18 * 60) {
            result = new Pair("12:00", "PM");
        } else if (minutes == 6 * 60) {
            result = new Pair("12:00", "AM");
        } else if (minutes < 6 * 60) {
            hour = (minutes / 60);
            hour += 6;
            min = minutes % 60;
            time = String.format("%d:%02d", hour, min);
            ampm = "PM";
            result = new Pair(time, ampm);
        } else {
            // Morning times subtract 6 and turn hour 0 into 12: 780 gives 7:00 AM and 370 gives
            // 12:10 AM.
            hour = (minutes / 60);
            hour = hour - 6;
            if (hour == 0) {
                hour = 12;
            }
            min = minutes % 60;
            time = String.format("%d:%02d", hour, min);
            ampm = "AM";
            result = new Pair(time, ampm);
        }
        return result;
    }

    // Find the DiaryEntry for the selected date. Return null if an entry doesn't already exist
    public DiaryEntry findEntryForDate(Date date) {
        // Each entry is compared with the selectedDate field by calendar day, and the first match
        // in list order is returned.
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (DateUtils.isSameDay(entries.get(i).getEntryDate(), selectedDate)) {
                    return entries.get(i);
                }
            }
            return null;
        }
        return null;
    }

    // Update the grid tab to show a DiaryEntry
    public void showEntry(DiaryEntry entry) {
        // The controls are looked up only in onStart, so without a view this returns before
        // touching them.
        if (getView() == null) {
            return;
        }
        if (entry == null) {
            // If there is no entry in the database for the currently selected date, then
            // just reset the values of all the controls to their default/empty values
            rangeSeekBar.setSelectedMinValue(240);
            rangeSeekBar.setSelectedMaxValue(780);
            updateFromTimeLabel(rangeSeekBar.getSelectedMinValue());
            updateToTimeLabel(rangeSeekBar.getSelectedMaxValue());

            // Index 1 is the 10 to 20 minute bucket.
            fellAsleepSeekBar.setProgress(1);
            updateFellAsleepText(fellAsleepSeekBar.getProgress());

            // Eight hours, shown through the plural hours format.
            sleptSeconds = 8 * 3600;
            updateSleptForText(sleptSeconds);

            sleepQualityIndex = -1;
            setButtonUnselected(poorButton);
            setButtonUnselected(okButton);
            setButtonUnselected(goodButton);
            setButtonUnselected(greatButton);
        } else {
            // There is an entry so show that in the grid.
            Date entryBedTime = entry.getBedTime(); // database timestamp is UTC so adjust to current zone
            // This local holds the entry's own date and hides the selectedDate field inside this
            // block.
            Date selectedDate = entry.getEntryDate();
            if (entryBedTime != null && selectedDate != null) {
                // Reverses the zone shift that DiaryEntry.setBedTime applies before storing.
                entryBedTime = DateUtils.addZoneOffset(entryBedTime);

                int onBedMinutes = DateUtils.secondsOfDay(entryBedTime) / 60;
                // Converts the clock time into minutes after 6 PM of the entry date. A bed time on
                // the entry date subtracts 1080, so 22:00 (1320) becomes 240. A bed time on the
                // next day adds 360, so 01:00 (60) becomes 420, shown as 1:00 AM. Any other day
                // leaves the value unchanged.
                int offset = DateUtils.isSameDay(selectedDate, entryBedTime) ? -18 * 60 :
                                (DateUtils.isSameDay(DateUtils.addOneDay(selectedDate), entryBedTime) ? 6 * 60 : 0);
                onBedMinutes += offset;
                rangeSeekBar.setSelectedMinValue(onBedMinutes);
                // inBedDuration is in seconds, so 32400 adds 540 minutes and a start of 240 ends
                // at 780.
                rangeSeekBar.setSelectedMaxValue(onBedMinutes + (entry.inBedDuration / 60));

                // These labels use the raw bar values, without the quarter-hour rounding that
                // updateFromTimeLabel applies.
                Pair<String, String> timeInfo1 = formatTimeLabels(rangeSeekBar.getSelectedMinValue());
                fromTimeLabel.setText(timeInfo1.first);
                leftAmPmLabel.setText(timeInfo1.second);

                Pair<String, String> timeInfo2 = formatTimeLabels(rangeSeekBar.getSelectedMaxValue());
                toTimeLabel.setText(timeInfo2.first);
                rightAmPmLabel.setText(timeInfo2.second);
            } else {
                // Reset to empty defaults
                rangeSeekBar.setSelectedMinValue(240);
                rangeSeekBar.setSelectedMaxValue(780);
                updateFromTimeLabel(rangeSeekBar.getSelectedMinValue());
                updateToTimeLabel(rangeSeekBar.getSelectedMaxValue());
            }

            // Together the branches cover every int value, for example 15 gives index 1, 89 gives
            // 4 and 90 gives 5.
            if (entry.timeToSleep <= 10) {
                fellAsleepSeekBar.setProgress(0);
            } else if (entry.timeToSleep > 10 && entry.timeToSleep <= 20) {
                fellAsleepSeekBar.setProgress(1);
            } else if (entry.timeToSleep > 20 && entry.timeToSleep <= 40) {
                fellAsleepSeekBar.setProgress(2);
            } else if (entry.timeToSleep > 40 && entry.timeToSleep <= 60) {
                fellAsleepSeekBar.setProgress(3);
            } else if (entry.timeToSleep > 60 && entry.timeToSleep < 90) {
                fellAsleepSeekBar.setProgress(4);
            } else if (entry.timeToSleep >= 90 ) {
                fellAsleepSeekBar.setProgress(5);
            }
            updateFellAsleepText(fellAsleepSeekBar.getProgress());

            // timeAsleep is treated as seconds, the same unit as sleptSeconds.
            sleptSeconds = entry.timeAsleep;
            updateSleptForText(sleptSeconds);

            // Matching ignores case. A known value selects exactly one button, and an unknown or
            // empty value clears the choice with index -1.
            if (entry.sleepQuality.toLowerCase().equals("poor")) {
                sleepQualityIndex = 0;
                setButtonSelected(poorButton);
                setButtonUnselected(okButton);
                setButtonUnselected(goodButton);
                setButtonUnselected(greatButton);
            } else if (entry.sleepQuality.toLowerCase().equals("ok")) {
                sleepQualityIndex = 1;
                setButtonUnselected(poorButton);
                setButtonSelected(okButton);
                setButtonUnselected(goodButton);
                setButtonUnselected(greatButton);
            } else if (entry.sleepQuality.toLowerCase().equals("good")) {
                sleepQualityIndex = 2;
                setButtonUnselected(poorButton);
                setButtonUnselected(okButton);
                setButtonSelected(goodButton);
                setButtonUnselected(greatButton);
            } else if (entry.sleepQuality.toLowerCase().equals("great")) {
                sleepQualityIndex = 3;
                setButtonUnselected(poorButton);
                setButtonUnselected(okButton);
                setButtonUnselected(goodButton);
                setButtonSelected(greatButton);
            } else {
                sleepQualityIndex = -1;
                setButtonUnselected(poorButton);
                setButtonUnselected(okButton);
                setButtonUnselected(goodButton);
                setButtonUnselected(greatButton);
            }
        }
    }

    public void loadEntries() {
        entries = UserDataManager.getInstance().getDiaryEntries();
        // The lookup depends on selectedDate, which onStart sets before onResume calls this.
        selectedEntry = findEntryForDate(selectedDate);
        if (getView() != null) {
            showEntry(selectedEntry);
        }
    }

    public void updateDateLabel(Date date) {
        // The text comes from the selectedDate field, in the long day format from DateUtils.
        dateLabel.setText(DateUtils.formatLongDay(selectedDate));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared first, so the dashboard path runs once per setting. The cast
        // requires the host activity to be a DashboardActivity.
        if (FeatureFlags.flagThree) {
            // When the flag is set, the data is reloaded through the dashboard instead
            FeatureFlags.flagThree = false;
            DashboardActivity parent = (DashboardActivity)getActivity();
            parent.loadTherapies();
        } else {
            loadEntries();
        }
        // Runs on both paths. On the flag path it shows whatever selectedEntry held before,
        // because entries are not reloaded here.
        showEntry(selectedEntry);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Android calls onStart before onResume, so the controls and selectedDate are ready when
        // onResume loads and shows entries.
        if (getView() != null) {
            leftArrow = getView().findViewById(R.id.leftArrow);
            rightArrow = getView().findViewById(R.id.rightArrow);
            dateLabel = getView().findViewById(R.id.dateLabel);
            fromTimeLabel = getView().findViewById(R.id.labelFromTime);;
            toTimeLabel = getView().findViewById(R.id.labelToTime);
            leftAmPmLabel = getView().findViewById(R.id.leftAMPMLabel);
            rightAmPmLabel = getView().findViewById(R.id.rightAMPMLabel);
            rangeSeekBar = getView().findViewById(R.id.rangeSeekBar);
            fellAsleepValueLabel = getView().findViewById(R.id.textViewIFellAsleepValue);
            fellAsleepSeekBar = getView().findViewById(R.id.seekBarFellAsleepIn);
            sleptForButton = getView().findViewById(R.id.buttonISleptFor);
            poorButton = getView().findViewById(R.id.buttonPoor);
            okButton = getView().findViewById(R.id.buttonOK);
            goodButton = getView().findViewById(R.id.buttonGood);
            greatButton = getView().findViewById(R.id.buttonGreat);
            saveButton = getView().findViewById(R.id.saveButton);

            // Yesterday is also the latest date the date picker allows.
            selectedDate = DateUtils.yesterday();
            updateDateLabel(selectedDate);

            // Each listener is built with this fragment so it can reach the package-private fields
            // and methods.
            dateLabel.setOnClickListener(new DatePickerOpenListener(this));
            leftArrow.setOnClickListener(new DateNavigationListener(this));
            rightArrow.setOnClickListener(new NextDayListener(this));

            // Reports changes during a drag, not only on release, so the labels follow the thumb
            // as it moves.
            rangeSeekBar.setNotifyWhileDragging(true);
            rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangeListener(this));

            fellAsleepSeekBar.setOnSeekBarChangeListener(new SleepSeekBarListener(this));

            sleptForButton.setOnClickListener(new SleepTimeClickListener(this));

            saveButton.setOnClickListener(new SaveDiaryClickListener(this));
            poorButton.setOnClickListener(new PoorMoodButtonListener(this));
            okButton.setOnClickListener(new OkMoodButtonListener(this));
            goodButton.setOnClickListener(new MoodButtonListener(this));
            greatButton.setOnClickListener(new GreatMoodButtonListener(this));
        }
    }

}
