/*
 * Hosts two switchable panels, a HomeworkFragment and a SerialWorkcellFragment, in a left-button
 * panel layout and shows the first on start. A groupId intent extra, when present, is passed to
 * both fragments as arguments, and closeActivity uses it with the fragments' editable flags to
 * decide the result.
 */
package com.quanevan.ymz.ui.homework;

import android.os.Bundle;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.component.FragmentPanelActivity;

public class AssignHomeworkActivity extends FragmentPanelActivity{

    private SerialWorkcellFragment serialWorksFragment;
    private HomeworkFragment normalWorksFragment;

    private boolean finished = false;

    private String groupId = null;


    @Override
    public void closeActivity() {
        // Result 161 is set only when a groupId was supplied and either fragment still reports
        // editable; otherwise finish() runs without setting a result here.
        if (!finished && groupId != null && (normalWorksFragment.editable || serialWorksFragment.editable))
        {
            setResult(161);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftLayout(R.layout.fragment_left_btn);

        normalWorksFragment = new HomeworkFragment();
        showView(R.id.left_radio1, R.drawable.ls_normal_works,R.drawable.ls_normal_works_selected, normalWorksFragment);

        serialWorksFragment = new SerialWorkcellFragment();
        showView(R.id.left_radio2, R.drawable.ls_serial_works,R.drawable.ls_serial_works_selected, serialWorksFragment);

        groupId = getIntent().getStringExtra("groupId");
        if (!finished && groupId != null){
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            // Both fragments receive the same Bundle instance.
            normalWorksFragment.setArguments(bundle);
            serialWorksFragment.setArguments(bundle);
        }

        fragmentSwitcher.select(0);
    }




}
