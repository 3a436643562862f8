/*
 * Builds the challenges list, with one row per therapy that has at least one challenge, sorted by
 * TherapyComparator. Each row is paired with a TherapyInfo of status counts at the same index.
 * populateList reads therapies and challenges from UserDataManager and fills the two parallel
 * arrays that the adapter and the item click listener index by position. It then shows the
 * first-run help overlay naming the first therapy. onResume rebuilds the list, unless
 * challengesChanged is set; then it clears the flag and calls the dashboard's unregisterListeners
 * instead.
 */
package com.ralmevan.projectz;

import android.app.Fragment;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Model.Therapy;
import com.ralmevan.projectz.Model.TherapyComparator;
import com.ralmevan.projectz.Model.TherapyInfo;
import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.HelpOverlayPrefs;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ChallengesFragment extends Fragment
{
    /**
     * Parallel to therapyInfos: index i in both describes the same list row, so the two are always
     * rebuilt together.
     */
    Therapy[] therapies;
    TherapyInfo[] therapyInfos;
    private ListView listView;

    public static ChallengesFragment newInstance()
    {
        ChallengesFragment fragment = new ChallengesFragment();
        return fragment;
    }

    public void populateList()
    {
        // Does nothing until onCreateView has produced a view; onResume is what calls this.
        if (getView() != null)
        {
            ArrayList<Therapy> therapies = UserDataManager.getInstance().getTherapies();
            ArrayList<Challenge> challenges = UserDataManager.getInstance().getChallenges();

            // Distinct therapy ids in first-seen order, e.g. challenges for therapies 3, 5, 3 give
            // [3, 5].
            ArrayList<Integer> challengeTherapies = new ArrayList<>();

            for (int i = 0; i < challenges.size(); ++i)
            {
                Challenge challenge = challenges.get(i);

                if (!challengeTherapies.contains(challenge.therapyId))
                {
                    challengeTherapies.add(challenge.therapyId);
                }
            }

            ArrayList<Therapy> activeTherapies = new ArrayList<>();

            for (int i = 0; i < challengeTherapies.size(); ++i)
            {
                // An id with no matching therapy is dropped, so its challenges add no row.
                Therapy active = null;

                for (int j = 0; j < therapies.size(); ++j)
                {
                    if (challengeTherapies.get(i).equals(therapies.get(j).id))
                    {
                        active = therapies.get(j);
                        break;
                    }
                }

                if (active != null)
                {
                    activeTherapies.add(active);
                }
            }

            // The sort comes before the arrays are built, so row order, the infos and the help
            // text's therapy name all follow the comparator.
            Collections.sort(activeTherapies, new TherapyComparator());

            this.therapies = activeTherapies.toArray(new Therapy[activeTherapies.size()]);

            therapyInfos = new TherapyInfo[activeTherapies.size()];

            for (int i = 0; i < activeTherapies.size(); ++i)
            {
                int therapyId = activeTherapies.get(i).id;
                TherapyInfo therapyInfo = new TherapyInfo();

                for (int j = 0; j < challenges.size(); ++j)
                {
                    Challenge challenge = challenges.get(j);

                    if (challenge.therapyId == therapyId)
                    {
                        // frequency counts every challenge of the therapy. Among the non-available
                        // ones, allocated add to endHour, awarded add to duration, and any other
                        // status adds to startHour. Example: available, allocated, awarded,
                        // awarded give frequency 4, endHour 1, duration 2, startHour 0.
                        therapyInfo.frequency++;

                        if (!challenge.status.equals(Challenge.statusAvailable))
                        {
                            if (challenge.status.equals(Challenge.statusAllocated))
                            {
                                therapyInfo.endHour++;
                            }
                            else if (challenge.status.equals(Challenge.statusAwarded))
                            {
                                therapyInfo.duration++;
                            }
                            else
                            {
                                therapyInfo.startHour++;
                            }
                        }
                    }
                }

                therapyInfos[i] = therapyInfo;
            }

            listView = getView().findViewById(R.id.challengesListView);

            if (listView != null)
            {
                listView.setAdapter(new ChallengesListAdapter(this, getActivity(), R.layout.list_item_challenge, R.id.challenge_title_text_view, this.therapies));
            }

            // The length check keeps therapies[0] valid for the help text below.
            if (!HelpOverlayPrefs.isChallengesHelpOverlayShown(getActivity()) && this.therapies.length > 0)
            {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                // {1} in the help string is replaced with the first sorted therapy's name.
                String helpText = getActivity().getString(R.string.help_text_challenges).replace("{1}", this.therapies[0].name);
                int top = OverlayUtils.dpToPx(getActivity(), 100);
                int height = OverlayUtils.dpToPx(getActivity(), 140);

                OverlayUtils.showHelpOverlay(getActivity(),
                        new Rect(0, top, size.x, size.y + top),
                        height,
                        helpText,
                        "");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_challenges, container, false);
        ListView challengesListView = view.findViewById(R.id.challengesListView);

        if (challengesListView != null)
        {
            // The click listener is attached here, but the adapter is set only by populateList.
            challengesListView.setOnItemClickListener(new ChallengesItemClickListener(this));
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (FeatureFlags.challengesChanged)
        {
            // The flag is cleared before acting, so the next resume rebuilds the list unless a
            // challenge changes again. The hosting activity must be a DashboardActivity for the
            // cast that follows.
            FeatureFlags.challengesChanged = false;
            // A challenge changed since the list was built; the dashboard takes over.
            ((DashboardActivity) getActivity()).unregisterListeners();
        }
        else
        {
            populateList();
        }
    }
}
