/*
 * Callback for a group chosen from a list; WorkcellAssigner and GroupNavigator implement it.
 */
package com.quanevan.ymz.ui.select.group;

import com.quanevan.service.social.model.SGroupInfo;

public interface GroupSelectListener
{
    void onGroupSelected(SGroupInfo group);
}
