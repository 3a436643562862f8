package com.quanevan.ymz.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.ralmevan.projectz.Model.Recommendation;
import com.ralmevan.projectz.Model.SleepReport;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * The report of the user's last screening: title, summary, insights and recommendations. It asks
 * for the report when its view is created, behind the progress overlay; SleepReportCallback fills
 * sleepReport and calls showReport, or showNoReportMessage when the answer cannot be read.
 */
public class SleepReportFragment extends Fragment {
    SleepReport sleepReport;

    private View reportPanel;
    private TextView titleView;
    private TextView summaryView;
    private TextView insightsView;
    private LinearLayout recommendationsView;
    private TextView noReportView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_report, container, false);
        reportPanel = view.findViewById(R.id.sleep_report_panel);
        titleView = view.findViewById(R.id.sleep_report_title);
        summaryView = view.findViewById(R.id.sleep_report_summary);
        insightsView = view.findViewById(R.id.sleep_report_insights);
        recommendationsView = view.findViewById(R.id.sleep_report_recommendations);
        noReportView = view.findViewById(R.id.sleep_report_none);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asked for on every view creation, so returning to the screen loads the report again.
        loadReport();
    }

    /**
     * Requests the last screening. Without a signed-in user there is no request and no report.
     */
    private void loadReport() {
        HttpRequest request = ApiRequests.getLastScreeningRequest();
        if (request == null) {
            showNoReportMessage();
            return;
        }
        // The overlay is shown only when a request is actually sent.
        OverlayUtils.showProgressOverlay(getActivity());
        request.execute(new SleepReportCallback(this));
    }

    /**
     * A screening-less answer leaves sleepReport null, which shows the no-report message. Answers
     * arriving after the view is gone are dropped.
     */
    void showReport() {
        // The answer may arrive after the view was destroyed; then there is nothing to fill.
        if (getView() == null) {
            return;
        }
        if (sleepReport == null) {
            showNoReportMessage();
            return;
        }

        noReportView.setVisibility(View.GONE);
        reportPanel.setVisibility(View.VISIBLE);
        titleView.setText(sleepReport.title);
        summaryView.setText(sleepReport.summary);
        insightsView.setText(sleepReport.insights);

        // Cleared first so a repeated answer does not duplicate the rows.
        recommendationsView.removeAllViews();
        for (Recommendation recommendation : sleepReport.recommendations) {
            TextView item = new TextView(getActivity());
            // The sanitized text is the plain one; the raw content is the fallback.
            item.setText(TextUtils.isEmpty(recommendation.sanitizedContent) ? recommendation.content : recommendation.sanitizedContent);
            // The float overload is in sp; the padding below is in raw pixels.
            item.setTextSize(16);
            // Opaque dark grey in ARGB.
            item.setTextColor(0xFF424242);
            item.setPadding(0, 6, 0, 6);
            recommendationsView.addView(item);
        }
    }

    void showNoReportMessage() {
        // Same guard as showReport, since the callback can also call this one late.
        if (getView() == null) {
            return;
        }
        reportPanel.setVisibility(View.GONE);
        noReportView.setVisibility(View.VISIBLE);
    }
}
