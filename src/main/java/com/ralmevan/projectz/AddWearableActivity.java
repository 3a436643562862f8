package com.ralmevan.projectz;

import android.os.Bundle;
import android.view.View;

/**
 * Links a Jawbone or Fitbit: the server hands out the provider's sign-in address, which opens in
 * the OAuth screen; the provider sends the user back to callbackUrl when done.
 */
public class AddWearableActivity extends BaseGradientActivity {

    static final String JAWBONE = "jawbone";
    static final String FITBIT = "fitbit";

    /**
     * INVISIBLE rather than GONE, so the bar keeps its space in the layout.
     */
    View progressBar;
    String callbackUrl = "projectz://wearable/connected";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_add_wearable);
        applyGradientBackground();

        progressBar = findViewById(R.id.wearableProgressBar);
        progressBar.setVisibility(View.INVISIBLE);

        // Each button's listener gets the provider key it asks the server about.
        findViewById(R.id.buttonJawbone).setOnClickListener(new WearableClickListener(this, JAWBONE));
        findViewById(R.id.buttonFitbit).setOnClickListener(new WearableClickListener(this, FITBIT));
    }
}
