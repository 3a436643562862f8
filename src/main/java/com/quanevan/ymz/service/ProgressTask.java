/*
 * One tick of AudioService's progress loop. It reports the position and status unless seeking,
 * then always calls scheduleProgress, which ends the loop.
 */
package com.quanevan.ymz.service;

class ProgressTask implements Runnable {

    final AudioService service;

    ProgressTask(AudioService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.isSeeking() && service.item != null) {
            service.item.onStatusChanged(service.player.getCurrentPosition(), service.status);
        }
        service.scheduleProgress();
    }
}
