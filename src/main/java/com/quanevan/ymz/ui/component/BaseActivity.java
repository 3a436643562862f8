/*
 * Base activity that inflates the layout its subclass passes to the constructor, wires that
 * layout's close button to finish, turns off the finish animation and hands activity results to a
 * helper, so callers can start an activity with a callback.
 */
package com.quanevan.ymz.ui.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class BaseActivity  extends FragmentActivity {
    public Activity activity = this;
    protected ActivityResultHelper resultHelper;
    private int layoutResId;

    public BaseActivity(int layoutResId) {
        // Created in the constructor, so the helper exists before any result can come back.
        resultHelper = new ActivityResultHelper(this);

        this.layoutResId = layoutResId;
    }


    public void closeActivity() {
        finish();
    }

    public void startForResult(Intent intent, ActivityResultHelper.ResultCallback callback){
        resultHelper.startWithCallback(intent, callback);
    }

    @Override
    public void finish() {
        super.finish();

        // Zero resource ids mean no exit transition is played.
        this.overridePendingTransition(0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Called after super, so the fragment machinery sees the result first; the helper then
        // gets it, as the one startForResult registered the callback with.
        resultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutResId);

        // Every layout given to this class must contain activity_close_btn; without it
        // findViewById returns null and the next line throws.
        ColorFiltImageView closeBtn = findViewById(R.id.activity_close_btn);
        closeBtn.setOnClickListener(new CloseClickListener(this));

    }
}
