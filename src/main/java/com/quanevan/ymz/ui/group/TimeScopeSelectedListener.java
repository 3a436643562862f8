/*
 * Maps the spinner position chosen in ClassRankFragment to a time scope on the fragment, then has
 * the fragment redraw its tabs and reload the ranking.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;
import android.widget.AdapterView;

import com.quanevan.service.social.model.eTimeScope;

/**
 *根据选中的位置给timeScope赋值，
 *　　　　然后刷新图标和重新调用接口，获得数据更新
 */

class TimeScopeSelectedListener implements AdapterView.OnItemSelectedListener {

    final ClassRankFragment parent;

    TimeScopeSelectedListener(ClassRankFragment parent) {
        this.parent = parent;
    }

    @Override
    //Nice spiner 的点击事件
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 follow the label order in initTimeSpinner; changing one requires
        // changing the other.
        switch (position) {
            //选择总榜
            case 0:
                this.parent.timeScope = eTimeScope.all;
            break;

            //选择本月
            case 1:
                this.parent.timeScope = eTimeScope.month;
              break;

             //选择本周
            case 2:
                this.parent.timeScope = eTimeScope.week;
                break;

              // Any other position keeps the current timeScope, but the list still reloads below.
              default:
                break;
        }

        this.parent.refreshTabs();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
