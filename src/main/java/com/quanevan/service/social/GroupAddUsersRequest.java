/*
 * Builds the POST request that adds users to a group, and does all its setup in the constructor,
 * so the object is ready to run once built. The group id and user ids go into the body inside a
 * gson_UsersOption wrapper. The caller's listener and the service's handler receive the result,
 * and a token header is attached.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.social.model.gson_UsersOption;

import java.util.List;

class GroupAddUsersRequest extends ServiceRequest<ServiceResponse> {

    final String groupId;
    final List<String> userIds;
    final ResponseListener listener;
    final GroupService service;

    GroupAddUsersRequest(GroupService service, String serviceBaseUrl, String api, Class classOfT, String groupId, List<String> userIds, ResponseListener listener) {
        super(serviceBaseUrl,api, classOfT);
        this.service = service;
        this.groupId = groupId;
        this.userIds = userIds;
        this.listener = listener;


        gson_UsersOption argu = new gson_UsersOption();
        argu.UsersOption.groupId = groupId;
        argu.UsersOption.userIds = userIds;
        setHandler(this.service.mHandler);
        setResponseListener(listener);
        setRequestExecutor(RequestExecutors.post());
        setBody(argu);
        addTokenHeader();
    }
}
