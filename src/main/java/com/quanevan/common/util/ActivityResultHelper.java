/*
 * Starts activities with a per-call result callback, giving each call a fresh request code and
 * matching results back to it. The hosting activity must forward its onActivityResult here for
 * callbacks to run.
 */
package com.quanevan.common.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityResultHelper {
	
    public interface ResultCallback {
    	void onResult(int resultCode, Intent data);
    }
    
    private class PendingResult {
    	int requestCode;
    	ResultCallback callback;
    	public PendingResult(int requestCode, ResultCallback callback) {
    		this.requestCode = requestCode;
    		this.callback = callback;
    	}
    }
	
    private Activity activity;
	private int nextRequestCode = 0;
	private List<PendingResult> pendingResults = new ArrayList<>();
	
	public ActivityResultHelper(Activity activity) {
		this.activity = activity;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (PendingResult result: pendingResults) {
			if (result.requestCode == requestCode) {
				result.callback.onResult(resultCode, data);
				// Each callback fires at most once and is then dropped; the break stops iteration
				// over the changed list.
				pendingResults.remove(result);
				break;
			}
		}
	}
	
	public void startWithCallback(Intent intent, ResultCallback callback) {
		if (callback != null) {
			// Codes count up from 0 for each helper, so the third tracked call uses 2.
			int requestCode = nextRequestCode++;
			pendingResults.add(new PendingResult(requestCode, callback));
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
		
		// Zero for both animations switches off the transition for every start.
		activity.overridePendingTransition(0, 0);
	}
}
