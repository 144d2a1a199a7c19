/*
 * Spells a string aloud by playing each letter's bundled audio one after another through the
 * shared WordsAudioPlayer singleton. play builds the list of letter sources, starts the first, and
 * lets the listener chain each next letter from onFinish or onError. A generation counter and a
 * stopped flag make listeners from an earlier play or after stop do nothing. The optional callback
 * runs after the last letter, or right away when there is nothing to play. Each playback uses the
 * options last given to setPlayer, which stay null until it is called.
 */
package app.spelling;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.audio3.AudioSource;
import study.timer.PlayListener;
import study.timer.PlayOptions;
import study.timer.WordsAudioPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VoicePlayer {

    private final Context context;
    private PlayOptions options;
    private boolean stopped;
    private int generation;

    public VoicePlayer(Context context) {
        this.context = context;
    }

    /**
     * Reports whether the shared player is playing, which can include audio started by other users
     * of the same singleton.
     */
    public boolean isReady() {
        return WordsAudioPlayer.getInstance(context).isPlaying();
    }

    public void play(String word, String audioFor, @Nullable final PlayCallback callback) {
        // stop sets stopped, which is cleared right after; the generation bump is what keeps
        // listeners from an earlier play silent once a new one starts.
        stop();

        stopped = false;
        // Captured by the listener below; each new play increments generation, so a finish or
        // error event from an older sequence sees a mismatch and returns.
        final int playGeneration = ++generation;

        // A null or empty string completes synchronously on the calling thread without touching
        // the player.
        if (TextUtils.isEmpty(audioFor)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        final List<AudioSource> sources = new ArrayList<>();
        // Characters with no audio are skipped, so "a-b" plays a then b, and a string of only
        // non-letters ends up empty below.
        for (int i = 0; i < audioFor.length(); i++) {
            char c = audioFor.charAt(i);
            AudioSource item = AlphabetAudioHelper.getAlphabetAudio(context, c);
            if (item != null) {
                sources.add(item);
            }
        }

        if (sources.isEmpty()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Letters are played one after another, each started when the previous one ends
        final AtomicInteger index = new AtomicInteger(0);
        // The first letter is started here with word as the first argument; index then points at
        // the next unplayed source, so a one-letter list completes on its first finish.
        WordsAudioPlayer.getInstance(context).playWithOptions(word, sources.get(index.getAndIncrement()), options, new PlayListener() {
            @Override
            public void onPrepare(AudioSource source) {

            }

            @Override
            public void onStart(AudioSource source) {

            }

            @Override
            public void onFinish(AudioSource source) {
                // stop and a newer play both end the chain here, and in that case the callback is
                // never called.
                if (stopped || playGeneration != generation) {
                    return;
                }

                // getAndIncrement reads the next source and advances in one step, so each letter
                // is played once; for "abc" the finishes of a and b start b and c, and the finish
                // of c reaches the else branch.
                if (index.get() < sources.size()) {
                    WordsAudioPlayer.getInstance(context).playWithOptions(
                            "VocabSpellPlayer.onPlayFinish",
                            sources.get(index.getAndIncrement()),
                            options,
                            this);
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onError(AudioSource source, Throwable e) {
                if (stopped || playGeneration != generation) {
                    return;
                }

                // A failed letter is skipped like a finished one and the chain moves on, so
                // onComplete still runs even if every letter fails.
                if (index.get() < sources.size()) {
                    WordsAudioPlayer.getInstance(context).playWithOptions(
                            "VocabSpellPlayer.onPlayFail",
                            sources.get(index.getAndIncrement()),
                            options,
                            this);
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        });
    }

    /**
     * Only affects playback calls made after this, including later letters of a sequence already
     * running.
     */
    public void setPlayer(PlayOptions options) {
        this.options = options;
    }

    /**
     * Stops the shared player for every user of the singleton, not only the letters started here.
     */
    public void stop() {
        stopped = true;
        WordsAudioPlayer.getInstance(context).stop("VoicePlayer.stop");
    }

    public interface PlayCallback {

        void onComplete();
    }
}
