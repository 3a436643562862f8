/*
 * Click listener for a DailyWorkCell's detail button that forwards the click to the cell's current
 * listener and does nothing when no listener is set.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.View;

class DetailClickHandler implements View.OnClickListener {
    final DailyWorkCell owner;
    DetailClickHandler(DailyWorkCell owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null){
            owner.listener.onDetailClick();
        }
    }
}
