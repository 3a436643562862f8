/*
 * Flower tab handler: it sets the fragment's rankType to flower and then calls refreshTabs, so the
 * reload that follows queries the flower ranking.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.social.model.eRankType;

class FlowerTabClickListener implements View.OnClickListener {

    final ClassRankFragment fragment;
    FlowerTabClickListener(ClassRankFragment fragment){
        this.fragment= fragment;
    }


    @Override
    public void onClick(View v) {
        //设置排行类型
        fragment.rankType = eRankType.flower;
        //刷新页面头部的标签、上面的三个tab图标，重新调用获取目标对应时间内的排行榜数据
        fragment.refreshTabs();
    }
}
