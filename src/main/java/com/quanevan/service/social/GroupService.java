/*
 * Entry point for group operations on the social service; each public method builds one request
 * and hands it to RunInThread. Requests target the group path under SocialServiceBaseUrl, except
 * the photo upload, which has its own URL. Each takes the service's mHandler and the caller's
 * listener and carries the token, as a header or, for uploads, as a form field. Simple calls
 * configure a plain ServiceRequest inline: api name, path segments, query params, executor, token.
 * Calls with a body delegate to GroupModifyRequest, GroupAddUsersRequest, GroupJoinRequest or
 * PhotoUploadRequest, which do the same setup in their constructors.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.service.social.model.GroupsResponse;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.social.model.eGroupQueryType;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.user.model.PhotoUploadResponse;

import java.util.List;

public class GroupService extends BaseService {


    public GroupService(Handler handler) {
        super(handler);
    }

    /**
     * Reads ServiceConfig.sInst on every call instead of caching it, so a changed base URL applies
     * to the next request; with a base of B the result is B/group.
     */
    public String getGroupServicePath() {
        String url = ServiceConfig.sInst.SocialServiceBaseUrl + "/group";
        return url;
    }

    /**
     * Lists the caller's groups of one type with GET. The type's enum constant name becomes a path
     * segment after Groups/Mine, for example inst_class, and startPos and endPos go as query
     * parameters. A null groupType throws NullPointerException from toString before anything is
     * queued.
     */
    public void getMyGroups(eGroupType groupType, int startPos, int endPos, ResponseListener<GroupsResponse> listener) {
        ServiceRequest<GroupsResponse> req = new ServiceRequest(getGroupServicePath(), "Groups/Mine", GroupsResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);

        req.appendPath(groupType.toString());
        req.addQueryParam("startPos", startPos);
        req.addQueryParam("endPos", endPos);
        req.setRequestExecutor(RequestExecutors.get());
        req.addTokenHeader();
        RunInThread(req);
    }

    /**
     * Same GET shape as getMyGroups, but the segment after Groups/Classes is the given userId
     * rather than a group type.
     */
    public void getClassGroups(String userId, int startPos, int endPos, ResponseListener<GroupsResponse> listener) {
        ServiceRequest<GroupsResponse> req = new ServiceRequest(getGroupServicePath(), "Groups/Classes", GroupsResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);

        req.appendPath(userId);
        req.addQueryParam("startPos", startPos);
        req.addQueryParam("endPos", endPos);
        req.setRequestExecutor(RequestExecutors.get());
        req.addTokenHeader();
        RunInThread(req);
    }

    /**
     * Sends a DELETE with no body and no path segments to whatever api name is passed, so apiName
     * must already hold any ids the endpoint needs.
     */
    public void callGroupApi(String apiName, ResponseListener<ServiceResponse> listener) {
        ServiceRequest<ServiceResponse> req = new ServiceRequest(getGroupServicePath(), apiName, ServiceResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);
        req.setRequestExecutor(RequestExecutors.delete());
        req.addTokenHeader();
        RunInThread(req);
    }

    /**
     * GETs a group's members. The path carries the group id and then the query type's constant
     * name, for example groupTeacher, with the paging range as query parameters. A null queryType
     * throws before the request is queued.
     */
    public void getGroupUsers(String groupId, eGroupQueryType queryType, int startPos, int endPos, ResponseListener<UserListResponse> listener) {
        ServiceRequest<UserListResponse> req = new ServiceRequest(getGroupServicePath(), "GetUsers", UserListResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);

        req.appendPath(groupId);
        req.appendPath(queryType.toString());
        req.addQueryParam("startPos", startPos);
        req.addQueryParam("endPos", endPos);
        req.addTokenHeader();
        req.setRequestExecutor(RequestExecutors.get());

        RunInThread(req);
    }

	/**
	 * Uploads through GroupPhotoUplaodUrl rather than the group path. groupId becomes the upload's
	 * targetId and totalSize its declared size, and authentication is sent as a form field built
	 * inside PhotoUploadRequest.
	 */
	public void uploadGroupPhoto(String filePath, String groupId, long totalSize, ResponseListener<PhotoUploadResponse> listener){
        String uplaodUrl = ServiceConfig.sInst.GroupPhotoUplaodUrl;
        RunInThread(new PhotoUploadRequest(this, uplaodUrl, PhotoUploadResponse.class, totalSize, filePath, groupId, listener));
    }

    /**
     * Issues a DELETE on User, then groupId, then userId, with no body; the listener receives only
     * the base ServiceResponse.
     */
    public void getGroupUser(String groupId, String userId, ResponseListener<ServiceResponse> listener) {
        ServiceRequest<ServiceResponse> req = new ServiceRequest(getGroupServicePath(), "User", ServiceResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);

        req.appendPath(groupId);
        req.appendPath(userId);
        req.setRequestExecutor(RequestExecutors.delete());
        req.addTokenHeader();
        RunInThread(req);
    }

    /**
     * Passes an empty api name, so the PUT goes to the group path itself and the group id is sent
     * in the body.
     */
    public void modifyGroup(String groupId, String title, String desc, ResponseListener<GetGroupResponse> listener) {
        RunInThread(new GroupModifyRequest(this, getGroupServicePath(), "", GetGroupResponse.class, title, desc, groupId,listener));
    }

    /**
     * POSTs the group id and the id list in the body to the Users endpoint.
     */
    public void addGroupUsers(String groupId, List<String> userIds, ResponseListener<ServiceResponse> listener) {
        RunInThread(new GroupAddUsersRequest(this, getGroupServicePath(), "Users", ServiceResponse.class, groupId, userIds,listener));
    }

    /**
     * Path is the group id, then the literal "Mobile", then the mobile number; a null argument would
     * be appended as a segment.
     */
    public void addUserByMobile(String groupId,String mobile,ResponseListener<ServiceResponse> listener) {
        // POST with no body; every argument is carried in the path.
        ServiceRequest<ServiceResponse> req = new ServiceRequest(getGroupServicePath(), "User", ServiceResponse.class);
        req.setHandler(mHandler);
        req.setResponseListener(listener);

        req.appendPath(groupId);
        req.appendPath("Mobile");
        req.appendPath(mobile);
        req.setRequestExecutor(RequestExecutors.post());
        req.addTokenHeader();
        RunInThread(req);
    }

    /**
     * POSTs to the same empty-api group path that modifyGroup PUTs to. The two differ in HTTP
     * method and in which body field is filled: code here, groupId there.
     */
    public void joinGroupByCode(String title, String desc, String code, ResponseListener<GetGroupResponse> listener) {
        RunInThread(new GroupJoinRequest(this, getGroupServicePath(), "", GetGroupResponse.class, title, desc, code,listener));
    }


}
