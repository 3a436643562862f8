/*
 * Hosts the class list: a GroupListFragment backed by a ClassGroupSource that lets admins or
 * teachers create classes and sends taps to GroupNavigator, under the class title image.
 */
package com.quanevan.ymz.ui.group.list;

import android.os.Bundle;

import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.select.group.GroupNavigator;

public class GroupListActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示班级列表
        GroupListFragment fragment = new GroupListFragment();
        ClassGroupSource source = new ClassGroupSource(this, AppGlobals.currentUser.isAdminOrTeacher());
        source.setSelectListener(new GroupNavigator(this));
        // The source must be set before the fragment builds its view, because onCreateView reads
        // it.
        fragment.setSource(source);
        switchFragment(fragment);
        setTitleImage(R.drawable.ls_class_bg);
    }
}
