/*
 * Builds the POST request that joins a group by code, and does all its setup in the constructor.
 * Title, description and code go into a gson_GroupArgu body, and its groupId is left null.
 * GroupModifyRequest fills groupId instead of code and uses PUT on the same group path.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.service.social.model.gson_GroupArgu;

class GroupJoinRequest extends ServiceRequest<GetGroupResponse> {

    final String title, desc;
    final String code;
    final ResponseListener listener;
    final GroupService service;

    GroupJoinRequest(GroupService service, String serviceBaseUrl, String api, Class classOfT, String title, String desc, String code, ResponseListener listener) {
        super(serviceBaseUrl,api, classOfT);
        this.service = service;
        this.title = title;
        this.desc = desc;
        this.code = code;
        this.listener = listener;


        gson_GroupArgu argu = new gson_GroupArgu();
        argu.GroupArgu.title = title;
        argu.GroupArgu.desc = desc;
        argu.GroupArgu.code = code;

        setHandler(this.service.mHandler);
        setResponseListener(listener);
        setRequestExecutor(RequestExecutors.post());
        setBody(argu);
        addTokenHeader();
    }
}
