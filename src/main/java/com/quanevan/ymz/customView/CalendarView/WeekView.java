/*
 * Week strip with the same today and week-row arithmetic as CalendarView to choose the opening
 * week, a WeekAdapter filling a seven-column grid in a ViewFlipper, and flings that move between
 * weeks. Unlike CalendarView, every page turn keeps the selected column and reports the date now
 * under it through OnWeekChangeListener. Seven weekday title radio buttons are cleared after each
 * page turn. selectDay changes the selected cell, setPosition checks a title button,
 * scrollToSelected steps back to the opening week, and weekOffset counts page turns from that
 * week.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.quanevan.ymz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekView extends RelativeLayout implements GestureDetector.OnGestureListener {
    /**
     * Starts as a DefaultWeekListener, so page turns have a listener to call before
     * setOnGetDateListener is used.
     */
    private OnWeekChangeListener dateListener = new DefaultWeekListener(this);
    public GestureDetector gestureDetector = null;
    private WeekAdapter weekAdapter;
    private LinearLayout weekLayout;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    private int todayYear = 0;
    private int todayMonth = 0;
    private int todayDay = 0;
    private int firstWeekIndex = 0;
    private int monthWeekCount = 0;
    private String dateString = "";
    private int firstWeekdayOffset = 0;
    private int firstWeekday = 0;
    private int weekTotal = 0;
    private CalendarHelper calendarHelper = null;
    private boolean yearBase = false;
    private int displayYear;
    private int displayMonth;
    private int currentWeek;
    private int initialDay;
    private int weeksInMonth;
    /**
     * Grid column of the selected day; each page turn reuses it to choose the date to report in
     * the new week.
     */
    private int selectedPosition = 0;
    private String[] dayLabels = new String[7];
    private Context context;
    private int selectedYear = 0;
    private int selectedMonth = 0;

    private boolean useAltTodayIcon = false;
    private boolean todaySelected = false;
    /**
     * Net page turns: showPreviousWeek adds one and showNextWeek subtracts one; scrollToSelected
     * steps until it is 0 again.
     */
    private int weekOffset = 0;

    /**
     * Clears every weekday title button; both page-turn methods call it as their last step.
     */
    private void uncheckAll() {
        for (int i = 0; i < radioButtons.size(); ++i) {
            RadioButton button = radioButtons.get(i);
            button.setChecked(false);
        }
    }

    /**
     * Title buttons in the order initWeekTitles binds them, so list position equals the index each
     * WeekCheckedListener was given; setPosition depends on this.
     */
    List<RadioButton> radioButtons = new ArrayList<>();

    private Handler handler = new Handler();

    public WeekView(Context context) {
        this(context, null);
    }

    /**
     * initDate must run before initView, because the first WeekAdapter is built from the week
     * fields that initDate fills in.
     */
    public WeekView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initDate();
        initView(context, attributeSet);
    }

    /**
     * Inflates the week layout, reads attribute index 0 into useAltTodayIcon and builds the first
     * WeekAdapter and grid for the opening week. It selects the adapter's today cell and then
     * binds the seven weekday title buttons.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_week, this);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.institution);
        this.useAltTodayIcon = a.getBoolean(0, false);
        this.gestureDetector = new GestureDetector(this);
        this.flipper = findViewById(R.id.flipper1);
        this.weekAdapter = new WeekAdapter(context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1);
        initGridView();
        this.dayLabels = this.weekAdapter.getDayNumbers();
        this.gridView.setAdapter(this.weekAdapter);
        this.selectedPosition = this.weekAdapter.getTodayPosition();
        this.gridView.setSelection(this.selectedPosition);
        this.flipper.addView(this.gridView, 0);
        initWeekTitles();
    }

    private void initDate() {
        weekLayout = findViewById(R.id.ll_week);
        this.dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());
        this.todayYear = Integer.parseInt(this.dateString.split("-")[0]);
        this.todayMonth = Integer.parseInt(this.dateString.split("-")[1]);
        this.todayDay = Integer.parseInt(this.dateString.split("-")[2]);
        this.displayYear = this.todayYear;
        this.displayMonth = this.todayMonth;
        this.initialDay = this.todayDay;
        this.calendarHelper = new CalendarHelper();
        calcMonthOffsets(this.todayYear, this.todayMonth);
        this.monthWeekCount = getWeeksOfMonth();
        this.weeksInMonth = this.monthWeekCount;
        // Same week-row arithmetic as CalendarView.initDate. With firstWeekday 2 the first row
        // holds 5 days, so day 12 gives 12-5 = 7, a multiple of 7, hence 7/7+1 = 2.
        if (this.firstWeekday == 7) {
            this.firstWeekIndex = ((this.todayDay - 1) / 7) + 1;
        } else if (this.todayDay <= 7 - this.firstWeekday) {
            this.firstWeekIndex = 1;
        } else if ((this.todayDay - (7 - this.firstWeekday)) % 7 == 0) {
            this.firstWeekIndex = ((this.todayDay - (7 - this.firstWeekday)) / 7) + 1;
        } else {
            this.firstWeekIndex = ((this.todayDay - (7 - this.firstWeekday)) / 7) + 2;
        }
        this.currentWeek = this.firstWeekIndex;
        // If today sits in a last row that getCurrent hands to the next month, the strip opens on
        // week 1 of that month.
        getCurrent();
    }

    /**
     * Index 0 is bound to title7 and indexes 1 to 6 to title1 to title6, so setPosition(0) checks
     * the title7 button. The call order also fixes the order of radioButtons.
     */
    private void initWeekTitles() {
        initRadioButton(0, R.id.title7);
        initRadioButton(1, R.id.title1);
        initRadioButton(2, R.id.title2);
        initRadioButton(3, R.id.title3);
        initRadioButton(4, R.id.title4);
        initRadioButton(5, R.id.title5);
        initRadioButton(6, R.id.title6);
    }

    /**
     * Moves the highlight to the given position and reports that cell's position, year, month and
     * parsed day label. The listener is called even when the position has not changed.
     */
    final void selectDay(int position) {
        selectedPosition = position;
        weekAdapter.setSelectedPosition(selectedPosition);
        weekAdapter.notifyDataSetChanged();
        dateListener.onWeekChanged(selectedPosition, weekAdapter.getYearAt(selectedPosition), weekAdapter.getMonthAt(selectedPosition), Integer.valueOf(dayLabels[selectedPosition]));
    }

    /**
     * Builds a new seven-column grid with a transparent selector that sends touches to the gesture
     * detector and taps to WeekItemClickListener. Each call replaces the gridView field.
     */
    private void initGridView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.gridView = new GridView(this.context);
        this.gridView.setNumColumns(7);
        this.gridView.setGravity(Gravity.CENTER_VERTICAL);
        this.gridView.setSelector(new ColorDrawable(0));
        this.gridView.setVerticalSpacing(1);
        this.gridView.setHorizontalSpacing(1);
        this.gridView.setOnTouchListener(new WeekTouchListener(this));
        this.gridView.setOnItemClickListener(new WeekItemClickListener(this));
        this.gridView.setLayoutParams(layoutParams);
    }

    /**
     * Gives the button a WeekCheckedListener that holds its index, then appends the button to
     * radioButtons.
     */
    private void initRadioButton(int index, int id) {
        RadioButton radioButton = findViewById(id);
        radioButton.setOnCheckedChangeListener(new WeekCheckedListener(this, index, radioButton));
        radioButtons.add(radioButton);
    }

    /**
     * Same row count as CalendarView.getWeekCount: the offset, with 7 counted as 0, plus the day
     * count, rounded up to whole weeks. 6 and 31 give 37, and 37/7+1 = 6 rows.
     */
    public int getWeekCount(int year, int month) {
        int dayInMonth = getDaysInMonth(year, month);
        int dateOffset = calendarHelper.getDaysOfMonth(calendarHelper.isLeapYear(year), month);
        if (dayInMonth == 7) {
            dayInMonth = 0;
        }
        if ((dayInMonth + dateOffset) % 7 == 0) {
            weekTotal = (dayInMonth + dateOffset) / 7;
        } else {
            weekTotal = ((dayInMonth + dateOffset) / 7) + 1;
        }
        return this.weekTotal;
    }

    /**
     * Steps back to the opening week one page at a time; an offset of 3 means three showNextWeek
     * calls, and each step reports a date. Then, if the adapter has a selection other than its
     * today cell, that today cell is selected.
     */
    public void scrollToSelected() {
        if (weekOffset < 0) {
            while (weekOffset != 0) {
                showPreviousWeek(0);
            }
        } else if (weekOffset > 0) {
            while (weekOffset != 0) {
                showNextWeek(0);
            }
        }

        if (weekAdapter != null && weekAdapter.selectedPosition != -1) {
            if (weekAdapter.selectedPosition != weekAdapter.getTodayPosition()) {
                selectDay(weekAdapter.getTodayPosition());
            }
        }
    }

    /**
     * Moves forward one week. currentWeek is raised and normalised by getCurrent before the
     * adapter is built, the old selected position is applied again, and the date under it in the
     * new week is reported. The new grid goes in at index 1 and is shown by showNext, the old grid
     * at index 0 is removed, and the title buttons are cleared.
     */
    public void showNextWeek(int i) {
        weekOffset--;
        initGridView();
        this.currentWeek++;
        getCurrent();
        this.weekAdapter = new WeekAdapter(this.context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1, false);
        this.dayLabels = this.weekAdapter.getDayNumbers();
        this.gridView.setAdapter(this.weekAdapter);
        weekAdapter.setSelectedPosition(this.selectedPosition);
        weekAdapter.notifyDataSetChanged();
        // dayLabels is refreshed from the new adapter above, so this lookup reads the new week's
        // label at the kept position.
        int year = this.weekAdapter.getYearAt(this.selectedPosition);
        int month = this.weekAdapter.getMonthAt(this.selectedPosition);
        String day = this.dayLabels[this.selectedPosition];
        this.dateListener.onWeekChanged(this.selectedPosition, year, month, Integer.valueOf(day));
        this.flipper.addView(this.gridView, 1);
        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_right));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_left));
        this.flipper.showNext();
        this.flipper.removeViewAt(0);
        uncheckAll();
    }

    /**
     * Returns CalendarHelper.getWeekdayOfMonth, which getWeekCount treats as the month's starting
     * offset.
     */
    public int getDaysInMonth(int year, int month) {
        return this.calendarHelper.getWeekdayOfMonth(year, month);
    }

    /**
     * Mirror of showNextWeek that goes back one week; getCurrent moves a currentWeek below 1 into
     * the previous month.
     */
    public void showPreviousWeek(int i) {
        weekOffset++;
        initGridView();
        this.currentWeek--;
        getCurrent();
        this.weekAdapter = new WeekAdapter(this.context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1, false);
        this.dayLabels = this.weekAdapter.getDayNumbers();
        this.gridView.setAdapter(this.weekAdapter);
        this.weekAdapter.setSelectedPosition(this.selectedPosition);
        this.weekAdapter.notifyDataSetChanged();
        int year = this.weekAdapter.getYearAt(this.selectedPosition);
        int month = this.weekAdapter.getMonthAt(this.selectedPosition);
        String day = this.dayLabels[this.selectedPosition];
        this.dateListener.onWeekChanged(this.selectedPosition, year, month, Integer.valueOf(day));
        this.flipper.addView(this.gridView, 1);
        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right));
        this.flipper.showPrevious();
        this.flipper.removeViewAt(0);
        uncheckAll();
    }

    /**
     * Weekday of the month's last day.
     */
    public int getDateOffset(int year, int month) {
        return this.calendarHelper.getWeekdayOfDay(year, month, this.calendarHelper.getDaysOfMonth(this.calendarHelper.isLeapYear(year), month));
    }

    /**
     * Caches the leap flag, the getDaysOfMonth value in firstWeekdayOffset and the
     * getWeekdayOfMonth value in firstWeekday, which initDate and getWeeksOfMonth use.
     */
    public void calcMonthOffsets(int year, int month) {
        this.yearBase = this.calendarHelper.isLeapYear(year);
        this.firstWeekdayOffset = this.calendarHelper.getDaysOfMonth(this.yearBase, month);
        this.firstWeekday = this.calendarHelper.getWeekdayOfMonth(year, month);
    }

    // Rolls the displayed week over into the next or previous month when it leaves the current one.
    public void getCurrent() {
        // Past the last row: move to week 1 of the next month, wrapping to January of the next
        // year.
        if (this.currentWeek > this.weeksInMonth) {
            if (this.displayMonth + 1 > 12) {
                this.displayMonth = 1;
                this.displayYear++;
            } else {
                this.displayMonth++;
            }
            this.currentWeek = 1;
            this.weeksInMonth = getWeekCount(this.displayYear, this.displayMonth);
        } else if (this.currentWeek == this.weeksInMonth) {
            if (getDateOffset(this.displayYear, this.displayMonth) != 6) {
                if (this.displayMonth + 1 > 12) {
                    this.displayMonth = 1;
                    this.displayYear++;
                } else {
                    this.displayMonth++;
                }
                this.currentWeek = 1;
                this.weeksInMonth = getWeekCount(this.displayYear, this.displayMonth);
            }
        } else if (this.currentWeek < 1) {
            if (this.displayMonth - 1 < 1) {
                this.displayMonth = 12;
                this.displayYear--;
            } else {
                this.displayMonth--;
            }
            this.weeksInMonth = getWeekCount(this.displayYear, this.displayMonth);
            // A last row that runs into the next month is shown as that month's first week, so going
            // back lands on the row before it; a month ending on a Saturday keeps its last row.
            this.currentWeek = (getDateOffset(this.displayYear, this.displayMonth) == 6) ? this.weeksInMonth : this.weeksInMonth - 1;
        }
    }

    /**
     * Returns the current adapter's getTodayPosition value, or -1 when no adapter exists.
     */
    public int getSelectedPosition() {
        if (weekAdapter != null) {
            return weekAdapter.getTodayPosition();
        }
        return -1;
    }

    /**
     * Row count for the month cached by calcMonthOffsets, using the same formula as getWeekCount;
     * a firstWeekday of 7 counts as 0.
     */
    public int getWeeksOfMonth() {
        int i = 0;
        if (this.firstWeekday != 7) {
            i = 0 + this.firstWeekday;
        }
        if ((this.firstWeekdayOffset + i) % 7 == 0) {
            this.weekTotal = (i + this.firstWeekdayOffset) / 7;
        } else {
            this.weekTotal = ((i + this.firstWeekdayOffset) / 7) + 1;
        }
        return this.weekTotal;
    }

    /**
     * Returning false leaves the down event to the GridView, so WeekItemClickListener still
     * receives taps.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Horizontal flings longer than 80 px move between weeks (leftward to the next week, rightward
     * to the previous one) and are consumed. Every other fling, including vertical ones, is
     * ignored.
     */
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (motionEvent.getX() - motionEvent2.getX() > 80.0f) {
            showNextWeek(0);
            return true;
        } else if (motionEvent.getX() - motionEvent2.getX() < -80.0f) {
            showPreviousWeek(0);
            return true;
        } else {
            return false;
        }
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Replaces the DefaultWeekListener or any earlier listener.
     */
    public void setOnGetDateListener(OnWeekChangeListener onDateChangeListener) {
        this.dateListener = onDateChangeListener;
    }

    /**
     * Checks the title button at list index position, which lets its WeekCheckedListener react;
     * position must be from 0 to 6.
     */
    public void setPosition(int position) {
        radioButtons.get(position).setChecked(true);
    }


    public interface OnTitleChangeListener {
        void onTitleChanged(String str);
    }

    /**
     * Receives the grid position together with the year, month and day number of the cell at that
     * position.
     */
    public interface OnWeekChangeListener {
        void onWeekChanged(int position, int year, int month, int day);
    }
}
