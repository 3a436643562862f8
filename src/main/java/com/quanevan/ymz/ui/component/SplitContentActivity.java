/*
 * Split activity whose client panel shows either a Page, an inflated layout, or tabs managed by a
 * TabGroup over the same panel. The TabGroup and the directly shown client page both follow the
 * activity's pause, resume and stop, after the left page has done so in the superclass.
 */
package com.quanevan.ymz.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quanevan.common.UI.Page;
import com.quanevan.ymz.ui.common.tab.TabGroup;

public class SplitContentActivity extends SplitBaseActivity {
    TabGroup clientPanel;
    Page clientPage;

    public void showView(View button, int elementId, int stateId, Page page) {
        button.setVisibility(View.VISIBLE);
        clientPanel.addTab(button, elementId, stateId, page);
    }

    protected void showClientPage(Page page)  {
        clientPage = page;

        clientLayout.removeAllViews();
        page.attach(clientLayout);
    }

    protected void showClientLayout(int layoutResId) {
        clientLayout.removeAllViews();
        LayoutInflater inflater = this.getLayoutInflater();
        inflater.inflate(layoutResId, clientLayout, true);
    }

    /**
     * Selects the tab registered under this state id through showView.
     */
    public void setClientState(int stateId) {
        clientPanel.select(stateId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, which is when clientLayout is found.
        clientPanel = new TabGroup(clientLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        clientPanel.pauseAll();

        if(clientPage != null) {
            clientPage.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        clientPanel.startAll();

        if(clientPage != null) {
            clientPage.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Tabs are paused, not stopped, while the client page gets stop.
        clientPanel.pauseAll();

        if(clientPage != null) {
            clientPage.stop();
        }
    }
}
