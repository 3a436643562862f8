/*
 * Client for the diagnose service's per-user endpoints under DiagnoseServiceBaseUrl/users. Each
 * method builds one request with the service's handler, the caller's listener, an executor for the
 * HTTP method and the token header, then hands it to RunInThread. Results therefore arrive through
 * the listener on the handler's thread.
 */
package com.quanevan.service.diagnose;

import android.os.Handler;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.ServiceBase;
import com.quanevan.service.diagnose.model.DiaryEntriesResponse;
import com.quanevan.service.diagnose.model.OPLastScreeningResponse;
import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.service.diagnose.model.gson.gson_DiaryEntry;

public class DiagnoseService extends ServiceBase {
	public DiagnoseService(Handler handler) {
		super(handler);
	}
	
    public String getUsersUrl() {
        return ServiceConfig.sInst.DiagnoseServiceBaseUrl + "/users";
    }

    /**
     * Sends a GET to users/screenings/last; success is judged by the response's own code.
     */
    public void fetchLastScreening(ResponseListener<OPLastScreeningResponse> responseListener) {
        JsonServiceRunnable<OPLastScreeningResponse> request = new JsonServiceRunnable<OPLastScreeningResponse>(getUsersUrl(), "screenings/last", OPLastScreeningResponse.class);
        request.setHandler(this.mHandler);
        request.setResponseListener(responseListener);
        request.setRequestExecutor(RequestExecutors.get());
        request.addTokenHeader();
        RunInThread(request);
    }

    /**
     * An entry with an id is updated by a PUT to diary_entries/{id}, and one without an id is
     * created by a POST to diary_entries. The id goes only into the path, since the JSON body
     * wrapper does not copy it.
     */
    public void saveDiaryEntry(SDiaryEntry entry, ResponseListener<ServiceResponse> responseListener) {
    	JsonServiceRunnable<ServiceResponse> request = new JsonServiceRunnable<ServiceResponse>(getUsersUrl(), "diary_entries", ServiceResponse.class);
        request.setHandler(mHandler);
        request.setResponseListener(responseListener);
        if(entry.id != null) {
            request.appendPath(entry.id);
            request.setRequestExecutor(RequestExecutors.put());
        }
        else {
            request.setRequestExecutor(RequestExecutors.post());
        }
        request.setJsonBody(new gson_DiaryEntry(entry));
        request.addTokenHeader();
        RunInThread(request);
    }

    /**
     * Uses a plain ServiceRunnable with GET. A null or empty start or end date is left out of the
     * query string rather than sent empty.
     */
    public void fetchDiaryEntries(String startDate, String endDate, ResponseListener<DiaryEntriesResponse> responseListener) {
        ServiceRunnable<DiaryEntriesResponse> request = new ServiceRunnable<DiaryEntriesResponse>(getUsersUrl(), "diary_entries", DiaryEntriesResponse.class);
        request.setHandler(mHandler);
        request.setResponseListener(responseListener);
        request.setRequestExecutor(RequestExecutors.get());
        request.addQueryParam("start_date", startDate);
        request.addQueryParam("end_date", endDate);
        request.addTokenHeader();
        RunInThread(request);

    }
}
