/*
 * Full-window week screen for a serial share: a WeekView of days above a ViewPager holding seven
 * GroupHomeworkStatusFragment pages, each built with the intent's shareId. View setup waits 200 ms
 * after onCreate through InitRunnable, then setupViews creates the date label, week view, pager
 * and buttons in that order. The week view and the pager follow each other: picking a day moves
 * the pager through DateSelectListener, and changing page moves the week view through
 * PageChangeListener. The arrow buttons step the week view by a week, the today button scrolls it
 * back to its selected day, and the close button finishes the activity.
 */
package com.quanevan.ymz.ui.group.homework;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.CalendarView.WeekView;
import com.quanevan.ymz.customView.ColorFiltButton;
import com.quanevan.ymz.customView.ColorFiltImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class GroupSerialHomeworkActivity extends FragmentActivity {
    WeekView weekView;
    ViewPager viewPager;

    /**
     * Filled with seven pages in initViewPager; DateSelectListener indexes it by week position and
     * casts each entry to GroupHomeworkStatusFragment.
     */
    LinkedList<Fragment> fragments = new LinkedList<>();

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private GroupSerialHomeworkActivity.WeekPagerAdapter adapter;

    private Handler handler = new Handler();

    private String shareId = null;

    TextView dateText;
    /**
     * Set twice in setupViews: first as yyyy-MM-dd, then initDateText replaces it with the 年月日
     * form it shows in dateText.
     */
    String today = null;

    private ColorFiltButton leftButton;
    private ColorFiltButton rightButton;
    private ColorFiltButton backTodayButton;
    private ColorFiltImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_homework);
        setFullScreen();
        // Read before the delayed setup, since initViewPager passes it to every page.
        shareId = getIntent().getStringExtra("shareId");
        handler.postDelayed(new InitRunnable(this), 200);
    }

    final void setupViews() {
        Date date = new Date();// 取时间
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        today = simpleDate.format(date);

        initDateText();
        initWeekView();
        initViewPager();
        initLeftButton();
        initRightButton();
        initBackTodayButton();
        initCloseButton();

        // Runs after all init calls so both weekView and viewPager exist; with no selected day
        // (-1) the pager starts on its first page.
        int pos = weekView.getSelectedPosition();
        if (pos != -1) {
            weekView.setPosition(pos);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Sizes the window to the default display's full width and height.
     */
    private void setFullScreen() {
        android.view.Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    private void initWeekView() {
        weekView = findViewById(R.id.weekview);
        weekView.setOnGetDateListener(new DateSelectListener(this));
    }

    private void initCloseButton() {
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new CloseListener(this));
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager);

        for (int i = 0; i < 7; i++) {
            fragments.add(new GroupHomeworkStatusFragment(shareId));
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        adapter = new GroupSerialHomeworkActivity.WeekPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page changes drive the week view, the reverse of DateSelectListener.
        viewPager.setOnPageChangeListener(new GroupSerialHomeworkActivity.PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            weekView.setPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves pages straight from the activity's fragments list by position.
     */
    private class WeekPagerAdapter extends FragmentPagerAdapter {
        private LinkedList<Fragment> fragments = new LinkedList<>();

        public WeekPagerAdapter(FragmentManager fm, LinkedList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Left empty so FragmentPagerAdapter never detaches a page that leaves the offscreen
         * range; all seven fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private void initDateText() {
        dateText = findViewById(R.id.date_tv);
        Date date = new Date();// 取时间
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy年MM月dd日");
        today = simpleDate.format(date);

        dateText.setText(today);
    }

    private void initLeftButton() {
        leftButton = findViewById(R.id.left_btn);
        leftButton.setOnClickListener(new LeftWeekListener(this));
    }

    private void initRightButton() {
        rightButton = findViewById(R.id.right_btn);
        rightButton.setOnClickListener(new RightWeekListener(this));
    }

    private void initBackTodayButton() {
        backTodayButton = findViewById(R.id.back_today_btn);
        backTodayButton.setOnClickListener(new BackTodayListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
