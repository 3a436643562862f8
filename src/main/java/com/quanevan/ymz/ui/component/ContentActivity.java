/*
 * Activity that shows one Page at a time inside the content_container view, detaching the previous
 * page before attaching the next.
 */
package com.quanevan.ymz.ui.component;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quanevan.common.UI.Page;
import com.quanevan.ymz.R;

public class ContentActivity extends BaseActivity {
    protected Page currentPage;
    private ViewGroup contentContainer;

    public ContentActivity(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Passing null only detaches the current page and leaves none shown; must run after onCreate,
     * since contentContainer is null before it.
     */
    private void switchPage(Page page) {
        if(currentPage != null) {
            currentPage.detach();
        }

        currentPage = page;

        if(currentPage != null) {
            currentPage.attach(contentContainer);
        }
    }

    public void showPage(Page page)
    {
        switchPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentContainer = findViewById(R.id.content_container);
    }
}
