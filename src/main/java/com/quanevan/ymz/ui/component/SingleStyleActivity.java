/*
 * Content activity fixed to the activity_single_style1 layout.
 */
package com.quanevan.ymz.ui.component;

import com.quanevan.ymz.R;

public class SingleStyleActivity extends ContentActivity {
    public SingleStyleActivity() {
        super(R.layout.activity_single_style1);
    }
}
