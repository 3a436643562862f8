package com.quanevan.ymz.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Menu button held in a layout, so callers can size and place it as a group; textView is the
 * button's own label.
 */
public class RedDotButton extends RelativeLayout {

    private final Button button;
    public final TextView textView;

    public RedDotButton(Context context) {
        this(context, null);
    }

    public RedDotButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        textView = button;
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Button getButton() {
        return button;
    }
}
