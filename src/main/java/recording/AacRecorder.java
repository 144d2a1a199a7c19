/*
 * Records 16 kHz mono microphone audio through an AudioRecorder2 and feeds each chunk to a
 * VOAACEncoder that writes to the given path. The encoder's outcomes are reported to an
 * EncodeListener: progress, end of stream, cancellation, and init or encode errors. start, stop
 * and release all pass through to the recorder, whose single executor keeps them in call order.
 */
package recording;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.solvilix.audio.VOAACEncoder;

public final class AacRecorder {
    private final AudioRecorder2 recorder = new AudioRecorder2(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO);

    public interface EncodeListener {
        void onProgress(double duration);

        void onChunk();

        void onCancel();

        void onInitError();

        void onEncodeError();
    }

    public void release() {
        recorder.release();
    }

    public void start(final String path, final EncodeListener listener) {
        recorder.start(new AudioRecorder2.Listener() {
            final VOAACEncoder aacEncoder = new VOAACEncoder(16000, 32000, true, path);
            long sampleCount = 0;
            boolean encodeVoid = false;

            @Override
            public void onData(short[] buffer, int count, boolean hasNext) {
                sampleCount += count;
                // Progress is in seconds: the running sample count divided by the 16000 Hz rate,
                // so 48000 samples report 3.0.
                listener.onProgress(sampleCount / 16000d);

                // prepare is called before every encode. After the first failure encodeVoid stays
                // true, so later buffers only update progress and never reach the encoder again.
                if (!encodeVoid) {
                    if (!aacEncoder.prepare()) {
                        encodeVoid = true;
                        listener.onInitError();
                    } else if (!aacEncoder.encode(buffer, count)) {
                        encodeVoid = true;
                        listener.onEncodeError();
                    }
                }

                // hasNext is false when no further read was queued, so this is the last buffer and
                // the encoder is released.
                if (!hasNext) {
                    listener.onChunk();

                    aacEncoder.release();
                }
            }

            @Override
            public void onStarted(boolean success) {

            }

            // A failed read ends the stream, so the encoder is released here instead of after a
            // final chunk.
            @Override
            public void onError() {
                listener.onCancel();

                aacEncoder.release();
            }
        });
    }

    public void stop() {
        recorder.stop();
    }
}
