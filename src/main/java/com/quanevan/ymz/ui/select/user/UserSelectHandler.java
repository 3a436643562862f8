/*
 * Handles a picked user with a boolean callback and returns a boolean result.
 */
package com.quanevan.ymz.ui.select.user;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.user.model.SUser;

public interface UserSelectHandler {
    boolean onUserSelected(SUser user, BooleanCallback callback);
}
