package com.quanevan.ymz.ui.bookview;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Selects the tapped category tab, deselects the others and shows its page. A tab's view id is its
 * category index.
 */
class CategoryTabClickListener implements View.OnClickListener {
    private final BookViewActivity activity;
    private final RelativeLayout group;

    CategoryTabClickListener(BookViewActivity activity, RelativeLayout group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Clears every child, the tapped one included, so exactly one tab ends up selected.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
        // The index is stored before the page is shown, so showPage already sees the new
        // selection.
        activity.selectedIndex = v.getId();
        activity.showPage(v.getId());
    }
}
