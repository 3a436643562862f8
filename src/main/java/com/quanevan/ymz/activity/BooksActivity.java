/*
 * Hosts a ShareListFragment under a book title. Group admins get a right title button, shown only
 * to them, that toggles the fragment's delete mode.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.View;

import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

public class BooksActivity extends BaseTitleActivity {
    private ShareListFragment bookFragment;

    private boolean expanded;

    @Override
    public void onRightButtonClick() {
        // Each tap flips the mode: the first tap turns delete mode on, the second turns it off
        // again.
        expanded = !expanded;
        bookFragment.setDeleteMode(expanded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleImage(R.drawable.ls_public_book);

        bookFragment = new ShareListFragment();
        switchFragment(bookFragment);

        if (AppGlobals.currentUser.profile.role == eGroupRole.groupAdmin) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.ls_remove_btn);
        }

    }


}
