/*
 * Runnable that runs one PhotoRecorder tick and then asks it to schedule the next.
 */
package com.quanevan.ymz.model.photoshow;

class RecordTickTask implements Runnable {

	final PhotoRecorder owner;

	RecordTickTask(PhotoRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.tick();
		owner.scheduleTick();

	}

}
