/*
 * Builds one GET request under the media service base URL, wires it with the service handler, the
 * caller's listener and the GET executor, then hands it to RunInThread.
 */
package com.quanevan.service.media;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.media.model.GetMediaResponse;

/**
 * This service has one authenticated call, to the "SOS" sub-path under "/ralmevan"; the result is
 * parsed as GetMediaResponse.
 */
public class RalmeVanService extends BaseService {
	public RalmeVanService(Handler handler) { super(handler); }

	/**
	 * Rebuilt per call from ServiceConfig.sInst, so base URL changes apply to later calls.
	 */
	public String getRalmeVanUrl() { return ServiceConfig.sInst.MediaServiceBaseUrl + "/ralmevan"; }

	public void loadRalmeVan(ResponseListener<GetMediaResponse> listener) {
		ServiceRunnable runnable = new ServiceRunnable<>(getRalmeVanUrl(), "SOS", GetMediaResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		runnable.setRequestExecutor(RequestExecutors.get());
		// No path segment or query parameter is added, so the token header is the only per-call
		// input.
		runnable.addTokenHeader();

		RunInThread(runnable);
	}
}
