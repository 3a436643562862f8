/*
 * Shows an ActivityData item as a card with a title label and a message label. Every constructor
 * calls initViews, which inflates the layout into this view and caches both labels.
 * setActivityData reads those cached labels, so it only works after construction has finished.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.ActivityData;
import com.ralmevan.projectz.R;

public class ActivityView extends RelativeLayout {

    private TextView leftLabel;
    private TextView messageLabel;
    private ActivityData activityData;

    public ActivityView(Context context) {
        super(context);
        initViews();
    }

    public ActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    /**
     * Passing this as the inflate root attaches the inflated children straight to this layout,
     * which is why findViewById can find the labels right after.
     */
    public void initViews(){

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.activity_view, this);

        this.setBackgroundResource(R.drawable.activity_background);

        leftLabel = findViewById(R.id.leftLabel);
        messageLabel = findViewById(R.id.messageLabel);
    }

    /**
     * A null argument is stored, but the labels are left alone, so they keep whatever text they
     * showed before.
     */
    public void setActivityData(ActivityData data) {

        activityData = data;
        if(activityData != null){
            leftLabel.setText(activityData.getTitle(getContext()));
            messageLabel.setText(activityData.message);
        }
    }
}
