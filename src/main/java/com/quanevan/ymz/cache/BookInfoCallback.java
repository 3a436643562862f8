/*
 * Passes a service reply on to a ProgressListener for removeBook: an exception reports failure
 * with null, otherwise the success flag comes from isSucess and the response itself is passed on.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class BookInfoCallback implements ResponseListener<ServiceResponse> {
    final BookCache owner;
    final ProgressListener callback;

    BookInfoCallback(BookCache owner, ProgressListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(ServiceResponse object, Exception ex) {
        if (ex == null)
        {
            callback.onComplete(object.isSucess(), object);
        }
        else{
            callback.onComplete(false, null);
        }
    }
}
