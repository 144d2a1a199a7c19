package com.solvilix.biz.web.handler.audio.record;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AAC file through Android's recorder; the listener hears when the
 * recording starts, when its file is finished, and of any error.
 */
public class AudioRecorder {

    public static class RecorderOptions {
        public int sampleRate = 16000;
        /** Shown before the system's record permission prompt; with no message the prompt comes at once. */
        public String permissionExplainTitle;
        public String permissionExplainMessage;
    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordFinished(String filePath);

        void onVolumeChanged(double volume);

        void onRecordError(String msg);
    }

    private final int sampleRate;
    private RecordListener listener;
    private MediaRecorder recorder;
    private File file;

    public AudioRecorder(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord(File dest) throws IOException {
        release();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(sampleRate);
        recorder.setOutputFile(dest.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        file = dest;
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    /** Ends the recording; the listener gets its file, or the error when nothing was recorded. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            if (listener != null) {
                listener.onRecordFinished(file.getAbsolutePath());
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onRecordError("Stop record failed: " + e.getMessage());
            }
        } finally {
            release();
        }
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
