/*
 * Shows one therapy, chosen by the id extra, with its name, description and progress, and below it
 * that therapy's challenges laid out as rows of small cards. onCreate wires the views and
 * listeners once and opens with the description folded. onResume rebuilds the cards, either at
 * once from the cached data or after the user-data manager reloads, and then posts a runnable to
 * the scroll view. populateCards clears and refills the card container, and the collapsed flag
 * records which description state was applied last.
 */
package com.ralmevan.projectz;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Model.Therapy;
import com.ralmevan.projectz.Model.TherapyInfo;
import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Views.SmallCardView;
import com.ralmevan.projectz.Views.SmallCardsConnector;

import java.util.ArrayList;

/**
 * The challenges of one therapy as a tree of small cards, three to a row, joined by connector lines
 * that turn yellow where a challenge has been started. The therapy's description is folded to a few
 * lines with a "more" link.
 */
public class ChallengeDetailActivity extends BaseGradientActivity {

    /**
     * A missing id extra is read as -1.
     */
    public static final String THERAPY_ID_EXTRA = "com.ralmevan.ProjectZ.THERAPY_ID_EXTRA";
    public static final String THERAPY_INFO_EXTRA = "com.ralmevan.ProjectZ.THERAPY_INFO_EXTRA";

    private static final int COLLAPSED_LINES = 3;
    private static final int CARDS_PER_ROW = 3;

