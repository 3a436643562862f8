package com.quanevan.ymz.ui.mine;

import android.os.Bundle;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.component.BaseActivity;

/**
 * "Mine" (我的): the user's own sleep report, the same report DiagnoseActivity shows after a
 * screening. Started from the main screen with no extras.
 */
public class MineActivity extends BaseActivity {

    public MineActivity() {
        super(R.layout.activity_mine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set by the base class from the id given to its constructor.
        super.onCreate(savedInstanceState);

        // Added once; after a re-creation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mine_report_container, new SleepReportFragment())
                    .commit();
        }
    }
}
