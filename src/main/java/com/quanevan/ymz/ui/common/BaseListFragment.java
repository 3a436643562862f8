/*
 * Fragment base for a pull-to-refresh list. onCreateView inflates a layout with header, footer,
 * title image and alert text, and hides the optional parts. It then calls initView, whose default
 * builds a PullToRefreshListView, and adds that view to the container. Subclasses swap the
 * refreshable view by overriding initListView. Header and footer content is added afterwards with
 * addHeaderView and addFooterButton.
 */
package com.quanevan.ymz.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.common.UI.BaseFragment;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

@SuppressLint("ValidFragment")
public class BaseListFragment extends BaseFragment {

    public PullToRefreshAdapterViewBase refreshView;
    /**
     * Refresh mode. It may be set before the view exists; initListView applies it and defaults it
     * to pulling from the start.
     */
    public PullToRefreshBase.Mode mode;

    public RelativeLayout headerView;

    public LinearLayout footerView;

    public ImageView titleImage;

    public RelativeLayout listContainer;
    public TextView alertText;

    public void setMode(PullToRefreshBase.Mode mode) {
        this.mode = mode;
        if (refreshView != null) {
            refreshView.setMode(mode);
        }
    }

    @Override
    public void onVisibilityChanged(boolean show) {

    }

    // 加载布局并添加到headerView中
    public View addHeaderView(int layoutResId) {
        // Needs onCreateView to have run first, since that sets headerView and hides it. Each call
        // stacks another child.
        headerView.setVisibility(View.VISIBLE);
        // Inflating without a parent drops the root's layout params, so they are set explicitly
        // below to fill the header.
        View view = getActivity().getLayoutInflater().inflate(layoutResId, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        headerView.addView(view);
        return view;
    }

    public void initListView() {
        if (mode == null) {
            mode = PullToRefreshBase.Mode.PULL_FROM_START;
        }
        // Each call creates a new refresh view; onCreateView adds whichever one exists after
        // initView returns.
        refreshView = new PullToRefreshListView(getActivity());
        ListView list = (ListView) refreshView.getRefreshableView();
        list.setDivider(null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        list.setLayoutParams(layoutParams);
        refreshView.setMode(mode);
    }

    public PullToRefreshAdapterViewBase getRefreshView() {
        return refreshView;
    }

    public ColorFiltImageView addFooterButton(int id) {
        // Each call adds another button. The footer is aligned to the bottom right and made
        // visible.
        LinearLayout footerLaunoutView = listContainer.findViewById(R.id.footer_view);
        footerLaunoutView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        View bottonButton = getActivity().getLayoutInflater().inflate(R.layout.button_left_container, null);
        ColorFiltImageView addClass = bottonButton.findViewById(R.id.child_btn);
        addClass.setImageResource(id);
        footerLaunoutView.addView(bottonButton);
        footerLaunoutView.setVisibility(View.VISIBLE);
        return addClass;
    }

    public void initView() {
        initListView();
    }

    /**
     * Only ends the pull-to-refresh indicator and reloads nothing.
     */
    public void refresh() {
        refreshView.onRefreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_abslistview, container, false);

        listContainer = view.findViewById(R.id.base_listview_layout);

        alertText = listContainer.findViewById(R.id.alert_text);

        titleImage = view.findViewById(R.id.title_image_view);
        titleImage.setVisibility(View.GONE);

        headerView = view.findViewById(R.id.header_view);
        headerView.setVisibility(View.GONE);
        footerView = view.findViewById(R.id.footer_view);
        footerView.setVisibility(View.GONE);
        // Must run before the next line and must leave refreshView set, because the next line adds
        // it to the container.
        initView();
        ((FrameLayout) view.findViewById(R.id.abslistview_container)).addView(refreshView);
        return view;
    }

    @Override
    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
        // Passing 0, 0 turns off the transition animation for the started activity.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Started from the activity, so the result goes to the activity's onActivityResult rather
        // than to this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(0, 0);
    }

}
