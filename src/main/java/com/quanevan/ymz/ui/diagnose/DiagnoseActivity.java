/*
 * Runs the screening questionnaire and what follows it. onCreate binds the left panel with the
 * doctor intro, the progress wheel and the ad area, then the right panel, where it reuses a
 * ScreeningFragment restored into the container or adds a new one and sets the state and progress
 * listeners on it. The action button first passes clicks to the fragment's next step.
 * ScreeningStateHandler enables or disables it, and once the report is due it starts a payment
 * check whose callback switches the button to buying or to starting tasks, shows ads, or shows the
 * report. Many fields are package-visible because those handler classes change them directly.
 */
package com.quanevan.ymz.ui.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.ui.mine.SleepReportFragment;
import com.ralmevan.projectz.ScreeningFragment;
import com.ralmevan.projectz.Views.ProgressWheel;

/**
 * 诊断首页：左侧显示诊断进度，右侧显示诊断题目
 */
public class DiagnoseActivity extends FragmentActivity {
    RelativeLayout leftAdPanel;
    RelativeLayout rightAdPanel;
    ImageView leftAdImage;
    ImageView rightAdImage;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    RelativeLayout doctorPanel;
    TextView doctorIntroView;
    TextView screeningTitleView;
    TextView screeningContentView;
    TextView progressPercentView;
    RelativeLayout screeningContainer;
    ScreeningFragment screeningFragment;
    private SleepReportFragment resultFragment;
    ProgressWheel progressWheel;
    Button actionButton;
    /**
     * Starts true and is cleared by any answer selection or unselection. Once it is false, an
     * unpaid result shows the report instead of ads.
     */
    boolean adAllowed = true ;

    /**
     * Created when the fields are initialized; the handlers only keep this activity and read its
     * views later, at event time.
     */
    private ScreeningFragment.ScreeningStateListener stateListener = new ScreeningStateHandler(this);
    private ScreeningFragment.ScreeningProgressListener progressListener = new ScreeningProgressHandler(this) ;
    private View.OnClickListener startListener = new DiagnoseStartListener(this) ;
    /**
     * Put on the action button by PaidCheckCallback and onActivityResult in place of
     * startListener.
     */
    View.OnClickListener buyListener = new StoreLaunchListener(this) ;
    View.OnClickListener challengeListener = new ChallengeLaunchListener(this) ;

    private int dpToPx(int dp) {
        // Converts dp to pixels; e.g. 70 dp at density 2.0 gives 140 px, and the cast drops any
        // fraction.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * 获取视图引用，初始化进度圈。
     */
    private void bindLeftViews() {
        leftPanel = findViewById(R.id.diagnose_left);
        doctorPanel = findViewById(R.id.diagonse_doctor_panel);
        doctorIntroView = findViewById(R.id.diagnose_doctor_introduce);
        screeningTitleView = findViewById(R.id.diagnose_screening_title);
        screeningContentView = findViewById(R.id.diagnose_screening_content);
        progressPercentView = findViewById(R.id.diagnose_progress_percent);
        leftAdPanel = findViewById(R.id.diagonse_advertisement_left);
        leftAdImage = findViewById(R.id.diagnose_advertisement_image);
        // Must come after doctorPanel is bound, because the wheel is added to that panel.
        setupProgressWheel();
    }

    /**
     * 获取视图的引用，添加诊断片段。该片段用于诊断题目的回答。
     * 添加完成后，将对片段事件进行响应
     * 添加按钮点击监听器，该监听器的触发动作是不固定的，和当前按钮上的文字相关
     */
    private void bindRightViews() {
        rightPanel = findViewById(R.id.diagnose_right);
        screeningContainer = findViewById(R.id.diagnose_screening);
        rightAdPanel = findViewById(R.id.diagonse_advertisement_Right);
        rightAdImage = findViewById(R.id.diagnose_advertisement_image_right);

        // After recreation, the manager has already restored the fragment into this container, and
        // reusing it avoids adding a second copy.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.diagnose_screening);
        boolean restored = existing instanceof ScreeningFragment;
        screeningFragment = restored ? (ScreeningFragment) existing : new ScreeningFragment();
        // Set in both cases, because the listeners point at this activity instance rather than
        // being restored.
        screeningFragment.stateListener = this.stateListener;
        screeningFragment.progressListener = this.progressListener;

        if (!restored) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.diagnose_screening, screeningFragment).show(screeningFragment);
            transaction.commit();
        }

        actionButton = findViewById(R.id.diagonse_action_button);
        // The first action is the next screening step; the payment flow replaces this listener
        // later.
        actionButton.setOnClickListener(startListener);
    }

    /**
     * 初始化进度圈，放置到医生面板的底部居中
     */
    private void setupProgressWheel() {
        // 生成进度视图
        progressWheel = new ProgressWheel(this);
        // A 70 dp square pinned to the bottom center of the doctor panel, with 10 dp of inner
        // padding.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(70), dpToPx(70));
        params.setMargins(0,0,0,0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        int padding = dpToPx(10);

        progressWheel.setLayoutParams(params);
        progressWheel.setPadding(padding, padding, padding, padding);
        progressWheel.setProgress(0);

        // 设置到视图上
        doctorPanel.addView(progressWheel, params) ;
    }

    /**
     * 获取返回按钮的引用
     */
    private void bindBackButton() {
        final ColorFiltImageView back = findViewById(R.id.diagnose_back_btn);
        back.setOnClickListener(new DiagnoseBackListener(this));
    }

    /**
     * In one transaction, swaps the screening fragment for a new report fragment in the same
     * container, then shows the progress as complete.
     */
    final void showResultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        resultFragment = new SleepReportFragment();
        transaction.remove(screeningFragment);
        transaction.add(R.id.diagnose_screening, resultFragment).show(resultFragment);
        transaction.commit();
        progressWheel.setProgress(100);
        progressPercentView.setText("100%");
    }

    /**
     * 购买结果的接收，购买成功后按钮改为开始任务
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK switches the button to starting the day's tasks;
        // requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            actionButton.setText("开始今日任务");
            actionButton.setOnClickListener(challengeListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose);

        // Left views are bound first because the progress handler writes to them once the
        // screening fragment reports.
        bindLeftViews();
        bindRightViews();
        bindBackButton();
    }
}
