/*
 * Posted to a handler, hands the stored exception to the owning request's listener with a null
 * response, printing anything the listener throws.
 */
package com.quanevan.service.common;

class ErrorNotifier<RESPONSE_TYPE> implements Runnable {
	ErrorNotifier(ServiceRunnable<RESPONSE_TYPE> listener, Exception error) {
    	this.owner = listener;
    	this.error = error;
	}
    final ServiceRunnable<RESPONSE_TYPE> owner;
    final Exception error;
	
	@Override
	public void run() {
		try {
            owner.responseListener.onResult(null, error);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
