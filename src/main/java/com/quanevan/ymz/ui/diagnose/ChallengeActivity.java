/*
 * Shows the day's challenge cards with the therapy of the front card. onCreate inflates the
 * layout, creates the result helper, binds the text views and builds the ChallengePager, whose
 * setup starts the first assignment load. As the pager's ElementCallback, it shows a selected
 * card's therapy title in that card's color, and it reloads the assignment when a card reports an
 * update, keeping that card selected. Several fields are package-visible because
 * AssignmentLoadCallback writes to them directly.
 */
package com.quanevan.ymz.ui.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

import java.util.ArrayList;

public class ChallengeActivity extends FragmentActivity implements ElementCallback {

    ViewGroup container ;
    ChallengePager pager ;
    TextView totalCardView;
    TextView finishCardView;
    private TextView therapyTitleView;
    private TextView therapyContentView;
    ActivityResultHelper resultHandler;
    /**
     * Filled by AssignmentLoadCallback, which clears and refills it on every load.
     */
    ArrayList<SElement> elements = new ArrayList<SElement>(1) ;
    SAssignment assignment ;

    private void bindViews() {
        totalCardView = findViewById(R.id.challenge_total_card);
        finishCardView = findViewById(R.id.challenge_finish_card);
        therapyTitleView = findViewById(R.id.challenge_therapy_title);
        therapyContentView = findViewById(R.id.challenge_therapy_content);
    }

    /**
     * 初始化挑战卡列表展示
     */
    private void setupPager() {
        // Needs resultHandler to exist, which is why onCreate creates it before calling this.
        pager = new ChallengePager(this, this, resultHandler);
        container = this.findViewById(R.id.challenge_container);
        pager.attachTo(container);
        // Passing null makes the loaded pager start on its first card.
        loadAssignment(null);
    }
    /**
     * 获取任务
     */
    private void loadAssignment(SElement selected) {
        // Asynchronous. The callback carries the element so the same card stays selected after the
        // reload.
        CommonServiceApi.socialMessage.queryTodayAssignment(new AssignmentLoadCallback(this, selected));
    }


    private void showTherapy(SElement el, int color) {
        // Does nothing for a null element or a null task.
        if ((el != null) && (el.task != null)) {
            therapyTitleView.setText(el.task.therapy.name);
            therapyTitleView.setTextColor(color);
            // Shows the instructions, then a blank line, then the reason.
            therapyContentView.setText(el.task.therapy.what_to_do + "\n\n" + el.task.therapy.why_its_important);
        }
    }

    @Override
    public void onElementUpdated(SElement sElement) {
        loadAssignment(sElement);
    }

    @Override
    public void onElementSelected(SElement sElement, int color) {
        showTherapy(sElement, color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so ActivityResultHelper can reach callbacks registered through
        // startWithCallback.
        resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);

        // Created before setupPager because the pager is built with this helper.
        resultHandler = new ActivityResultHelper(this);
        bindViews();
        setupPager();

        final ColorFiltImageView back = findViewById(R.id.challenge_back_btn);
        back.setOnClickListener(new ChallengeBackListener(this));
    }


}
