package com.quanevan.ymz.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quanevan.common.util.ActivityResultHelper;

/**
 * The app's base activity. It sets no content view, so subclasses may still request window
 * features after super.onCreate. Activities started through resultHelper report back to the
 * callback given at the start.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Built with the activity, so it exists before any start and before any result arrives.
     */
    public final ActivityResultHelper resultHelper = new ActivityResultHelper(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments get their results as usual; the helper then handles the
        // request codes it issued.
        super.onActivityResult(requestCode, resultCode, data);

        resultHelper.onActivityResult(requestCode, resultCode, data);
    }
}
