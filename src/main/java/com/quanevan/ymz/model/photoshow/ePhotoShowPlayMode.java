/*
 * Playback modes; PhotoAudioPlayer pauses after each page only in FollowRead.
 */
package com.quanevan.ymz.model.photoshow;

public enum ePhotoShowPlayMode {
    Read,
    Listen,
    FollowRead;

}
