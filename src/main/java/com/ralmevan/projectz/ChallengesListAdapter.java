/*
 * Adapter for the challenges list that fills each row from the fragment's therapies and
 * therapyInfos at the row position. Each row shows the therapy name, a bar view set from the four
 * TherapyInfo counts, and a progress wheel of the awarded share. It also shows the therapy's SVG
 * image, tinted yellow when the awarded count reaches the total and light blue otherwise.
 */
package com.ralmevan.projectz;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Therapy;
import com.ralmevan.projectz.Model.TherapyInfo;
import com.ralmevan.projectz.Views.BarProgressView;
import com.ralmevan.projectz.Views.ProgressWheel;
import com.ralmevan.projectz.Views.SVGView;

class ChallengesListAdapter extends ArrayAdapter<Therapy>
{
    final ChallengesFragment fragment;

    ChallengesListAdapter(ChallengesFragment fragment, Context context, int resource, int textViewResourceId, Therapy[] objects)
    {
        super(context, resource, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // super.getView inflates or reuses the row and sets the text view from the Therapy's
        // toString; the title is then overwritten with the therapy name.
        View view = super.getView(position, convertView, parent);

        if (view instanceof ViewGroup)
        {
            ViewGroup viewGroup = (ViewGroup) view;

            TextView titleTextView = viewGroup.findViewById(R.id.challenge_title_text_view);
            titleTextView.setText(fragment.therapies[position].name);

            TherapyInfo info = fragment.therapyInfos[position];
            BarProgressView progressView = viewGroup.findViewById(R.id.challenge_bar_progress_view);
            progressView.setupBars(info.frequency, info.duration, info.startHour, info.endHour);

            // A therapy with zero challenges counts as completed, since 0 >= 0, while its
            // percentage stays 0 through the guard below.
            boolean completed = info.duration >= info.frequency;
            // Integer division truncates before the float conversion, so 2 awarded of 3 gives 200
            // / 3 = 66, not 66.67.
            float percentComplete = info.frequency > 0 ? (info.duration * 100 / info.frequency) : 0;

            ProgressWheel progressWheel = viewGroup.findViewById(R.id.challenge_progress_wheel);
            progressWheel.setProgress(percentComplete);

            SVGView svgView = viewGroup.findViewById(R.id.challenge_svg_view);
            svgView.setSVGFromURL(fragment.therapies[position].getImageUrl());

            if (completed)
            {
                svgView.setTintColor(ContextCompat.getColor(fragment.getActivity(), R.color.yellow_tint));
            }
            else
            {
                svgView.setTintColor(ContextCompat.getColor(fragment.getActivity(), R.color.light_blue));
            }
        }

        return view;
    }
}
