/*
 * Split activity whose client area shows fragments: tabs bound to views or buttons switch
 * fragments through a TabSelector, and showFragment adds one directly. The fragment manager and
 * selector are created in onCreate, so the show and bind methods can only be used after it. Every
 * fragment shown or bound is also added to the fragments list.
 */
package com.quanevan.ymz.ui.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.quanevan.common.UI.UiFragment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.common.tab.TabSelector;

import java.util.ArrayList;

public class FragmentPanelActivity extends SplitBaseActivity {
    protected TabSelector fragmentSwitcher;    // this is for fragment switching in content area
    protected FragmentManager fragmentManager;

    ArrayList<Fragment> fragments;

    public FragmentPanelActivity()
    {
        fragments = new ArrayList<Fragment>();
    }

    protected void showView(int viewResId, int elementId, int stateId, UiFragment fragment) {
        fragments.add(fragment);

        findViewById(viewResId).setVisibility(View.VISIBLE);
        fragmentSwitcher.addTab(findViewById(viewResId), elementId, stateId, fragment);
    }

    protected void showFragment(Fragment fragment)  {
        fragments.add(fragment);

        fragmentManager.beginTransaction()
                .add(R.id.split_base_client_layout, fragment)
                .commit();
        // Runs the add now, so the fragment is attached (and a BaseLayoutView has its views) when
        // the caller goes on to use it.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Like showView, but registers the button as given without changing its visibility.
     */
    public void bindButton(Button button, int elementId, int stateId, UiFragment fragment) {
        fragments.add(fragment);

        fragmentSwitcher.addTab(button, elementId, stateId, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // Both the selector and showFragment place fragments into split_base_client_layout, the
        // client panel SplitBaseActivity also finds.
        fragmentSwitcher = new TabSelector(fragmentManager, R.id.split_base_client_layout);
    }
}
