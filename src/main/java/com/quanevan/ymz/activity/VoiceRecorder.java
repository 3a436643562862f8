/*
 * Records microphone audio to one fixed MP4 file and reports how long it lasted. startRecording
 * replaces any earlier recorder, starts capture and launches an AmplitudeMonitorRunnable thread,
 * which reads the shared recorder and recording flag to send level messages to the handler.
 * stopAndGetDuration ends capture and returns the elapsed seconds, while stopRecording ends
 * capture and deletes the file. Each start should be followed by one stop, because setting the
 * flag to false is what ends the monitor thread.
 */
package com.quanevan.ymz.activity;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.easemob.util.EMLog;
import com.quanevan.ymz.app.AppGlobals;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VoiceRecorder {
    /**
     * Wall-clock milliseconds taken right after a successful start; stopAndGetDuration measures
     * from here.
     */
    private long startTime;
    private File recordingFile;
    /**
     * These three fields are package-private so AmplitudeMonitorRunnable can read them from its
     * own thread.
     */
    MediaRecorder recorder;
    boolean recording = false;
    Handler handler;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns the output file's absolute path, or null when the recorder could not be prepared. Any
     * earlier recorder is released first, so only one recorder exists at a time.
     */
    public String startRecording(String name, String room, Context context) {
        String encodedFileName = null;
        // Cleared first, so the previous recording's file is not kept when this start fails.
        recordingFile = null;
        try {
            // Releasing any earlier recorder first keeps a single MediaRecorder holding the
            // microphone.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }

            recorder = new MediaRecorder();

            // The setters follow MediaRecorder's required order: source, then format, then encoder
            // and output settings, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(200000);
            recorder.setOutputFile(getOutputPath());
            recorder.setAudioChannels(2); //setting channels to stereo
            recorder.setAudioSamplingRate(16000); //setting Sample rate

            recorder.setOnErrorListener(new RecorderErrorListener(this));

            // Every recording writes the same path, so a new start overwrites the previous file.
            recordingFile = new File(getOutputPath());
            recorder.prepare();

            // Set before start, so the monitor thread launched below sees true and begins looping.
            recording = true;
            recorder.start();


        } catch (IOException ex) {
            EMLog.e("voice", "prepare() failed");
            recorder.release();
            recorder = null;
            recording = false;
            return null;
        }

        // Reached only after prepare and start succeed; the thread exits once recording becomes
        // false.
        new Thread(new AmplitudeMonitorRunnable(this)).start();

        startTime = new Date().getTime();
        EMLog.d("voice", "start voice recording to file:" + recordingFile.getAbsolutePath());
        // recordingFile is always set by the time this line runs, so the absolute path is what
        // gets returned.
        return recordingFile != null ? recordingFile.getAbsolutePath() : encodedFileName;
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                // stopRecording discards the result: the output file is deleted once the recorder
                // has stopped.
                if (recordingFile != null && recordingFile.exists() && !recordingFile.isDirectory()) {
                    recordingFile.delete();
                }
            } catch (IllegalStateException e) {
            } catch (RuntimeException e) {
            }
            // Reached even when stop throws, because those exceptions are swallowed, so the
            // monitor thread still ends.
            recording = false;
        }
    }

    /**
     * Returns the elapsed seconds. It returns -1011 when the recorder fails to stop or the file is
     * missing or empty, and 0 when no recorder was active.
     */
    public int stopAndGetDuration() {
        int seconds = -1011;
        if (recorder != null) {
            // Cleared before stop, so the monitor thread stops polling the recorder that is about
            // to be released.
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                EMLog.e("voice", "stop() failed");
                recorder.release();
                recorder = null;
                return -1011;
            }
            recorder.release();
            recorder = null;

            if (recordingFile == null || !recordingFile.exists() || !recordingFile.isFile()) {
                return -1011;
            }
            // An empty file means nothing was captured; it is deleted and reported as -1011, like
            // the other failures.
            if (recordingFile.length() == 0) {
                recordingFile.delete();
                return -1011;
            }
            // The long difference is cast to int, then integer division truncates: 2,750 ms
            // elapsed gives 2 seconds.
            seconds = (int) (new Date().getTime() - startTime) / 1000;
            EMLog.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + recordingFile.length());
        } else
            seconds = 0; //设置为0无语音数据
        return seconds;
    }

    /**
     * Builds the same path on every call, so the recorder's output and recordingFile always name
     * the same file.
     */
    public String getOutputPath() {
        return AppGlobals.globalVars.localRecordDir + File.separator + "audioRecord.mp4";
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }
}
