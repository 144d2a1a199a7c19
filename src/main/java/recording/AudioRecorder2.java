/*
 * Wraps an AudioRecord that is created lazily, reused across start and stop, and released on
 * demand. Every operation runs on one SerialLooperExecutor, so start, stop and release execute in
 * the order they were called and never overlap a read. start queues a ReadLoop, which keeps
 * requeueing ReadOnce tasks. Those tasks read the package-visible recorder and buffer fields
 * directly.
 */
package recording;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.executor.SerialLooperExecutor;

public final class AudioRecorder2 {
    private final int audioSource;
    private final int sampleRate;
    private final int channelConfig;

    /**
     * Both fields are null until initRecorder succeeds and again after releaseRecorder. ReadOnce
     * treats a null recorder as a failed read.
     */
    AudioRecord recorder = null;
    short[] buffer = null;

    final SerialLooperExecutor executor = new SerialLooperExecutor("LOOP for com.solvilix.audio.AudioRecorder");

    public interface Listener {
        void onStarted(boolean success);

        void onData(short[] buffer, int count, boolean hasNext);

        void onError();
    }

    public AudioRecorder2(int audioSource, int sampleRate, int channelConfig) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }

    private void initRecorder() {
        if (recorder == null) {
            try {
                // The 1024 floor also covers getMinBufferSize returning a negative error code.
                int minBufferSize = Math.max(1024, AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT));
                final short[] buffer = new short[minBufferSize];
                final AudioRecord recorder = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

                // Fields are assigned only after both objects are built, so a constructor failure
                // leaves them null.
                this.buffer = buffer;
                this.recorder = recorder;
            } catch (Throwable ignored) {
                releaseRecorder();
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) recorder.release();

        recorder = null;
        buffer = null;
    }

    /**
     * Returns true at once if already recording. Otherwise it starts recording and does one
     * confirming read. On any failure it releases everything, so the next call rebuilds the
     * AudioRecord from scratch.
     */
    final boolean readChunk() {
        initRecorder();
        if (recorder == null) return false;

        try {
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
                return true;

            recorder.startRecording();

            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING
                    && recorder.read(buffer, 0, buffer.length) >= 0)
                return true;
        } catch (Throwable ignored) {
        }

        releaseRecorder();
        return false;
    }

    /**
     * Stopping keeps the AudioRecord for a later start; it is released only if stop throws.
     */
    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Throwable ignored) {
                releaseRecorder();
            }
        }
    }

    /**
     * Queued rather than run directly, so it cannot free the recorder during a read in progress.
     */
    public void release() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                releaseRecorder();
            }
        });
    }

    public void start(final Listener listener) {
        executor.execute(new ReadLoop(this, listener));
    }

    public void stop() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                stopRecorder();
            }
        });
    }
}
