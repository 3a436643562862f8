/*
 * Base activity that sets up a shared title-bar layout with a title image, a close button, a
 * hidden right button and a content container, into which subclasses add their own layout or
 * fragments. onCreate must run first, because it sets the layout, creates the result helper and
 * binds the views, and the other methods rely on those fields. Starting or finishing an activity
 * turns off the transition animation. Activity results go through the ActivityResultHelper before
 * the framework's own handling.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class BaseTitleActivity extends FragmentActivity {
    private ImageView titleImage;

    public PullToRefreshGridView pullGridView;

    public ColorFiltImageView closeButton;

    public ColorFiltImageView rightButton;

    public ViewGroup contentContainer;

    /**
     * Called by the close button's listener; subclasses can override it to act before finishing or
     * instead of finishing.
     */
    public void exit() {
        this.finish();
    }

    /**
     * Empty hook called by the right button's listener; subclasses that make the button visible
     * override it.
     */
    public void onRightButtonClick() {

    }

    /**
     * Must run after setContentView, because these ids are looked up in the activity_simple_base
     * layout.
     */
    private void initViews() {
        titleImage = this.findViewById(R.id.title_image_view);
        closeButton = this.findViewById(R.id.activity_close_btn);
        rightButton = this.findViewById(R.id.right_btn);

        contentContainer = this.findViewById(R.id.content_container);

        closeButton.setOnClickListener(new CloseButtonClickListener(this));

        // The right button starts hidden, so subclasses must show it to use the hook.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(new RightButtonClickListener(this));
    }


    public void setTitleImage(int resourceId) {
        titleImage.setImageResource(resourceId);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    /**
     * Passing 0 as the title resource leaves the current title image unchanged.
     */
    public void setContentLayout(int layoutId) {
        addContentLayout(layoutId, 0);
    }

    public void addContentLayout(int layoutId, int titleResId) {
        //add content layout
        View viewContent = LayoutInflater.from(this).inflate(layoutId, null);
        // The view was inflated with a null parent, so the root layout params from its XML are not
        // applied; addView gives it the container's defaults.
        FrameLayout content = this.findViewById(R.id.content_container);
        content.addView(viewContent);

        // 0 is treated as "no title", since a real resource id is never 0.
        if (titleResId != 0)
            titleImage.setImageResource(titleResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_base);

        // Created before initViews, so startResultActivity works for anything a subclass starts
        // once super.onCreate returns.
        resultHelper = new ActivityResultHelper(this);

        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation; the two start methods below do the same for
        // entry.
        overridePendingTransition(0, 0);
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    public ActivityResultHelper resultHelper;

    public void startResultActivity(Intent intent, ActivityResultHelper.ResultCallback callback) {
        resultHelper.startWithCallback(intent, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result first, so callbacks registered through startResultActivity
        // run before the framework's handling.
        resultHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void switchFragment(Fragment fragment) {
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();

        // add places the fragment on top of whatever the container already holds; earlier
        // fragments are neither removed nor hidden.
        trans.add(R.id.content_container, fragment).show(fragment);

        trans.commit();
    }
}
