/*
 * Sends institution requests. One lists an institution's users through the social service base
 * URL; the other binds or unbinds the account through the user service base URL. Each method
 * builds a runnable, routes results through the shared handler to the caller's callback, adds the
 * token header and passes the runnable to RunInThread, so it returns before the response arrives.
 */
package com.quanevan.service.user;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.user.model.InstitutionResponse;

public class InstitutionService extends BaseService {

    public InstitutionService(Handler handler) {
        super(handler);
    }

    public String getInstitutionUrl() {
        return ServiceConfig.sInst.UserServiceBaseUrl + "/institution";
    }

    /**
     * Issues a GET to Users, then appends instId and the enum name of findUserOption as path
     * segments, in that order. searchKey, startPos and endPos are sent as query parameters.
     */
    public void listInstitutionUsers(eFindUserOption findUserOption, String instId, String searchKey, int startPos, int endPos, final ResponseListener<UserListResponse> callback) {
        JsonServiceRunnable action = new JsonServiceRunnable<>(getSocialInstitutionUrl(), "Users", UserListResponse.class);
        action.setHandler(mHandler);
        action.setResponseListener(callback);

        action.appendPath(instId);
        action.appendPath(findUserOption.toString());
        action.addQueryParam("searchKey", searchKey);
        action.addQueryParam("startPos", startPos);
        action.addQueryParam("endPos", endPos);

        action.setRequestExecutor(RequestExecutors.get());

        action.addTokenHeader();

        RunInThread(action);
    }

	public void bindInstitution(String instId, final ResponseListener<InstitutionResponse> callback) {

		// A null or empty instId selects the Unbind endpoint, and any other value selects Bind.
		// For example, "" gives Unbind and "i1" gives Bind. In both cases instId is still appended
		// to the path, and the request is a PUT with the token header.
		String endpoint = (instId == null || instId.equals("") ? "Unbind" : "Bind");

		ServiceRunnable<InstitutionResponse> serviceRunnable = new ServiceRunnable<InstitutionResponse>(getInstitutionUrl(), endpoint, InstitutionResponse.class);
		serviceRunnable.setHandler(mHandler);
		serviceRunnable.setResponseListener(callback);

		serviceRunnable.setRequestExecutor(RequestExecutors.put());
		serviceRunnable.appendPath(instId);
		serviceRunnable.addTokenHeader();
		RunInThread(serviceRunnable);
	}

    public String getSocialInstitutionUrl() {
        return ServiceConfig.sInst.SocialServiceBaseUrl + "/institution";
    }

}
