/*
 * Side panel layout for a group screen: it holds the group photo, the group name and four image
 * buttons. The views are looked up in initViews, after the base layout inflates
 * fragment_group_left, and stay public so the owning screen can fill and wire them.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.widget.TextView;

import com.quanevan.common.UI.BaseLayout;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class GroupLeftPanel extends BaseLayout {

    public ColorFiltImageView snapshotView;
    public TextView nameView;

    public ColorFiltImageView btn1;
    public ColorFiltImageView btn2;
    public ColorFiltImageView btn3;
    public ColorFiltImageView btn4;

    /**
     * The four buttons in order btn1 to btn4.
     */
    private ColorFiltImageView[] buttons;

    public GroupLeftPanel(Activity context) {
        super(context, R.layout.fragment_group_left);
    }

    /**
     * Every view field is null until this runs.
     */
    @Override
    protected void initViews() {
        snapshotView = rootView.findViewById(R.id.group_left_snapshot);
        nameView = rootView.findViewById(R.id.group_left_name);

        btn1 = rootView.findViewById(R.id.group_left_btn1);
        btn2 = rootView.findViewById(R.id.group_left_btn2);
        btn3 = rootView.findViewById(R.id.group_left_btn3);
        btn4 = rootView.findViewById(R.id.group_left_btn4);

        buttons = new ColorFiltImageView[] {btn1, btn2, btn3, btn4};
    }
}
