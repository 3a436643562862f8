package com.quanevan.common.UI;

import android.view.ViewGroup;

/**
 * A component shown in a content pane: attached to the pane when it is shown, detached when
 * another page takes its place, and told when the host pauses, resumes and stops.
 */
public interface Page extends ViewComponent {

    void attach(ViewGroup container);

    void detach();

    void pause();

    void resume();

    /**
     * BasePanel turns this into onDestroy once its views exist.
     */
    void stop();
}
