/*
 * A GroupSelectListener that opens GroupMainActivity for the selected group, using the context
 * given at construction.
 */
package com.quanevan.ymz.ui.select.group;

import android.content.Context;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.ui.group.GroupMainActivity;

public class GroupNavigator implements GroupSelectListener
{
    private Context context;
    
    public GroupNavigator(Context context)
    {
        this.context = context;
    }
    
    @Override
    public void onGroupSelected(SGroupInfo group)
    {
        GroupMainActivity.start(context, group);
    }
}
