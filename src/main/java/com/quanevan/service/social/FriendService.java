/*
 * Sends friend requests and queries to the social service's /friend endpoint. Friends and pending
 * requests are listed with GET, and friend requests are sent or answered with POST. Each method
 * configures a call with the handler, listener, executor and token header, then hands it to
 * RunInThread. Answering a request uses RespondFriendRequestCall, whose constructor already sets
 * the body.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceBase;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServicePostRunnable;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.social.model.FriendRequestResponse;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.social.model.gson_FriendRequest;

public class FriendService extends ServiceBase {

    public FriendService(Handler handler) {
        super(handler);
    }

    @Override
    public String getUrl() {
        return ServiceConfig.sInst.SocialServiceBaseUrl + "/friend";
    }

    /**
     * fromPos and endPos go out on MyFriends as startPos and endPos, for example 0 and 19.
     */
    public void queryFriends(int fromPos, int endPos, ResponseListener<UserListResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<UserListResponse>(getUrl(), "MyFriends", UserListResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.setRequestExecutor(RequestExecutors.get());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Takes no paging arguments, unlike queryFriends.
     */
    public void queryFriendRequests(ResponseListener<FriendRequestResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<FriendRequestResponse>(getUrl(), "MyFriendRequests", FriendRequestResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.get());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Fills the nested FriendRequest object of the body, relying on gson_FriendRequest to have
     * created it. userId and message go into its userId and content fields.
     */
    public void requestFriend(String userId, String message, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "RequestFriend", ServiceResponse.class);
        gson_FriendRequest body = new gson_FriendRequest();
        body.FriendRequest.userId = userId;
        body.FriendRequest.content = message;
        call.setBody(body);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Body construction lives in RespondFriendRequestCall, so this method only adds the handler,
     * listener, POST executor and token. respondType is passed through as a free string with no
     * check here.
     */
    public void respondFriendRequest(String requestId, String respondType, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new RespondFriendRequestCall(this, getUrl(), "RespondRequestFriend", ServiceResponse.class, requestId, respondType);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        call.addTokenHeader();
        RunInThread(call);
    }
}
