/*
 * Plays a generated WAV file through WordsAudioPlayer and feeds one to MediaPlayer, checking the
 * callbacks and the reported bitrate. The playback tests share one PlayListener that appends each
 * callback's name to events and keeps any error. A test then waits on StandInBackend.waitFor until
 * a final event arrives, and tearDown releases the player after every test.
 */
package study.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.audio3.AudioSource;
import app.audio3.FixedAudioSource;
import com.solvilix.kaoyan.StandInBackend;
import com.solvilix.tools.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.AudioResource;
import playback.ProgressListener;

/**
 * Plays word sounds through WordsAudioPlayer, MediaPlayer and the media3 engine behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsAudioPlayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by onError, so a null value after a run means no error was reported.
     */
    private Throwable error;

    private final PlayListener listener = new PlayListener() {
        @Override
        public void onStart(AudioSource owner) {
            events.add("start");
        }

        @Override
        public void onFinish(AudioSource owner) {
            events.add("finish");
        }

        @Override
        public void onError(AudioSource owner, Throwable e) {
            events.add("error");
            error = e;
        }

        @Override
        public void onPrepare(AudioSource owner) {
            events.add("prepare");
        }
    };

    @After
    public void tearDown() {
        WordsAudioPlayer.getInstance(context).release();
    }

    @Test
    public void playsLocalFileToTheEnd() throws Exception {
        WordsAudioPlayer player = WordsAudioPlayer.getInstance(context);
        File wav = writeWav(new File(context.getCacheDir(), "word.wav"), 250);
        // The URL's host is under .invalid, which never resolves, so only the local path can lead
        // to a finish.
        AudioSource source = new FixedAudioSource("https://words.invalid/word.mp3", wav.getAbsolutePath(), "word");

        player.playWithListeners("test", source, listener);
        // Waits for either outcome, so an error also ends the wait and then shows up in the
        // assertions below.
        StandInBackend.waitFor(() -> events.contains("finish") || events.contains("error"));

        assertNull(error);
        // onPrepare is recorded too, but the expected list has no prepare entry.
        assertEquals(List.of("start", "finish"), events);
        assertFalse(player.isPlaying());
    }

    @Test
    public void aSourceWithoutDataEndsInAnError() {
        WordsAudioPlayer player = WordsAudioPlayer.getInstance(context);
        // Both URL and path are empty, and there is no wait, so the error is expected before
        // playWithListeners returns.
        player.playWithListeners("test", new FixedAudioSource("", "", "none"), listener);

        assertEquals(List.of("error"), events);
        assertFalse(player.isPlaying());
    }

    @Test
    public void reportsTheBitrateInBitsPerSecond() throws Exception {
        File wav = writeWav(new File(context.getCacheDir(), "rate.wav"), 250);
        // A one-element array, so the anonymous listener can write into it.
        long[] bitrate = {0};
        MediaPlayer player = new MediaPlayer(context);
        player.setPlaybackListener(new ProgressListener() {
            public void onLoadCompleted(long durationMs, long bytesLoaded, String url) {}
            public void onTrafficTotal(long rate) { bitrate[0] = rate; }
            public void onTotalLength(int totalBytes) {}
            public void onBytesLoaded(long bytesLoaded, int loadTaskId, String url) {}
            public void onSegmentLoaded(long bytes, long firstByteMs, long elapsedMs, String url) {}
        });
        // Only a media item is set and play is never called, yet the bitrate is expected to be
        // reported.
        player.setMediaItem(new AudioResource.RequestBuilder().setFileUrl(wav.getAbsolutePath()).build());
        // Expected value traced: 4044 bytes × 8 bits × 1000 / 250 ms = 129,408 bits per second,
        // and every step fits in int.
        StandInBackend.waitFor(() -> bitrate[0] != 0);
        player.release();

        // the file's 4,044 bytes over its 250 ms
        assertEquals(4044 * 8 * 1000 / 250, bitrate[0]);
    }

    /** A mono 16-bit PCM WAV of a quiet tone. */
    private static File writeWav(File file, int millis) throws IOException {
        int rate = 8000;
        // At 8000 samples per second, 250 ms gives 2000 samples, which is 4000 data bytes and a
        // 4044-byte file with the 44-byte header.
        int samples = rate * millis / 1000;
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the sample data.
        buf.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // fmt chunk: a 16-byte body, PCM format 1, one channel, the sample rate, 16000 bytes per
        // second, and 2-byte frames of 16 bits.
        buf.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine with a peak of 1000, far below the 16-bit limit of 32767.
            buf.putShort((short) (1000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        return file;
    }
}
