/*
 * Activity with a left panel and a client panel from activity_split_base; the left panel holds
 * either an inflated layout or a Page, and clearLeft detaches the old page and empties the panel
 * before each. The shown left page is paused, resumed and stopped with the activity.
 */
package com.quanevan.ymz.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanevan.common.UI.Page;
import com.quanevan.ymz.R;

public class SplitBaseActivity extends BaseActivity {
    protected Page currentPage;

    protected ViewGroup leftLayout;
    protected ViewGroup clientLayout;

    public SplitBaseActivity() {
        super(R.layout.activity_split_base);
    }

    protected void showLeftLayout(int layoutResId)
    {
        clearLeft();

        LayoutInflater inflater = this.getLayoutInflater();
        // Attached to leftLayout directly, so clearLeft's removeAllViews later removes it.
        inflater.inflate(layoutResId, leftLayout, true);
    }

    protected void showLeftPage(Page page) {
        clearLeft();

        // Stored so clearLeft can detach it and the lifecycle methods can pass on pause, resume
        // and stop.
        currentPage = page;
        page.attach(leftLayout);
    }

    protected void clearLeft() {
        if(currentPage != null) {
            currentPage.detach();
            currentPage = null;
        }

        leftLayout.removeAllViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        leftLayout = findViewById(R.id.split_base_left_layout);
        clientLayout = findViewById(R.id.split_base_client_layout);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(currentPage != null) {
            currentPage.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(currentPage != null) {
            currentPage.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(currentPage != null) {
            currentPage.stop();
        }
    }
}
