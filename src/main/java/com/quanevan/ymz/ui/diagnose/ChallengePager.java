/*
 * Shows an assignment's elements as a cover flow of identical card bitmaps, with an index, a title
 * and a status label for the front card. setAssignment gives each new therapy id one of three
 * colors and rounded backgrounds, rebuilds the adapter only when the count changes, and selects
 * the requested index. Cover flow callbacks keep selectedIndex in step with the front card, hide
 * the labels while scrolling, and report each settled card to the ElementCallback. Clicking the
 * front card opens its detail screen through the ActivityResultHelper. setAssignment relies on the
 * views and palettes that initViews sets up.
 */
package com.quanevan.ymz.ui.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.CoverFlowView;
import com.ralmevan.projectz.ChallengeCardDetailActivity;
import com.ralmevan.projectz.Model.Challenge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挑战卡查看面板
 */
public class ChallengePager extends com.quanevan.common.UI.LayoutComponent {
    /**
     * The last assignment passed to setAssignment; currentElement and openChallengeCard read from
     * it.
     */
    private SAssignment assignment;

    ElementCallback elementListener;
    ActivityResultHelper activityLauncher;

    private TextView indexView;
    private TextView titleView;
    private TextView statusView;
    CoverFlowView coverFlow;

    /**
     * A three-color palette filled in initViews; backgrounds holds the matching drawable at the
     * same index.
     */
    private int[] colors = new int[3];
    private int[] backgrounds = new int[3];

    /**
     * True between onScrollStarted and onScrollEnded. During that time, front-card changes only
     * move selectedIndex.
     */
    private boolean scrolling = false;

    // 每个疗法对应的颜色样式
    private Map<String, ColorStyle> styles = new HashMap<String, ColorStyle>();

    /**
     * Position in assignment.elements of the front card; the index label shows it plus one.
     */
    private int selectedIndex;
    /**
     * Decoded once in initViews and returned for every position.
     */
    private Bitmap cardBitmap;


    public ChallengePager(Activity parentTabActivity, ElementCallback callback, ActivityResultHelper launcher) {
        super(parentTabActivity, R.layout.fragment_bookview_coverflow);

        activityLauncher = launcher;
        elementListener = callback;
    }

