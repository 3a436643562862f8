/*
 * A card showing one Challenge, whose layout is chosen by the challenge status when setChallenge
 * is called. getConnectorColor reports a color in the form SmallCardsConnector takes: -1, which it
 * draws white, or the yellow tint.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.R;

public class SmallCardView extends RelativeLayout {

    Challenge challenge;
    Context context;

    public SmallCardView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {}

    public int getConnectorColor() {
        int color = -1;

        if (challenge != null) {
                // Allocated and available cards give -1. Accepted, complete or any other status
                // gives the yellow tint, and with no challenge the result stays -1.
                if (challenge.status.equals(Challenge.statusAllocated) || challenge.status.equals(Challenge.statusAvailable)) {
                color = -1;
            } else {
                color = ContextCompat.getColor(context, R.color.yellow_tint);
            }
        }

        return color;
    }

    public void setChallenge(Challenge challenge) {
        // A null challenge is ignored, leaving any earlier challenge and layout in place.
        if (challenge != null) {
            this.challenge = challenge;

            // Without challengeCard nothing is inflated, yet the click listener below is still
            // attached.
            if (this.challenge.challengeCard != null) {
                if (this.challenge.status.equals(Challenge.statusAllocated)) {
                    // The locked layout gets no title or points. Only available and accepted cards
                    // show points, and complete ones show just the title.
                    LayoutInflater.from(getContext()).inflate(R.layout.small_card_locked, this);
                } else if (this.challenge.status.equals(Challenge.statusAvailable)) {
                    LayoutInflater.from(getContext()).inflate(R.layout.small_card_available, this);
                    // The labels are looked up after inflating because the inflated layout is
                    // attached as children of this view.
                    TextView textView = findViewById(R.id.cardTitleLabel);
                    textView.setText(this.challenge.title);
                    textView = findViewById(R.id.pointsValueLabel);
                    textView.setText(String.valueOf(this.challenge.points));
                } else if (this.challenge.status.equals(Challenge.statusAccepted)) {
                    LayoutInflater.from(getContext()).inflate(R.layout.small_card_accepted, this);
                    TextView textView = findViewById(R.id.cardTitleLabel);
                    textView.setText(this.challenge.title);
                    textView = findViewById(R.id.pointsValueLabel);
                    textView.setText(String.valueOf(this.challenge.points));
                } else {
                    LayoutInflater.from(getContext()).inflate(R.layout.small_card_complete, this);
                    TextView textView = findViewById(R.id.cardTitleLabel);
                    textView.setText(this.challenge.title);
                }
            }

            // SmallCardClickListener is given this card itself.
            this.setOnClickListener(new SmallCardClickListener(this));
        }
    }
}
