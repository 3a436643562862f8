/*
 * Sends taps in the search result list to the fragment's onItemClicked, which shows the user in
 * the title bar. It returns that method's answer, which is always false.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.adapter.base.CellFilter;
import com.quanevan.ymz.ui.adapter.cell.SearchUserCell;

// Handles item click in search results - delegates to fragment.onItemClick
class UserItemClickListener implements CellFilter<SUser, SearchUserCell> {
    final UserSearchFragment fragment;

    UserItemClickListener(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(int position, SUser user, SearchUserCell cellView) {
        return fragment.onItemClicked(position, user);
    }
}