    /**
     * Builds the Challenge from the task's stored full response when present and parsable.
     * Otherwise it falls back to fields copied from the task. The task id, the assignment id and
     * the therapy name are then set in either case.
     */
    private void openChallengeCard(SElement el) {
        Challenge challenge = null;
        try {
            if (el.task.fullResponse != null) {
                String content = el.task.getFullResponse();
                challenge = Challenge.fromJson(new JSONObject(content));
            }
        } catch (JSONException e) {
            // A parse error is only printed, which leaves challenge null so the fallback below
            // applies.
            e.printStackTrace();
        }
        if (challenge == null) {
            challenge = new Challenge();
            challenge.contentWhyDoIt = el.task.why;
            challenge.content = el.task.content;
            challenge.status = Challenge.DEFAULT_STATUS;
            challenge.points = el.task.points;
            challenge.title = el.task.title;
        }
        challenge.taskId = el.task.taskId;
        challenge.assignmentId = assignment.assignmentId;
        challenge.therapyName = el.task.therapy.name;
        Intent intent = new Intent(this.getActivity(), ChallengeCardDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChallengeCardDetailActivity.EXTRA_CHALLENGE, challenge);
        intent.putExtras(bundle);
        // The listener is bound to this element, so a later reload keeps this card selected.
        activityLauncher.startWithCallback(intent, new ChallengeResultListener(this, el));
        // Called right after the start so the slide animation applies to this launch.
        this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 根据选择改变进行显示
     */
    private void updateCard(boolean visible) {
        // With true, fills the labels from currentElement and notifies the listener; with false,
        // hides all three labels.
        if (visible) {
            final SElement el = currentElement();
            // Converts from zero-based to one-based, e.g. selectedIndex 0 shows "1".
            indexView.setText(String.format("%d", selectedIndex + 1));
            titleView.setText(currentElement().task.title);

            statusView.setTextColor(el.color);
            // "no_start" hides the status label, and "doing" and "done" show their texts. Any
            // other status leaves the label as it was, apart from its color.
            if (el.task.taskStatus.equals("no_start")) {
                statusView.setVisibility(View.GONE);
            } else if (el.task.taskStatus.equals("doing")) {
                statusView.setText("正在做");
                statusView.setVisibility(View.VISIBLE);
            } else if (el.task.taskStatus.equals("done")) {
                statusView.setText("已完成");
                statusView.setVisibility(View.VISIBLE);
            }

            // 动态着色
            final ColorStyle bgStyle = styles.get(el.task.therapy.id);
            // setAssignment has stored a style for every therapy id in the current assignment, so
            // this lookup finds one.
            indexView.setBackgroundResource(bgStyle.background);
            indexView.setVisibility(View.VISIBLE);
            titleView.setTextColor(el.color);
            titleView.setVisibility(View.VISIBLE);

            // ChallengeActivity uses this color to tint the therapy title.
            elementListener.onElementSelected(el, el.color);
        } else {
            indexView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    private SElement currentElement() {
        // Requires selectedIndex to be within assignment.elements.
        return assignment.elements.get(selectedIndex);
    }

    private void openCurrent() {
        final SElement el = currentElement();
        openChallengeCard(el);
    }

    /**
     * Holds the color and the rounded background drawable of one therapy id.
     */
    private static class ColorStyle {
        int color;
        // Drawable ID
        int background;

        public ColorStyle(int color, int background) {
            this.color = color;
            this.background = background;
        }
    }

    @Override
    protected void initViews() {
        cardBitmap = BitmapFactory.decodeResource(this.getActivity().getResources(), R.drawable.ls_doctor_all);


        coverFlow = rootView.findViewById(R.id.bookview_coverflow);
        // Without this listener, selection changes and clicks would not reach updateCard or
        // openCurrent.
        coverFlow.setCoverFlowListener(new CoverFlowHandler());

        indexView = findView(R.id.bookview_coverflow_index);
        titleView = findView(R.id.bookview_coverflow_title);
        statusView = findView(R.id.bookview_coverflow_status);

        // 设置训练卡片的染色, 使用关联的颜色
        colors[0] = ContextCompat.getColor(getActivity(), R.color.ymz_yellow);
        colors[1] = ContextCompat.getColor(getActivity(), R.color.ymz_green);
        colors[2] = ContextCompat.getColor(getActivity(), R.color.ymz_red);
        backgrounds[0] = R.drawable.round_corner_yellow;
        backgrounds[1] = R.drawable.round_corner_green;
        backgrounds[2] = R.drawable.round_corner_red;
    }

    /**
     * index is the position to select once the cover flow has been updated.
     */
    public void setAssignment(SAssignment assignment, int index) {
        this.assignment = assignment;

        // 设置显示颜色
        int total = 0;
        // Example: therapies A, B, A, C, D give A yellow, B green, A yellow again, C red, and D
        // yellow, because 3 % 3 = 0. Styles are kept across calls, so a known therapy keeps its
        // color after a reload.
        for (SElement el : assignment.elements) {
            final ColorStyle style = styles.get(el.task.therapy.id);
            if (style == null) {
                el.color = colors[total % colors.length];
                styles.put(el.task.therapy.id, new ColorStyle(colors[total % colors.length], backgrounds[total % colors.length]));
                total++;
            } else {
                el.color = styles.get(el.task.therapy.id).color;
            }
        }

        // The adapter is created again whenever the element count changes. Later loads of the same
        // size only invalidate the view.
        if (coverFlow.getAdapter() == null || coverFlow.getAdapter().getCount() != this.assignment.elements.size()) {
            CardCoverAdapter coverAdapter = new CardCoverAdapter(this.assignment.elements.size());
            this.coverFlow.setAdapter(coverAdapter);
        } else {
            coverFlow.invalidate();
        }

        // When the cover flow already sits at index, selectedIndex and the labels are updated here
        // directly, instead of being left to the change callback.
        if (coverFlow.getSelection() == index) {
            selectedIndex = index;
            updateCard(true);
        }
        coverFlow.setSelection(index);
    }

    /**
     * Reports the fixed count given at construction; every position returns the same bitmap and
     * counts as loaded.
     */
    public class CardCoverAdapter extends com.quanevan.ymz.customView.CoverFlowAdapter {

        private int itemCount = 0;

        public CardCoverAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Bitmap getBitmap(int position) {
            return cardBitmap;
        }

        @Override
        public Boolean isLoaded(int viewIndex) {
            return true;
        }
    }

    public class CoverFlowHandler implements com.quanevan.ymz.customView.CoverFlowView.CoverFlowListener {

        @Override
        public void onInvalidated() {
        }

        /**
         * 点击卡片时打开当前挑战卡
         */
        @Override
        public void onTopImageClicked(CoverFlowView c, int onScreen) {
            openCurrent();
        }

        /**
         * 当前选择项发生变化
         */
        @Override
        public void onTopImageChanged(CoverFlowView c, int cover, float cX, float cY, float cZ, float cA) {
            // selectedIndex follows the front card even during a scroll, so a click opens the
            // element that is actually in front.
            selectedIndex = cover;
            if (scrolling == false) {
                updateCard(true);
            }
        }


        /**
         * 滚动开始时隐藏卡片信息，滚动期间不再更新
         */
        @Override
        public void onScrollStarted() {
            updateCard(false);
            scrolling = true;
        }

        @Override
        public void onScrollEnded() {
            // Refreshes with the final selectedIndex before the flag is cleared.
            updateCard(true);
            scrolling = false;
        }
    }

}
