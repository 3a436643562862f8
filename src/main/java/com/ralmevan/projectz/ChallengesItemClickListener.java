/*
 * Opens the detail screen for a tapped challenge row. It first hides any help overlay and records
 * it as shown, so later list builds skip it. It then passes the therapy id and TherapyInfo at the
 * clicked position in the fragment's parallel arrays.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmevan.projectz.Utils.HelpOverlayPrefs;
import com.ralmevan.projectz.Utils.OverlayUtils;

class ChallengesItemClickListener implements AdapterView.OnItemClickListener
{
    final ChallengesFragment fragment;

    ChallengesItemClickListener(ChallengesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        OverlayUtils.hideHelpOverlay(fragment.getActivity());
        HelpOverlayPrefs.setChallengesHelpOverlayShown(fragment.getActivity(), true);

        Intent intent = new Intent(fragment.getActivity(), ChallengeDetailActivity.class);
        // position indexes therapies and therapyInfos directly, which matches because the adapter
        // was built from the same therapies array.
        intent.putExtra(ChallengeDetailActivity.THERAPY_ID_EXTRA, fragment.therapies[position].id);
        intent.putExtra(ChallengeDetailActivity.THERAPY_INFO_EXTRA, fragment.therapyInfos[position]);
        fragment.getActivity().startActivity(intent);
    }
}
