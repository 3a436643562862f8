/*
 * Source of users for UserSearchFragment: paged loading for its grid and keyword search for its
 * list.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.model.ListCallback;

public interface UserDataSource {
    public void loadPage(int page, int take, ListCallback<SUser> callback);

    public void search(String keyword, ListCallback<SUser> callback);
}
