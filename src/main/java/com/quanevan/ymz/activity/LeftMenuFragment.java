/*
 * Side menu view built from fragment_left_base. initViews finds a top area holding a UserInfoView
 * and a bottom column for buttons, and hides both at first. addButton shows the bottom column,
 * labels the layout's first_rb on the first call, and then adds further RedDotButtons that copy
 * first_rb's layout params. setUser fills the top view, and setTopLayoutVisibility shows or hides
 * it. All of these use fields that initViews sets.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.common.UI.BaseLayoutView;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.RedDotButton;
import com.quanevan.ymz.ui.user.UserInfoView;

public class LeftMenuFragment extends BaseLayoutView {
    private UserInfoView userInfoView;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Null until the first addButton call; afterwards it is the first_rb button whose layout
     * params are copied by later buttons.
     */
    private RedDotButton firstButton;

    public LeftMenuFragment(Activity activity) {
        super(activity, R.layout.fragment_left_base);
    }

    /**
     * The fragment manager builds the fragment again through this when it restores a screen.
     */
    public LeftMenuFragment() {
        this(null);
    }

    public RedDotButton addButton(String desNo) {
        // The column is revealed on the first call, and later calls find it already visible.
        if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        RedDotButton mRedDotButton;
        // The first call reuses the button in the layout; every later call appends a new button
        // after it.
        if (firstButton == null) {
            firstButton = this.contentView.findViewById(R.id.first_rb);
            firstButton.textView.setText(desNo);
            mRedDotButton = firstButton;
        } else {
            mRedDotButton = new RedDotButton(getActivity());
            // Copying first_rb's layout params sizes each added button like the first one.
            mRedDotButton.setLayoutParams(firstButton.getLayoutParams());
            mRedDotButton.textView.setText(desNo);
            // The size is in scaled pixels, the unit TextView.setTextSize(float) uses. Size, color
            // and gravity are set only on added buttons, and first_rb keeps its layout styling.
            mRedDotButton.textView.setTextSize(20);
            mRedDotButton.textView.setTextColor(0xffffffff);
            mRedDotButton.setGravity(4);
            bottomLayout.addView(mRedDotButton);
        }
        return mRedDotButton;
    }

    @Override
    protected void initViews() {
        View localView = this.contentView;
        this.topLayout = ((LinearLayout) localView.findViewById(R.id.top_layout));
        // The user view is attached to topLayout, so it is hidden whenever topLayout is hidden.
        this.userInfoView = new UserInfoView(getActivity(), false);
        this.userInfoView.attachTo(this.topLayout);
        this.bottomLayout = ((LinearLayout) localView.findViewById(R.id.bottom_layout));

        // Both areas start hidden: addButton reveals the bottom one and setTopLayoutVisibility the
        // top one.
        this.topLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    public void setTopLayoutVisibility(int visibility) {
        this.topLayout.setVisibility(visibility);
    }

    public void setUser(SUser user) {
        this.userInfoView.bindUser(user, true);
    }
}
