package com.quanevan.ymz.model.user;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.user.model.SUser;

/**
 * Used when a user is only loaded into the cache: the user cache keeps what the server returns,
 * so there is nothing more to do with it here.
 */
class UserPreloadCallback implements ValueCallback<SUser> {

    /**
     * Intentionally empty: the cache has already stored the user.
     */
    @Override
    public void accept(SUser user) {
    }
}
