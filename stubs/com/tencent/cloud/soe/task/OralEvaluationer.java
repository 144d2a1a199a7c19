/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.task;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.listener.OralEvaluationBufferListener;
import com.tencent.cloud.soe.listener.OralEvaluationListener;

import java.util.Arrays;

/**
 * The recorder of an evaluation: reads the PCM source on its own thread, hands out a slice every sliceTime ms,
 * reports the volume (at most every minVolumeCallbackTime ms) and, after silentDetectTimeOut ms below
 * vadDBThreshold dB, a VAD event.
 */
public class OralEvaluationer {

    private static final int SAMPLE_RATE = 16000;

    private final TAIPcmDataSource source;
    private final int minVolumeCallbackTime;
    private final int silentDetectTimeOut;
    private final int sliceTime;
    private final boolean silentDetectTimeOutAutoStop;
    private final int vadDBThreshold;
    private final int vadInterval;

    private OralEvaluationListener listener;
    private OralEvaluationBufferListener bufferListener;
    private volatile boolean running;
    private Thread thread;

    private OralEvaluationer(Builder builder) {
        source = builder.source;
        minVolumeCallbackTime = builder.minVolumeCallbackTime;
        silentDetectTimeOut = builder.silentDetectTimeOut;
        sliceTime = Math.max(builder.sliceTime, 10);
        silentDetectTimeOutAutoStop = builder.silentDetectTimeOutAutoStop;
        vadDBThreshold = builder.vadDBThreshold;
        vadInterval = Math.max(builder.vadInterval, 10);
    }

    public boolean isSilentDetectTimeOutAutoStop() {
        return silentDetectTimeOutAutoStop;
    }

    public void setOralEvaluationListener(OralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setOralEvaluationBufferListener(OralEvaluationBufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public synchronized void start() throws ClientException {
        if (running) {
            return;
        }
        source.start();
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        thread = new Thread(this::record, "soe-recorder");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
    }

    /**
     * The volume of a block in dB (20 log10 of its RMS amplitude, 0 for silence).
     */
    static float decibel(short[] samples, int count) {
        if (count <= 0) {
            return 0f;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = Math.sqrt(sum / count);
        return rms < 1 ? 0f : (float) (20 * Math.log10(rms));
    }

    private void record() {
        int sliceSamples = SAMPLE_RATE * sliceTime / 1000;
        short[] block = new short[SAMPLE_RATE * vadInterval / 1000];
        short[] slice = new short[sliceSamples];
        int sliceFill = 0;
        long silentMs = 0;
        long lastVolumeAt = 0;
        boolean vadSent = false;
        try {
            while (running) {
                int count = source.read(block);
                if (count < 0) {
                    break;
                }
                if (count == 0) {
                    continue;
                }
                if (listener != null) {
                    listener.audioDatas(Arrays.copyOf(block, count), count);
                }
                float db = decibel(block, count);
                long now = System.currentTimeMillis();
                if (listener != null && now - lastVolumeAt >= minVolumeCallbackTime) {
                    lastVolumeAt = now;
                    listener.onVoiceDb(db);
                }
                silentMs = db < vadDBThreshold ? silentMs + count * 1000L / SAMPLE_RATE : 0;
                if (!vadSent && silentDetectTimeOut > 0 && silentMs >= silentDetectTimeOut) {
                    vadSent = true;
                    if (listener != null) {
                        listener.onVad();
                    }
                }
                int offset = 0;
                while (offset < count) {
                    int n = Math.min(count - offset, sliceSamples - sliceFill);
                    System.arraycopy(block, offset, slice, sliceFill, n);
                    sliceFill += n;
                    offset += n;
                    if (sliceFill == sliceSamples) {
                        deliver(slice, sliceFill);
                        sliceFill = 0;
                    }
                }
            }
            if (sliceFill > 0) {
                deliver(slice, sliceFill);
            }
        } finally {
            source.stop();
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private void deliver(short[] slice, int count) {
        if (bufferListener != null) {
            bufferListener.onSliceComplete(new AudioPcmData(Arrays.copyOf(slice, count)));
        }
    }

    public static class Builder {
        private TAIPcmDataSource source;
        private int minVolumeCallbackTime = 80;
        private int silentDetectTimeOut = 3000;
        private int sliceTime = 40;
        private boolean silentDetectTimeOutAutoStop;
        private int vadDBThreshold = 20;
        private int vadInterval = 200;

        public Builder minVolumeCallbackTime(int ms) {
            minVolumeCallbackTime = ms;
            return this;
        }

        public Builder silentDetectTimeOut(int ms) {
            silentDetectTimeOut = ms;
            return this;
        }

        public Builder sliceTime(int ms) {
            sliceTime = ms;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            silentDetectTimeOutAutoStop = autoStop;
            return this;
        }

        public Builder setVadDBThreshold(int db) {
            vadDBThreshold = db;
            return this;
        }

        public Builder setVadInerval(int ms) {
            vadInterval = ms;
            return this;
        }

        public Builder pcmAudioDataSource(TAIPcmDataSource source) {
            this.source = source;
            return this;
        }

        public OralEvaluationer build() {
            return new OralEvaluationer(this);
        }
    }
}
