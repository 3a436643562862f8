/*
 * Fetches all tasks of one user with a token header and hands the request to RunInThread. The
 * listener gets a bare ServiceResponse.
 */
package com.quanevan.service.media;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;

public class TaskService extends BaseService {
	public TaskService(Handler handler) { super(handler); }
	
	public String getTaskUrl() { return ServiceConfig.sInst.MediaServiceBaseUrl + "/task"; }
	
	public void loadTasks(String userId, ResponseListener<ServiceResponse> listener) {
	    ServiceRunnable runnable = new ServiceRunnable<>(getTaskUrl(), "Tasks", ServiceResponse.class);
	    runnable.addTokenHeader();
	    runnable.setHandler(mHandler);
	    runnable.setResponseListener(listener);
	    // Sent through the POST executor with no body set.
	    runnable.setRequestExecutor(RequestExecutors.post());
	    // Plain concatenation: "u1" gives "u1/all", and a null id gives "null/all".
	    runnable.appendPath(userId + "/all");
	    
        RunInThread(runnable);
    }
}
