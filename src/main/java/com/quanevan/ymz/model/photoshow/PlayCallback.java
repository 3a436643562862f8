/*
 * Page events PhotoAudioPlayer reports to its listener: start, tick, finish, stop, reset.
 */
package com.quanevan.ymz.model.photoshow;

public interface PlayCallback {

     void onPageStart(int pageIndex);
     void onPageTick(int pageIndex);
     void onPageFinish(int pageIndex);
     void onPlaybackStopped();
     void onReset();
}
