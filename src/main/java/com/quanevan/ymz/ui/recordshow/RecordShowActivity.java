/*
 * Main screen for browsing stories. Three left-hand radio tabs switch between the newest, hottest
 * and recommended share fragments. Each fragment gets the activity's resultHelper as its launcher,
 * which ShareClickHandler uses to open a share's detail screen and receive its result.
 */
package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.component.FragmentPanelActivity;

public class RecordShowActivity extends FragmentPanelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftLayout(R.layout.fragment_left_btn);

        NewestShareFragment fragment1 = new NewestShareFragment();
        showView(R.id.left_radio1, R.drawable.ls_new_story, R.drawable.ls_new_story_selected, fragment1);
        // ShareClickHandler starts UserRecordActivity through this launcher, so it must be set
        // before any cell is tapped.
        fragment1.setLauncher(resultHelper);

        HottestShareFragment fragment2 = new HottestShareFragment();
        showView(R.id.left_radio2, R.drawable.ls_hot_story, R.drawable.ls_hot_story_selected, fragment2);
        fragment2.setLauncher(resultHelper);

        RecommendShareFragment fragment3 = new RecommendShareFragment();
        showView(R.id.left_radio3, R.drawable.ls_recommanded_tab, R.drawable.ls_recommanded_selected, fragment3);
        fragment3.setLauncher(resultHelper);

        // Index 0 is the first tab registered above, the newest list.
        fragmentSwitcher.select(0);
    }

}
