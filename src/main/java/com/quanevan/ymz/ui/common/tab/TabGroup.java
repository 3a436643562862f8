/*
 * Keeps tab views, each paired with a ViewComponent and two background resources, and shows one
 * component at a time in a shared container. A click on a tab view, or select(index), gives that
 * view its selected background, attaches its component on first use and makes it visible. Every
 * other tab gets its normal background and its component is set to GONE. startAll, pauseAll and
 * resumeAll pass lifecycle calls to the components in insertion order.
 */
package com.quanevan.ymz.ui.common.tab;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.common.UI.ViewComponent;

import java.util.ArrayList;

/**
 * 对多个视图和片段的组合管理
 * 该类提供对视图背景的反白功能，以及关联片段的显示隐藏功能
 */
public class TabGroup implements View.OnClickListener {

    /**
     * Holds the state of one tab; the view's tag points to it, but onClick matches entries by view
     * equality.
     */
    private class TabHolder {
        ViewComponent content ;
        View view;
        int selectedBackground;
        int normalBackground ;
    }

    /**
     * Insertion order gives the indices used by select(index).
     */
    private ArrayList<TabHolder> items = new ArrayList<TabHolder>();
    /**
     * Shared parent for all components; a component is attached to it the first time its tab is
     * chosen.
     */
    private ViewGroup container ;


    public TabGroup(ViewGroup contentContainer) {
        container = contentContainer ;
    }

    public void startAll() {
        for (TabHolder entry : items) {
            entry.content.start();
        }
    }

    /**
     * An out-of-range index is ignored. Otherwise this acts like a click, e.g. select(1) with two
     * tabs highlights the second.
     */
    public void select(int index) {
        if ((index >= 0) && (index < items.size())) {
            onClick(items.get(index).view);
        }
    }

    public void addTab( View view, int normalBg, int selectedBg, ViewComponent fragmentContent) {
        TabHolder tab = new TabHolder();
        tab.content = fragmentContent ;
        tab.normalBackground = normalBg ;
        tab.selectedBackground = selectedBg ;
        tab.view = view ;

        tab.view.setOnClickListener(this);
        tab.view.setTag(tab);
        // A new tab starts unselected, and nothing is shown until select or a click.
        tab.view.setBackgroundResource(tab.normalBackground);
        items.add(tab);
    }

    public void pauseAll() {
        for (TabHolder entry : items) {
            entry.content.pause();
        }
    }

    public void resumeAll() {
        for (TabHolder entry : items) {
            entry.content.resume();
        }
    }

    @Override
    public void onClick(View view) {
        for (TabHolder entry : items) {
            // Entries with null content are skipped entirely, so their background is not changed
            // either.
            if (entry.content != null) {
                if (entry.view.equals(view)) {
                    entry.view.setBackgroundResource(entry.selectedBackground) ;
                    // Attaches only once; later selections just toggle visibility.
                    if (!entry.content.isAttached()) {
                        entry.content.attachTo(container);
                    }
                    entry.content.setVisibility(View.VISIBLE);
                } else {
                    entry.view.setBackgroundResource(entry.normalBackground) ;
                    entry.content.setVisibility(View.GONE);
                }
            }
        }
    }
}
