/*
 * Shows one week of a month at a time in a seven-column grid inside a ViewFlipper, with a date
 * header, previous, next and today buttons, and horizontal flings to move between weeks.
 * Construction reads today's date and works out which week row of the month holds it. It then
 * builds a MonthAdapter for that year, month and week and puts its grid in the flipper. Each page
 * turn moves currentWeek by one, lets getCurrent roll it into the neighbouring month, and swaps in
 * a newly built GridView and adapter. weekOffset counts page turns away from the starting week,
 * and the listener classes in this package read and write the package-visible fields directly.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarView extends RelativeLayout implements GestureDetector.OnGestureListener {
    /**
     * Tag that DayItemClickListener uses for its log call.
     */
    static String logTag = "ZzL";
    private static int reserved1 = 0;
    private static int reserved2 = 0;
    private static int reserved3 = 0;
    /**
     * Replaced by a new MonthAdapter on every page turn, so the listener classes that read it see
     * the adapter of the grid on screen.
     */
    MonthAdapter dayAdapter;
    TextView dateText;
    OnDateChangeListener dateListener;
    /**
     * Day-of-month labels of the visible cells, indexed by grid position. They are refreshed from
     * the adapter together with dayAdapter and parsed as integers whenever a date is reported.
     */
    String[] dayLabels = new String[7];
    /**
     * GestureTouchListener feeds it from every grid. It calls back into this view's
     * OnGestureListener methods, and only onFling acts on what it receives.
     */
    public GestureDetector gestureDetector = null;
    /**
     * Today's date, fixed at construction; the today button writes these values into the header
     * and reports them.
     */
    int todayYear = 0;
    int todayMonth = 0;
    int todayDay = 0;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Month in which currentWeek counts. getCurrent moves it forward or back, wrapping from
     * December to January across years.
     */
    private int displayYear;
    private int displayMonth;
    /**
     * 1-based row of displayMonth that is on screen; weeksInMonth is that month's row count, and
     * getCurrent keeps currentWeek inside the range.
     */
    private int currentWeek;
    private int firstWeekIndex = 0;
    private int weeksInMonth;
    private int monthWeekCount = 0;
    private String dateString = "";
    /**
     * monthOffset and firstDayOfWeek are filled by calcMonthOffsets for today's month and used by
     * getWeeksOfMonth and by the week-row arithmetic in initDate.
     */
    private int monthOffset = 0;
    private int firstDayOfWeek = 0;
    private int weekTotal = 0;
    private CalendarHelper calendarHelper = null;
    private int initialDay;
    private boolean yearBase = false;
    private boolean useAltTodayIcon;
    private ColorFiltImageView preWeekButton;
    private ColorFiltImageView nextWeekButton;
    private ColorFiltImageView backTodayButton;
    private Context context;
    /**
     * Grid position of the highlighted day. It starts at the adapter's today cell,
     * DayItemClickListener overwrites it, and every adapter built on a page turn receives it.
     */
    int selectedPosition = 0;
    /**
     * Net page turns from the week shown at construction: showPreviousWeek adds one and
     * showNextWeek subtracts one, so 0 means the starting week is back on screen.
     */
    int weekOffset = 0;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * initDate must run before initViews, because initViews builds the first adapter from
     * displayYear, displayMonth, currentWeek and weeksInMonth, which initDate fills in.
     */
    public CalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initDate();
        initViews(context, attributeSet);
    }

    /**
     * Inflates the layout and reads attribute index 0 of the institution styleable as the
     * today-icon switch. It shows today's date and installs the first week grid before wiring the
     * three buttons. initGridView must run before setAdapter because it creates the GridView that
     * receives the adapter; the last argument passes whether currentWeek is 1.
     */
    private void initViews(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.institution);
        this.useAltTodayIcon = obtainStyledAttributes.getBoolean(0, false);
        this.dateText = findViewById(R.id.tv_date);
        this.dateText.setText(this.todayYear + "年" + this.todayMonth + "月" + this.todayDay + "日");
        this.gestureDetector = new GestureDetector(this);
        this.flipper = findViewById(R.id.flipper1);
        this.dayAdapter = new MonthAdapter(context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1);
        initGridView();
        this.dayLabels = this.dayAdapter.getDayNumbers();
        this.gridView.setAdapter(this.dayAdapter);
        this.selectedPosition = this.dayAdapter.getTodayPosition();
        this.gridView.setSelection(this.selectedPosition);
        this.flipper.addView(this.gridView, 0);
        initPreWeekButton();
        initNextWeekButton();
        initTodayButton();
    }

    private void initDate() {
        // The pattern has no zero padding, and its parts are separated by '-', so splitting on '-'
        // gives year, month and day at indexes 0, 1 and 2.
        this.dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());
        this.todayYear = Integer.parseInt(this.dateString.split("-")[0]);
        this.todayMonth = Integer.parseInt(this.dateString.split("-")[1]);
        this.todayDay = Integer.parseInt(this.dateString.split("-")[2]);
        this.displayYear = this.todayYear;
        this.displayMonth = this.todayMonth;
        this.initialDay = this.todayDay;
        this.calendarHelper = new CalendarHelper();
        // Fills firstDayOfWeek and monthOffset for today's month, which the row count and the
        // week-index arithmetic below both need.
        calcMonthOffsets(this.todayYear, this.todayMonth);
        this.monthWeekCount = getWeeksOfMonth();
        this.weeksInMonth = this.monthWeekCount;
        // Finds today's 1-based row. A firstDayOfWeek of 7 counts as no leading cells, so rows are
        // plain blocks of seven: day 8 gives (8-1)/7+1 = 2. Otherwise the first row holds 7 -
        // firstDayOfWeek days. With firstDayOfWeek 3 that is 4 days, so day 10 gives 10-4 = 6,
        // which is not a multiple of 7, hence 6/7+2 = 2. Day 11 gives 7/7+1 = 2.
        if (this.firstDayOfWeek == 7) {
            this.firstWeekIndex = ((this.todayDay - 1) / 7) + 1;
        } else if (this.todayDay <= 7 - this.firstDayOfWeek) {
            this.firstWeekIndex = 1;
        } else if ((this.todayDay - (7 - this.firstDayOfWeek)) % 7 == 0) {
            this.firstWeekIndex = ((this.todayDay - (7 - this.firstDayOfWeek)) / 7) + 1;
        } else {
            this.firstWeekIndex = ((this.todayDay - (7 - this.firstDayOfWeek)) / 7) + 2;
        }
        this.currentWeek = this.firstWeekIndex;
        // getCurrent can move the starting week into the next month. This happens when today falls
        // in the last row of a month whose last day does not have weekday value 6.
        getCurrent();
    }

    private void initPreWeekButton() {
        this.preWeekButton = findViewById(R.id.pre_week);
        this.preWeekButton.setOnClickListener(new PrevWeekClickListener(this));
    }

    /**
     * Steps back one week. A new GridView is created, and currentWeek is lowered and normalised by
     * getCurrent before the adapter is built, so the adapter receives an in-range week of the
     * right month. The argument sets the flipper index for the new grid; the callers shown pass 0,
     * which puts it after the current grid.
     */
    final void showPreviousWeek(int i) {
        this.weekOffset++;
        initGridView();
        this.currentWeek--;
        getCurrent();
        this.dayAdapter = new MonthAdapter(this.context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1, false);
        this.dayLabels = this.dayAdapter.getDayNumbers();
        this.gridView.setAdapter(this.dayAdapter);
        // Only a return to the starting week writes the adapter's today cell into the header and
        // reports it. dateListener is called here without a check, so setOnGetDateListener must
        // already have been called.
        if (this.weekOffset == 0) {
            int selectPosition = this.dayAdapter.getTodayPosition();
            int year = this.dayAdapter.getYearAt(selectPosition);
            int month = this.dayAdapter.getMonthAt(selectPosition);
            String day = this.dayLabels[selectPosition];
            this.dateText.setText(year + "年" + month + "月" + day + "日");
            this.dateListener.onDateChanged(year, month, Integer.valueOf(day).intValue());
        }
        // With two children, the flipper shows the new grid whether it moves next or previous.
        // Removing index 0 then drops the old grid, leaving one child.
        this.flipper.addView(this.gridView, i + 1);
        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_left));
        this.flipper.showPrevious();
        this.flipper.removeViewAt(0);
    }

    private void initNextWeekButton() {
        this.nextWeekButton = findViewById(R.id.next_week);
        this.nextWeekButton.setOnClickListener(new NextWeekClickListener(this));
    }

    /**
     * Mirror of showPreviousWeek that moves one week forward and lowers weekOffset; getCurrent
     * rolls a week past the last row into week 1 of the next month.
     */
    final void showNextWeek(int i) {
        this.weekOffset--;
        initGridView();
        this.currentWeek++;
        getCurrent();
        this.dayAdapter = new MonthAdapter(this.context, getResources(), this.displayYear, this.displayMonth, this.currentWeek, this.weeksInMonth, this.selectedPosition, this.currentWeek == 1, false);
        this.dayLabels = this.dayAdapter.getDayNumbers();
        this.gridView.setAdapter(this.dayAdapter);
        if (this.weekOffset == 0) {
            int selectPosition = this.dayAdapter.getTodayPosition();
            int year = this.dayAdapter.getYearAt(selectPosition);
            int month = this.dayAdapter.getMonthAt(selectPosition);
            String day = this.dayLabels[selectPosition];
            this.dateText.setText(year + "年" + month + "月" + day + "日");
            this.dateListener.onDateChanged(year, month, Integer.valueOf(day).intValue());
        }
        this.flipper.addView(this.gridView, i + 1);
        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_right));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_right_out));
        this.flipper.showNext();
        this.flipper.removeViewAt(0);
    }

    private void initTodayButton() {
        this.backTodayButton = findViewById(R.id.back_today_btn);
        // The styleable attribute read in initViews chooses between two icons for the
        // back-to-today button.
        this.backTodayButton.setImageResource(this.useAltTodayIcon ? R.drawable.ls_my_work : R.drawable.ls_today_task_btn);
        this.backTodayButton.setOnClickListener(new TodayClickListener(this));
    }

    /**
     * Builds a new seven-column grid, one column per weekday, with a transparent selector and the
     * touch and item listeners attached. Each call replaces the gridView field, and callers add
     * the new grid to the flipper themselves.
     */
    private void initGridView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.gridView = new GridView(this.context);
        this.gridView.setNumColumns(7);
        this.gridView.setGravity(Gravity.CENTER_VERTICAL);
        this.gridView.setSelector(new ColorDrawable(0));
        this.gridView.setVerticalSpacing(1);
        this.gridView.setHorizontalSpacing(1);
        this.gridView.setOnTouchListener(new GestureTouchListener(this));
        this.gridView.setOnItemClickListener(new DayItemClickListener(this));
        this.gridView.setLayoutParams(layoutParams);
    }

    /**
     * Row count for a month. The getDaysInMonth value, with 7 counted as 0, is added to the
     * getDaysOfMonth value, and the sum is divided by 7 and rounded up. For 3 and 30: 33 % 7 = 5,
     * so 33/7+1 = 5 rows; 0 and 28 give exactly 4. The result is also stored in weekTotal.
     */
    public int getWeekCount(int year, int month) {
        int daysInMonth = getDaysInMonth(year, month);
        int dateOffset = this.calendarHelper.getDaysOfMonth(this.calendarHelper.isLeapYear(year), month);
        if (daysInMonth == 7) {
            daysInMonth = 0;
        }
        if ((daysInMonth + dateOffset) % 7 == 0) {
            this.weekTotal = (daysInMonth + dateOffset) / 7;
        } else {
            this.weekTotal = ((daysInMonth + dateOffset) / 7) + 1;
        }
        return this.weekTotal;
    }

    /**
     * Returns CalendarHelper.getWeekdayOfMonth, which getWeekCount uses as the month's starting
     * offset.
     */
    public int getDaysInMonth(int year, int month) {
        return this.calendarHelper.getWeekdayOfMonth(year, month);
    }

    /**
     * Weekday of the month's last day.
     */
    public int getDateOffset(int year, int month) {
        return this.calendarHelper.getWeekdayOfDay(year, month, this.calendarHelper.getDaysOfMonth(this.calendarHelper.isLeapYear(year), month));
    }

    /**
     * Caches the leap flag, the getDaysOfMonth value in monthOffset and the getWeekdayOfMonth
     * value in firstDayOfWeek; initDate calls it for today's month.
     */
    public void calcMonthOffsets(int year, int month) {
        this.yearBase = this.calendarHelper.isLeapYear(year);
        this.monthOffset = this.calendarHelper.getDaysOfMonth(this.yearBase, month);
        this.firstDayOfWeek = this.calendarHelper.getWeekdayOfMonth(year, month);
    }

    // Rolls the displayed week over into the next or previous month when it leaves the current one.
    public void getCurrent() {
        // Past the last row: move to week 1 of the next month, wrapping December to January of the
        // following year, and recount the rows for the new month.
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
     * Same row count as getWeekCount, but computed from the fields cached by calcMonthOffsets; it
     * also overwrites weekTotal.
     */
    public int getWeeksOfMonth() {
        int i = 0;
        if (this.firstDayOfWeek != 7) {
            i = this.firstDayOfWeek + 0;
        }
        if ((i + this.monthOffset) % 7 == 0) {
            this.weekTotal = (this.monthOffset + i) / 7;
        } else {
            this.weekTotal = ((this.monthOffset + i) / 7) + 1;
        }
        return this.weekTotal;
    }

    /**
     * Returning false means GestureTouchListener does not consume the down event, so the GridView
     * still gets it and item clicks keep working.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Compares the start and end X of the fling: a move more than 80 px to the left turns to the
     * next week, a move more than 80 px to the right turns to the previous week, and both consume
     * the fling. Any other fling calls onWeekToggled(false) unless the finger rose by at least 40
     * px. For example, start Y 100 and end Y 200 gives -100 < 40 and toggles, while start 200 and
     * end 100 does not.
     */
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (motionEvent.getX() - motionEvent2.getX() > 80.0f) {
            showNextWeek(0);
            return true;
        } else if (motionEvent.getX() - motionEvent2.getX() < -80.0f) {
            showPreviousWeek(0);
            return true;
        } else if (motionEvent.getY() - motionEvent2.getY() < 40.0f) {
            this.dateListener.onWeekToggled(false);
            return false;
        } else {
            return false;
        }
    }

    @Override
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
     * Single listener slot; a later call replaces the earlier listener.
     */
    public void setOnGetDateListener(OnDateChangeListener onDateChangeListener) {
        this.dateListener = onDateChangeListener;
    }

    /**
     * onDateChanged receives the year, month and day number of the reported cell. onWeekToggled
     * receives true after a day tap, and false after a fling that is not mainly upward or after
     * the today button.
     */
    public interface OnDateChangeListener {
        void onDateChanged(int year, int month, int day);

        void onWeekToggled(boolean week);
    }
}
