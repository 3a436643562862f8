/*
 * Three player states: playing, paused and stopped.
 */
package com.quanevan.ymz.model.bookview;

public enum ePlayerStatus {
    Playing,
    Pause,
    Stop
}
