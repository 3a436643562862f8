/*
 * Builds the PUT request that changes a group's title and description. GroupService.modifyGroup
 * passes an empty api name, so the URL carries no id and the group is named by groupId inside the
 * gson_GroupArgu body. The code field stays null. Handler, listener, executor, body and token
 * header are all set in the constructor.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.service.social.model.gson_GroupArgu;

class GroupModifyRequest extends ServiceRequest<GetGroupResponse> {

    final String title, desc, groupId;
    final ResponseListener listener;
    final GroupService service;

    GroupModifyRequest(GroupService service, String serviceBaseUrl, String api, Class classOfT, String title, String desc, String groupId, ResponseListener listener) {
        super(serviceBaseUrl,api, classOfT);
        this.service = service;
        this.title = title;
        this.desc = desc;
        this.groupId = groupId;
        this.listener = listener;

        gson_GroupArgu argu = new gson_GroupArgu();
        argu.GroupArgu.title = title;
        argu.GroupArgu.desc = desc;
        argu.GroupArgu.groupId = groupId;

        setHandler(this.service.mHandler);
        setResponseListener(listener);
        setRequestExecutor(RequestExecutors.put());
        setBody(argu);
        addTokenHeader();
    }
}
