/*
 * Contract a group list screen delegates to: paged group loading, a create flow that reports
 * success as a boolean, selection handling, and the grid's create icon and column count.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.model.ListCallback;

/**
 * 群组列表
 */
public interface GroupListSource {
    void loadGroups(int pageIndex, int pageSize, ListCallback<SGroupInfo> listCallback);
    void showCreateDialog(BooleanCallback callback);
    void onGroupSelected(SGroupInfo group);
    boolean canCreate();
    int getCreateIconRes();
    int getColumnCount();
}
