/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.audio.data;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;

/**
 * The microphone as a 16 kHz mono PCM source, with the platform's noise suppressor when asked for and present.
 */
public class TAIDataSource implements TAIPcmDataSource {

    static final int SAMPLE_RATE = 16000;

    private final boolean noiseSuppress;
    private AudioRecord audioRecord;
    private NoiseSuppressor suppressor;

    public TAIDataSource(boolean noiseSuppress) {
        this.noiseSuppress = noiseSuppress;
    }

    @Override
    public void start() throws ClientException {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SAMPLE_RATE / 5 * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_FAILED);
            }
            if (noiseSuppress && NoiseSuppressor.isAvailable()) {
                suppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            }
            audioRecord.startRecording();
        } catch (IllegalStateException | SecurityException e) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_FAILED, e.toString());
        }
    }

    @Override
    public int read(short[] buffer) {
        if (audioRecord == null) {
            return -1;
        }
        int count = audioRecord.read(buffer, 0, buffer.length);
        return count < 0 ? -1 : count;
    }

    @Override
    public void stop() {
        if (suppressor != null) {
            suppressor.release();
            suppressor = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
