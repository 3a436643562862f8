/*
 * Requests score statistics for one user as a token-authenticated GET under the score path and
 * hands the job to RunInThread.
 */
package com.quanevan.service.media;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.media.model.SEduStatResponse;

public class ScoreService extends BaseService {
	public ScoreService(Handler handler) { super(handler); }
	
	/**
	 * Built fresh per call from the configured base URL.
	 */
	public String getScoreUrl() { return ServiceConfig.sInst.MediaServiceBaseUrl + "/score"; }

	public void loadScoreStat(String userId, ResponseListener<SEduStatResponse> listener) {
	    // The user id is appended to the request path. The reply carries a list of SScoreStat
	    // entries and one SFlowerStat.
	    ServiceRunnable runnable = new ServiceRunnable<>(getScoreUrl(), "ScoreStat", SEduStatResponse.class);
	    runnable.addTokenHeader();
	    runnable.setHandler(mHandler);
	    runnable.setResponseListener(listener);
	    runnable.setRequestExecutor(RequestExecutors.get());
	    runnable.appendPath(userId);

        RunInThread(runnable);
    }
}