    /**
     * findTherapy and populateCards match on this value, so when no therapy or challenge has it
     * the title and description are empty and no cards are laid out.
     */
    int therapyId = -1;
    TherapyInfo therapyInfo;
    /**
     * Set to true by showMoreLink and to false by showFullDescription; onResume leaves it alone.
     */
    boolean collapsed = true;
    View scrollView;
    private TextView descriptionLabel;
    private TextView moreLabel;
    private TextView progressLabel;
    private LinearLayout cardsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_challenge_detail);
        applyGradientBackground();

        therapyId = getIntent().getIntExtra(THERAPY_ID_EXTRA, -1);
        therapyInfo = (TherapyInfo) getIntent().getSerializableExtra(THERAPY_INFO_EXTRA);

        scrollView = findViewById(R.id.challengeDetailScrollView);
        cardsLayout = findViewById(R.id.challengeCardsLayout);
        descriptionLabel = findViewById(R.id.therapyDescriptionLabel);
        moreLabel = findViewById(R.id.therapyMoreLabel);
        progressLabel = findViewById(R.id.therapyProgressLabel);

        // Null when the cached list has no matching id, so each use below falls back to empty
        // text.
        Therapy therapy = findTherapy();
        ((TextView) findViewById(R.id.therapyTitleLabel)).setText(therapy != null ? therapy.name : "");
        descriptionLabel.setText(therapy != null ? therapy.description : "");
        // Without the info extra the progress label keeps its layout text.
        if (therapyInfo != null) {
            progressLabel.setText(getString(R.string.therapy_progress, therapyInfo.duration, therapyInfo.frequency));
        }

        // One listener instance serves both the link and the description text.
        ChallengeDetailToggleClickListener toggleListener = new ChallengeDetailToggleClickListener(this);
        moreLabel.setOnClickListener(toggleListener);
        descriptionLabel.setOnClickListener(toggleListener);
        findViewById(R.id.challengeDetailCloseButton).setOnClickListener(new ChallengeDetailBackClickListener(this));
        // Limits the description to COLLAPSED_LINES and sets the link to its "more" text, so the
        // screen opens folded.
        showMoreLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card screen changes its own copy of a challenge, so after a change the statuses
        // are loaded again (the flag stays set for the dashboard's list); the tree is rebuilt.
        if (FeatureFlags.challengesChanged) {
            UserDataManager.getInstance().load(new ChallengeDetailDataListener(this));
        } else {
            populateCards();
        }
        // Posting makes the runnable run later on the main thread, after onResume has returned.
        scrollView.post(new ChallengeDetailHelpRunnable(this));
    }

    /**
     * Searches the manager's cached therapies in order; the first matching id wins, and null means
     * none matched.
     */
    private Therapy findTherapy() {
        for (Therapy therapy : UserDataManager.getInstance().getTherapies()) {
            if (therapy.id == therapyId) {
                return therapy;
            }
        }
        return null;
    }

    final void showFullDescription() {
        collapsed = false;
        // Integer.MAX_VALUE removes the line limit so the whole text shows.
        descriptionLabel.setMaxLines(Integer.MAX_VALUE);
        moreLabel.setText(getString(R.string.less_link));
    }

    final void showMoreLink() {
        collapsed = true;
        descriptionLabel.setMaxLines(COLLAPSED_LINES);
        moreLabel.setText(getString(R.string.more_link));
    }

    final int dpToPx(int dp) {
        return OverlayUtils.dpToPx(this, dp);
    }

    /**
     * Lays the therapy's challenges out in rows, each row centred, with a connector between rows
     * that joins the cards above to the cards below.
     */
    final void populateCards() {
        // Runs on every resume and after each reload, so without this clear the rows would be
        // added again below the old ones.
        cardsLayout.removeAllViews();

        ArrayList<Challenge> challenges = new ArrayList<>();
        for (Challenge challenge : UserDataManager.getInstance().getChallenges()) {
            if (challenge.therapyId == therapyId) {
                challenges.add(challenge);
            }
        }

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int padding = dpToPx(10);
        // Three cards share the width left after four paddings. For example, a 1080 px screen with
        // a 30 px padding gives (1080 - 120) / 3 = 320 px per card.
        int width = (int) ((size.x - padding * 4) / 3.0);
        // Cards are 1.6 times as tall as wide, so 320 px gives 512.
        int height = (int) (width * 1.6);

        ArrayList<SmallCardView> previousRow = null;
        for (int start = 0; start < challenges.size(); start += CARDS_PER_ROW) {
            // Only the last row can be short: 7 challenges give rows of 3, 3 and 1.
            int count = Math.min(CARDS_PER_ROW, challenges.size() - start);
            // Left inset that centres the row. Two cards of 320 px with a 30 px gap on a 1080 px
            // screen give (1080 - 670) / 2 = 205.
            int left = (size.x - (count * width + (count - 1) * padding)) / 2;

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(left, 0, 0, 0);
            ArrayList<SmallCardView> cards = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                SmallCardView card = new SmallCardView(this);
                card.setChallenge(challenges.get(start + i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Right margin only between cards, so the row's width equals count * width +
                // (count - 1) * padding, the value used above.
                params.setMargins(0, 0, i < count - 1 ? padding : 0, 0);
                row.addView(card, params);
                cards.add(card);
            }

            // The first row has no connector; each later row gets one, added to the container just
            // before the row itself.
            if (previousRow != null) {
                SmallCardsConnector connector = new SmallCardsConnector(this);
                // Works out the previous row's inset the same way as left, from that row's own
                // card count.
                int previousLeft = (size.x - (previousRow.size() * width + (previousRow.size() - 1) * padding)) / 2;
                for (int i = 0; i < previousRow.size(); i++) {
                    // A card's centre x is inset + i * (width + padding) + width / 2. With the
                    // numbers above, the second card of a row at 205 is centred at 205 + 350 + 160
                    // = 715. Each connection takes that card's connector colour.
                    connector.addTopConnection(previousLeft + i * (width + padding) + width / 2, previousRow.get(i).getConnectorColor());
                }
                for (int i = 0; i < cards.size(); i++) {
                    connector.addBottomConnection(left + i * (width + padding) + width / 2, cards.get(i).getConnectorColor());
                }
                // Spans the full width, so its x positions use the same screen coordinates as the
                // rows below and above it.
                cardsLayout.addView(connector, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(40)));
            }
            cardsLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            previousRow = cards;
        }
    }
}
