package study.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.audio3.AudioSource;
import app.audio3.FixedAudioSource;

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
import org.robolectric.Shadows;

/**
 * Plays word sounds through WordsAudioPlayer, MediaPlayer and the media3 engine behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsAudioPlayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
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
        File wav = writeWav(new File(context.getCacheDir(), "word.wav"), 250);
        AudioSource source = new FixedAudioSource("https://words.invalid/word.mp3", wav.getAbsolutePath(), "word");

        WordsAudioPlayer.getInstance(context).playWithListeners("test", source, listener);
        runUntil(() -> events.contains("finish") || events.contains("error"));

        assertNull(error);
        assertEquals(List.of("prepare", "start", "finish"), events);
        assertTrue(!WordsAudioPlayer.getInstance(context).isPlaying());
    }

    @Test
    public void missingFileFails() throws Exception {
        AudioSource source = new FixedAudioSource("https://words.invalid/word.mp3",
                new File(context.getCacheDir(), "missing.wav").getAbsolutePath(), "missing");

        WordsAudioPlayer.getInstance(context).playWithListeners("test", source, listener);
        runUntil(() -> events.contains("error") || events.contains("finish"));

        assertEquals(List.of("prepare", "error"), events);
        assertTrue(error instanceof androidx.media3.common.PlaybackException);
    }

    @Test
    public void sourceWithoutFileFailsAtOnce() {
        AudioSource source = new FixedAudioSource("https://words.invalid/word.mp3", "", "empty");

        WordsAudioPlayer.getInstance(context).playWithListeners("test", source, listener);

        assertTrue(error instanceof IllegalArgumentException);
    }

    private void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** A mono 16-bit PCM WAV of a quiet tone. */
    private static File writeWav(File file, int millis) throws IOException {
        int rate = 8000;
        int samples = rate * millis / 1000;
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        buf.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            buf.putShort((short) (1000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        return file;
    }
}
