/*
 * Works like TabGroup but manages UiFragments through a FragmentManager. Each click builds one
 * transaction that adds the chosen fragment to containerId the first time, shows it, hides the
 * other fragments already added, and commits. Each fragment is also told through setTabSelected
 * whether it is current, and selectedView records the last chosen view.
 */
package com.quanevan.ymz.ui.common.tab;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.quanevan.common.UI.UiFragment;

import java.util.ArrayList;

/**
 * 对多个视图和片段的组合管理
 * 该类提供对视图的背景反白，以及对关联的片段的显示隐藏功能
 */
public class TabSelector implements View.OnClickListener {

    private class TabEntry  {
        UiFragment content ;
        View view;
        int  selectedBackground;
        int  normalBackground ;
        /**
         * Means the fragment has already been added to the manager, not that it is current; it
         * stays true after the first add.
         */
        boolean selected;
    }

    private ArrayList<TabEntry> items = new ArrayList<TabEntry>();
    /**
     * If this is null, onClick does nothing, so neither backgrounds nor fragments change.
     */
    private FragmentManager fragmentManager ;
    private int containerId ;
    private View selectedView ;

    public TabSelector(FragmentManager fm, int id) {
        fragmentManager = fm ;
        containerId = id  ;
    }

    /**
     * An out-of-range index is ignored; otherwise this behaves exactly like a click on that tab's
     * view.
     */
    public void select(int index) {
        if ((index >= 0) && (index < items.size())) {
            onClick(items.get(index).view);
        }
    }

    public void addTab( View view, int normalBg, int selectedBg, UiFragment fragmentContent) {
        TabEntry tab = new TabEntry();
        tab.content = fragmentContent ;
        tab.normalBackground = normalBg ;
        tab.selectedBackground = selectedBg ;
        tab.view = view ;

        tab.view.setOnClickListener(this);
        tab.view.setTag(tab);
        tab.view.setBackgroundResource(tab.normalBackground);
        // Not yet added, so the first selection will add the fragment to the container.
        tab.selected = false ;
        items.add(tab);
    }

    @Override
    public void onClick(View view) {
        if (fragmentManager != null) {
            // All adds, shows and hides are grouped in this single transaction and take effect
            // together after commit.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (TabEntry entry : items) {
                if (entry.content != null) {
                    if (entry.view.equals(view)) {
                        entry.view.setBackgroundResource(entry.selectedBackground) ;
                        entry.content.setTabSelected(true);
                        Log.v("tabfragment", String.format("select : %d", entry.normalBackground));
                        // Adds only on the first selection, because the manager throws when a
                        // fragment that is already added is added again.
                        if (entry.selected) {
                            ft.show(entry.content);
                        } else {
                            ft.add(containerId, entry.content);
                            entry.selected = true ;
                            ft.show(entry.content);
                        }
                        selectedView = view ;
                    } else {
                        entry.view.setBackgroundResource(entry.normalBackground) ;
                        Log.v("tabfragment", String.format("unselect : %d", entry.selectedBackground));
                        // Fragments that were never added are not hidden; they are only told that
                        // they are unselected.
                        if (entry.selected) {
                            ft.hide(entry.content);
                        }
                        entry.content.setTabSelected(false);
                    }
                }
            }
            // The commit is scheduled and runs asynchronously, not within this call.
            ft.commit();
        }
    }
}
