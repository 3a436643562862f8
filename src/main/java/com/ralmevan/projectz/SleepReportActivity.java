/*
 * Shows the last screening report. onCreate binds the views and both listeners, then fills the
 * screen with populateReport while sleepReport is still null. When ApiRequests returns a request,
 * it shows the progress overlay and runs that request with a SleepReportRequestCallback.
 * populateReport reads only the sleepReport field, so it can run again after that field changes to
 * redraw the whole screen.
 */
package com.ralmevan.projectz;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Recommendation;
import com.ralmevan.projectz.Model.SleepReport;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * The report of the last screening: summary, recommendations, and the insights behind a "more"
 * button. Without a finished screening it says there is no report yet.
 */
public class SleepReportActivity extends BaseGradientActivity {

    /**
     * Null until a report is set; populateReport treats null as having no finished screening.
     */
    SleepReport sleepReport;
    TextView insightsView;
    View moreButton;
    private TextView titleView;
    private TextView summaryView;
    private TextView noReportView;
    private LinearLayout recommendationsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_sleep_report);
        applyGradientBackground();

        titleView = findViewById(R.id.reportTitleLabel);
        summaryView = findViewById(R.id.reportSummaryLabel);
        noReportView = findViewById(R.id.reportNoReportLabel);
        insightsView = findViewById(R.id.reportInsightsLabel);
        moreButton = findViewById(R.id.reportMoreButton);
        recommendationsLayout = findViewById(R.id.reportRecommendationsLayout);

        moreButton.setOnClickListener(new SleepReportToggleClickListener(this));
        findViewById(R.id.reportHomeButton).setOnClickListener(new SleepReportHomeClickListener(this));

        // Runs before the request so the screen starts in its no-report state; with a null request
        // it stays that way and no overlay is shown.
        populateReport();
        HttpRequest request = ApiRequests.getLastScreeningRequest();
        if (request != null) {
            OverlayUtils.showProgressOverlay(this);
            request.execute(new SleepReportRequestCallback(this));
        }
    }

    final void populateReport() {
        // Cleared first so each run rebuilds the list rather than appending a second copy of the
        // rows.
        recommendationsLayout.removeAllViews();
        if (sleepReport == null) {
            titleView.setText(getString(R.string.title_sleep_report));
            summaryView.setText("");
            insightsView.setText("");
            insightsView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            noReportView.setVisibility(View.VISIBLE);
            return;
        }
        noReportView.setVisibility(View.GONE);
        // An empty title falls back to the default title string; the summary and insights are set
        // as they are.
        titleView.setText(sleepReport.title.length() > 0 ? sleepReport.title : getString(R.string.title_sleep_report));
        summaryView.setText(sleepReport.summary);
        insightsView.setText(sleepReport.insights);
        // Insights start hidden on every run, and the more button appears only when there is
        // insight text; an empty string hides both.
        insightsView.setVisibility(View.GONE);
        moreButton.setVisibility(sleepReport.insights.length() > 0 ? View.VISIBLE : View.GONE);

        for (Recommendation recommendation : sleepReport.recommendations) {
            TextView item = new TextView(this);
            // Prefers sanitizedContent unless it is null or empty, in which case the raw content
            // is shown.
            String text = recommendation.sanitizedContent != null && recommendation.sanitizedContent.length() > 0
                    ? recommendation.sanitizedContent : recommendation.content;
            item.setText("• " + text);
            item.setTextColor(getResources().getColor(R.color.white_text));
            item.setTextSize(16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves 8 dp below each row, converted to pixels for this screen's density.
            params.setMargins(0, 0, 0, OverlayUtils.dpToPx(this, 8));
            recommendationsLayout.addView(item, params);
        }
    }
}
