/*
 * A POST call whose constructor builds its own body. It copies requestId and respondType into the
 * nested RespondOperate object of a gson_RespondFriendOperate and sets that body. FriendService
 * then only has to add the handler, listener, executor and token.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.ServicePostRunnable;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.social.model.gson_RespondFriendOperate;

class RespondFriendRequestCall extends ServicePostRunnable<ServiceResponse> {

    final FriendService owner;
    final String requestId;
    final String respondType;

    RespondFriendRequestCall(FriendService owner, String url, String cmd, Class<ServiceResponse> responseType, String requestId, String respondType) {
        super(url, cmd, responseType);
        this.owner = owner;
        this.requestId = requestId;
        this.respondType = respondType;
        gson_RespondFriendOperate body = new gson_RespondFriendOperate();
        body.RespondOperate.requestId = requestId;
        body.RespondOperate.respondType = respondType;
        setBody(body);
    }
}
