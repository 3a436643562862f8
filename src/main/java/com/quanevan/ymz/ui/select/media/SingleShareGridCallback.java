/*
 * Boolean callback created for each SingleShareGrid tap and passed to the share handler, holding
 * the grid that made it.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

class SingleShareGridCallback implements BooleanCallback {
    final SingleShareGrid parent;

    SingleShareGridCallback(SingleShareGrid parent) {
        this.parent = parent;
    }

    @Override
    public void accept(boolean deselect) {

    }
}
