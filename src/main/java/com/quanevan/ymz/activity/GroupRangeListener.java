/*
 * Passes the background view's offset and order straight to getMyGroups for inst_class groups, and
 * GroupsResultCallback hands the results to the class view.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.ymz.customView.BackgroundView;

// Reloads the class groups for the requested range
class GroupRangeListener implements BackgroundView.OnReloadListener {
    GroupRangeListener(ClassActivity activity) {
        this.activity = activity;
    }
    final ClassActivity activity;
    @Override
    public void load(int offset, int order) {
        CommonServiceApi.socialGroup.getMyGroups(eGroupType.inst_class, offset, order, new GroupsResultCallback(this));
    }
}
