/*
 * A frame with a title image taken from XML, a close button and an inner container. The one- and
 * two-argument constructors chain to the three-argument one, which inflates the layout and wires
 * the close button to FinishClickListener. Each constructor casts the context to an Activity, so
 * the context must be one.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanevan.ymz.R;

public class BaseContainerView extends RelativeLayout {

    private ImageView titleImage;
    private ColorFiltImageView closeButton;
    private RelativeLayout container;
    
    Activity activity;

    public BaseContainerView(Context context) {
        this(context, null);
        this.activity = (Activity) context;
    }

    public BaseContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.activity = (Activity) context;
    }

    public BaseContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
        
        this.activity = (Activity) context;
    }

    private void initLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.base_contener_layout, this);

        titleImage = findViewById(R.id.titleImageView);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseContainerView);
        // Index 0 of the BaseContainerView styleable; if the attribute is not set, the title image
        // is left empty.
        titleImage.setImageDrawable(a.getDrawable(0));

        container = findViewById(R.id.container);
        closeButton = findViewById(R.id.close_btn);

        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Replaces the drawable that was taken from XML.
     */
    public void setTitleImage(int imageId) {
        titleImage.setImageResource(imageId);
    }
}
