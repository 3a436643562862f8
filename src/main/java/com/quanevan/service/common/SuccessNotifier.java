/*
 * Posted to a handler, hands the parsed result to the owning request's listener with a null
 * exception, printing anything the listener throws.
 */
package com.quanevan.service.common;

class SuccessNotifier<RESPONSE_TYPE> implements Runnable {
	SuccessNotifier(ServiceRunnable<RESPONSE_TYPE> listener, RESPONSE_TYPE result) {
    	this.owner = listener;
    	this.result = result;
	}
    final ServiceRunnable<RESPONSE_TYPE> owner;
    final RESPONSE_TYPE result;
	
	@Override
    public void run() {
		try {
            owner.responseListener.onResult(result, null);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
