/*
 * Shows the activity feed as a vertical column of ActivityView cards. onResume decides between
 * asking the server again and redrawing the list it already holds. The request's callback stores
 * the parsed list in activities and calls refreshActivityViews. activities stays null until a
 * first answer has been parsed, and that null is what makes the next resume fetch.
 */
package com.ralmevan.projectz;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.ActivityData;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Views.ActivityView;

import java.util.ArrayList;

/**
 * The activity feed: one card per event the server reports (challenge, screening and diary updates).
 */
public class ActivitiesFragment extends Fragment {

    /**
     * Set by ActivitiesRequestCallback; null means no answer has been parsed yet.
     */
    ArrayList<ActivityData> activities;
    private LinearLayout activitiesLayout;

    public static ActivitiesFragment newInstance() {
        return new ActivitiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projectz_fragment_activities, container, false);
        activitiesLayout = view.findViewById(R.id.activitiesLayout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // FeatureFlags.flagOne forces a single refetch: it is cleared before the request, so later
        // resumes redraw from the held list unless it is set again.
        if (activities == null || FeatureFlags.flagOne) {
            FeatureFlags.flagOne = false;
            fetchActivities();
        } else {
            refreshActivityViews();
        }
    }

    private void fetchActivities() {
        HttpRequest request = ApiRequests.getActivitiesRequest();
        // A null request means nothing is fetched and the layout is not redrawn either.
        if (request != null) {
            OverlayUtils.showProgressOverlay(getActivity());
            request.execute(new ActivitiesRequestCallback(this));
        }
    }

    final void refreshActivityViews() {
        // Guards calls made before onCreateView has run.
        if (activitiesLayout == null) {
            return;
        }
        activitiesLayout.removeAllViews();
        // An empty list is treated like a missing one and shows a centered message instead of
        // cards.
        if (activities == null || activities.isEmpty()) {
            TextView infoLabel = new TextView(getActivity());
            infoLabel.setText(getString(R.string.no_activities));
            infoLabel.setTextColor(Color.WHITE);
            infoLabel.setGravity(Gravity.CENTER);
            infoLabel.setTextSize(16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(80, 80, 80, 80);
            activitiesLayout.addView(infoLabel, params);
            return;
        }
        for (ActivityData data : activities) {
            ActivityView view = new ActivityView(getActivity());
            view.setActivityData(data);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 30);
            activitiesLayout.addView(view, params);
        }
    }
}
