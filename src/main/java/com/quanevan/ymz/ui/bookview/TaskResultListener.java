/*
 * Applies a submitted task element to the matching task items of the cover flow's current
 * category.
 */
package com.quanevan.ymz.ui.bookview;

import com.quanevan.ymz.model.MessageListener;
import com.quanevan.ymz.model.bookview.task.TaskItem;
import com.quanevan.ymz.model.task.TaskElement;

// registered for task article input broadcasting.
class TaskResultListener implements MessageListener {

    final CoverFlowBookView fragment;

    TaskResultListener(CoverFlowBookView fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMessage(int target, Object message) {
        // Scans the items in order and ignores the target argument. Each matching task item takes
        // the answer; when a match sits at the top cover, the controls are refreshed and the scan
        // stops there. A message that is not a TaskElement changes nothing.
        for (int i = 0; i < fragment.book.getItemCount(); i ++) {

            if (fragment.book.getItem(i) instanceof TaskItem && message instanceof TaskElement) {
                TaskElement submitted = (TaskElement) message;
                TaskItem item = (TaskItem)fragment.book.getItem(i);

                if (item.matchesElement(submitted)) {
                    item.setAnswer(submitted);
                    if (i == fragment.currentIndex) {
                        fragment.setControlsVisible(true);
                        return ;
                    }
                }
            }
        }
    }
}
