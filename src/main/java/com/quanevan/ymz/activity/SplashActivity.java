/*
 * Shows the splash layout with the ls_background image and fades it from half to full opacity over
 * one second. SplashAnimationListener, bound to this activity, gets the animation events and
 * handles what comes after the fade.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.quanevan.ymz.R;
import com.quanevan.ymz.tools.AppUtils;

public class SplashActivity extends BaseActivity {
    private static final String TAG = AppUtils.getSimpleClassName(SplashActivity.class);
    private View splashView;

    private void startFadeAnimation() {
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f); // 从0.5-1.0
        aa.setDuration(1000);// 1秒完成
        splashView.startAnimation(aa);
        aa.setAnimationListener(new SplashAnimationListener(SplashActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashView = View.inflate(this, R.layout.splash, null);
        setContentView(splashView);

        // 设置背景
        AppUtils.setViewBackground(this, R.id.layout_splash_background, R.drawable.ls_background);

        startFadeAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
