/*
 * Two-tab container for a group's content, one tab for books and one for lessons. Each tab is a
 * ClassContentFragment with its own provider. Both providers share the same activity result helper
 * and group id and title. The TabGroup switches between the fragments, and the books tab is
 * selected first.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.common.UI.BaseFragment;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.common.tab.TabGroup;

public class ClassContentTabFragment extends BaseFragment {

    /**
     * One helper serves both providers, so both pickers report their results through it.
     */
    ActivityResultHelper resultHelper;
    TabGroup tabs;
    private SGroupInfo groupInfo;
    private View booksTab;
    private View lessonsTab;

    public ClassContentTabFragment(Activity activity, ActivityResultHelper resultHelper, SGroupInfo groupInfo) {
        super(activity, R.layout.fragment_class_content_tab);
        this.resultHelper = resultHelper;
        this.groupInfo = groupInfo;
    }

    @Override
    protected void initView() {
        booksTab = rootView.findViewById(R.id.class_content_book);
        lessonsTab = rootView.findViewById(R.id.class_content_lesson);

        // Each provider gets the group id and title, so the picker it opens shares into this
        // group.
        BookShareProvider bookProvider = new BookShareProvider(getActivity(), resultHelper, groupInfo.id, groupInfo.title);
        ClassContentFragment booksFragment = new ClassContentFragment(getActivity(), groupInfo, bookProvider);

        LessonShareProvider lessonProvider = new LessonShareProvider(getActivity(), resultHelper, groupInfo.id, groupInfo.title);
        // Both tabs use the same fragment class, and only the provider differs.
        ClassContentFragment lessonsFragment = new ClassContentFragment(getActivity(), groupInfo, lessonProvider);

        ViewGroup tabContainer = rootView.findViewById(R.id.class_content_tab_container);
        tabs = new TabGroup(tabContainer);
        // Each tab has a normal and a selected drawable, and the tab order gives the indexes:
        // books 0, lessons 1.
        tabs.addTab(booksTab, R.drawable.ls_books_tab, R.drawable.ls_books_selected, booksFragment);
        tabs.addTab(lessonsTab, R.drawable.ls_story_tab, R.drawable.ls_story_selected, lessonsFragment);
        // Books is shown first; selecting index 1 would open lessons.
        tabs.select(0);
    }
}
