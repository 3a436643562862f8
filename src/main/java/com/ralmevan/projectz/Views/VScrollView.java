/*
 * A ScrollView whose onTouchEvent returns false for every event, so it never handles a touch
 * itself.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {

    public VScrollView(Context context) {
        super(context);
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the event lets it go back to the parent instead of scrolling this view.
        return false;
    }

}
