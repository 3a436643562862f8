/*
 * Leaderboard row showing a rank, the user's avatar and nickname, and a score picked by rank type
 * from SUserStats. create inflates the row and stores a new cell as its tag. bindStats computes
 * the score, writes it, and decides whether the rank appears as a medal image or as plain text.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SUserStats;
import com.quanevan.service.social.model.eRankType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class ClassRankCell implements Cell{

    public TextView rangeText;
    public ImageView rangeImage;
    public ImageView avatar;

    public TextView nicknameText;
    public TextView scoreText;

    public static View create(LayoutInflater inflater, ViewGroup parent){
        View view = null;
        try {
            view = inflater.inflate(R.layout.class_rank_listitem, parent, false);
        }
        catch ( Exception ex){
            ex.printStackTrace();
            return null;
        }

        ClassRankCell cell = new ClassRankCell();
        cell.rangeText = view.findViewById(R.id.class_rank_range);
        cell.avatar = view.findViewById(R.id.class_rank_avatar);
        cell.nicknameText = view.findViewById(R.id.class_rank_nickname);
        cell.scoreText = view.findViewById(R.id.class_rank_score);
        cell.rangeImage = view.findViewById(R.id.class_rank_range_image);
        view.setTag(cell);
        return view;
    }

    public void bindStats(SUserStats stats, int position, eRankType type){
        // Stays 0 when the task total is zero, which later forces the plain-text rank.
        float score = 0.0f;

        switch (type){
            case flower:
                scoreText.setText(stats.flower);
                // The counts are strings; a value that is not a number makes parseFloat throw
                // NumberFormatException out of bindStats.
                score = Float.parseFloat(stats.flower);
                break;

            case star:
                scoreText.setText(stats.star);
                score = Float.parseFloat(stats.star);
                break;

            case task:
                int total = Integer.valueOf(stats.task.total);
                if( total == 0){
                    scoreText.setText("0%");
                }
                else {
                    float done = Float.parseFloat(stats.task.done);
                    // Completion percent: done "3" of total "4" gives 0.75 * 100 = 75, shown as
                    // "75%". The int cast truncates, so 2 of 3 shows "66%".
                    score = done / Float.parseFloat(stats.task.total) * 100;
                    scoreText.setText((int) score + "%");
                }

                break;
        }

        // Only positions 0 to 2 get a medal image, and only with a non-zero score.
        if(score != 0){
            if(position == 0){
                rangeImage.setImageResource(R.drawable.ls_no1_sign);
            } else if(position == 1){
                rangeImage.setImageResource(R.drawable.ls_no2_sign);
            } else if(position == 2){
                rangeImage.setImageResource(R.drawable.ls_no3_sign);
            }
        }

        // Ranks are 1-based on screen: position 0 shows "1".
        rangeText.setText(String.valueOf(position + 1));

        // 前三名显示图标，其他显示文字
        if( position <= 2 && score != 0) {
            rangeImage.setVisibility(View.VISIBLE);
            rangeText.setVisibility(View.GONE);
        } else {
            rangeImage.setVisibility(View.GONE);
            rangeText.setVisibility(View.VISIBLE);
        }

        AppGlobals.imageLoader.displayHead(stats.user.photourl, avatar);
        nicknameText.setText(stats.user.nickname);
    }

    @Override
    public void bindData(Object data) {
        if( data instanceof SUserStats){
            // The generic path has no position or type, so it always binds as the first row ranked
            // by flowers.
            bindStats((SUserStats)data, 0, eRankType.flower);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}
