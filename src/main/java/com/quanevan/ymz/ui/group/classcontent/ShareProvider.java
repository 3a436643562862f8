/*
 * What ClassContentFragment needs from a media kind: a display title, picking with a
 * changed-or-not callback, opening a share, the service query type and a header icon.
 */
package com.quanevan.ymz.ui.group.classcontent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eQueryMeidaType;

public interface ShareProvider {
    String getTitle();

    /**
     * The completion gets true only when something was added and the list should reload.
     */
    void pickMedia(BooleanCallback completion);

    void openShare(SShare data);

    eQueryMeidaType getMediaType();

    int getIconRes();
}
