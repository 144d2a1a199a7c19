/*
 * Plays one AudioSource at a time through a single MediaPlayer held by a process-wide singleton.
 * playWithOptions stops any current play, resets status to 0, and gathers listeners from the
 * caller and from every registered PlayHook session. It then reuses or rebuilds the player, loads
 * the source's request and moves to prepared, after which the player's callbacks drive
 * onPlayStart, onPlayFinish and onPlayFail. These steps form a state machine over status (0
 * initial, 2 prepared, 1 playing, 3 finished, 4 failed) in which each event is accepted only from
 * certain states and repeats are ignored. Listeners are stored per owner and removed once the play
 * finishes or fails.
 */
package study.timer;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.audio3.AudioSource;
import app.audio3.DualAccentAudioSource;
import app.audio2.IssueReporter;

import com.google.renamedgson.stream.ChunkString;
import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.exception.PlaybackException;

import playback.AudioResource;
import playback.InfoListener;
import playback.PlayerCallback;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WordsAudioPlayer {
    private static final String TAG = "WordsAudioPlayer";
    /**
     * Created lazily in the synchronized getInstance, so one instance serves the whole process.
     */
    private static volatile WordsAudioPlayer instance;
    private final Context context;
    private MediaPlayer player;
    // 播放失败（PlaybackException）后由8降为4
    private int bufferMode = 8;

    // 音频内容
    private AudioSource owner;
    // 播放状态：0 初始，1 播放中，2 数据已准备，3 播放结束，4 播放失败
    private int status;
    /**
     * True from the start of a play call until the play finishes, fails or is stopped, not only
     * while sound is audible; isPlaying reports this flag.
     */
    private volatile boolean busy;

    /**
     * collectListeners fills this map for each play, and onPlayFinish or onPlayFail empties it for
     * that owner; onPlayStart and onPrepareData only read it.
     */
    private final Map<AudioSource, List<PlayListener>> listenersByOwner;
    private final Set<PlayHook> hooks;


    private WordsAudioPlayer(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
        this.listenersByOwner = new HashMap<>();
        this.hooks = new HashSet<>();
    }

    @SuppressLint("RestrictedApi")
    private MediaPlayer createPlayer() {
        // An existing player is reused only while getCurrentIndex() equals bufferMode; otherwise
        // it is released and a new one is built with the current bufferMode as its buffer timeout.
        if (player != null && player.getCurrentIndex() == bufferMode) {
            return player;
        }
        boolean media3 = PlayerConfig.isMedia3Enabled(context);
        releasePlayer();

        // Uses owner.getKey() as the user agent, so owner must be set before this call, as
        // playWithOptions does. This local player shadows the field until the caller assigns the
        // returned value.
        MediaPlayer player = new MediaPlayer.Builder(context)
                .setUserAgent(owner.getKey())
                .setBufferTimeout(bufferMode)
                .setMuted(media3)
                .build();

        player.setCallback(new PlayerCallback() {
            @Override
            public void onStart(AudioResource resource) {
                onPlayStart();
            }

            @Override
            public void onComplete(AudioResource resource) {
                onPlayFinish();
            }

            @Override
            public void onError(Throwable e) {
                onPlayFail(e);
            }
        });

        player.addEventListener(new InfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what) {
                // On the player built here, info codes 0 to 4 switch autoplay off and any other
                // code switches it on.
                if (what == 0 ||
                        what == 1 ||
                        what == 2 ||
                        what == 3 ||
                        what == 4) {
                    player.setAutoPlay(false);
                } else {
                    player.setAutoPlay(true);
                }
                return true;
            }
        });
        return player;
    }


    public static synchronized WordsAudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new WordsAudioPlayer(context);
        }
        return instance;
    }


    /**
     * Null varargs and null entries are skipped. Each hook opens a new session for every play,
     * even when the source later proves invalid. The combined list replaces any earlier list for
     * the same owner.
     */
    private void collectListeners(AudioSource owner, PlayListener... viewerListeners) {
        List<PlayListener> listeners = new ArrayList<>();
        if (viewerListeners != null) {
            for (PlayListener listener : viewerListeners) {
                if (listener == null) continue;
                listeners.add(listener);
            }
        }


        for (PlayHook hook : hooks) {
            PlayHook.HookSession session = hook.beginSession(owner);
            session.open();

            List<PlayListener> hookListeners = session.getListeners();
            if (hookListeners == null) continue;

            for (PlayListener hookListener : hookListeners) {
                if (hookListener == null) continue;
                listeners.add(hookListener);
            }
        }

        listenersByOwner.put(owner, listeners);
    }

    // 播放失败
    private void onPlayFail(Throwable throwable) {
        ChunkString logInfo = new ChunkString(256)
                .append("onPlayFail, ").append(status);
        if (owner != null) {
            logInfo.append(", owner: ").append(owner.getKey());
        }
        logInfo.append(", ").append(throwable.getMessage());
        Logger.error(TAG, logInfo.burnAfterReading());
        // The owner is cleared before the state checks, so even an ignored duplicate failure
        // leaves no owner.
        AudioSource failedOwner = this.owner;
        this.owner = null;
        // Failure is accepted only from initial, prepared or playing; after a finish or an earlier
        // failure nothing is reported.
        if (status == 4) return;
        if (status != 0 && status != 1 && status != 2) return;

        status = 4;
        busy = false;

        List<PlayListener> listeners = listenersByOwner.remove(failedOwner);
        if (listeners != null) {
            for (PlayListener listener : listeners) {
                listener.onError(failedOwner, throwable);
            }
        }
        // A PlaybackException lowers bufferMode from 8 to 4 for the rest of the process, so later
        // players are built with a buffer timeout of 4. Dual-accent sources are also reported as a
        // format issue.
        if (throwable instanceof PlaybackException) {
            bufferMode = 4;
            if (failedOwner instanceof DualAccentAudioSource) {
                IssueReporter.reportAudioFormatIssue(context, (DualAccentAudioSource) failedOwner);
            }
        }
    }

    // 播放结束
    private void onPlayFinish() {
        ChunkString logInfo = new ChunkString(256)
                .append("onPlayFinish, status: ").append(status);
        if (owner != null) {
            logInfo.append(", owner: ").append(owner.getKey());
        }
        Logger.info(TAG, logInfo.burnAfterReading());
        AudioSource finishedOwner = this.owner;
        this.owner = null;
        if (status == 3) return;
        // Finish is accepted only from prepared or playing, so a play that never reached prepared
        // gets no onFinish.
        if (status != 1 && status != 2) return;

        status = 3;
        busy = false;

        List<PlayListener> listeners = listenersByOwner.remove(finishedOwner);
        if (listeners != null) {
            for (PlayListener listener : listeners) {
                listener.onFinish(finishedOwner);
            }
        }
    }

    // 播放开始
    private void onPlayStart() {
        ChunkString logInfo = new ChunkString(256)
                .append("onPlayStart, status: ").append(status);
        if (owner != null) {
            logInfo.append(", owner: ").append(owner.getKey());
        }
        Logger.info(TAG, logInfo.burnAfterReading());
        AudioSource startedOwner = this.owner;
        // Start keeps the owner and the listener list, because a later finish or failure still
        // needs them.
        if (status == 1) return;
        if (status != 0 && status != 2) return;
        status = 1;

        List<PlayListener> listeners = listenersByOwner.get(startedOwner);
        if (listeners != null) {
            for (PlayListener listener : listeners) {
                listener.onStart(startedOwner);
            }
        }
    }

    // 播放数据准备好
    private void onPrepareData() {
        ChunkString logInfo = new ChunkString(256)
                .append("onPrepareData, status: ").append(status);
        if (owner != null) {
            logInfo.append(", owner: ").append(owner.getKey());
        }
        Logger.info(TAG, logInfo.burnAfterReading());
        if (status == 2) return;
        // Prepared is reachable only from initial; playWithOptions calls this synchronously after
        // loading the media item.
        if (status != 0) return;
        status = 2;

        List<PlayListener> listeners = listenersByOwner.get(owner);
        if (listeners != null) {
            for (PlayListener listener : listeners) {
                listener.onPrepare(owner);
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private synchronized void stopInternal(String reason, boolean atRelease) {
        ChunkString logInfo = new ChunkString(256)
                .append("stop, reason: ").append(reason);
        if (owner != null) {
            logInfo.append(", owner: ").append(owner.getKey());
        }
        Logger.info(TAG, logInfo.burnAfterReading());
        // Stopping first and then calling onPlayFinish delivers onFinish to the stopped play's
        // listeners when it was prepared or playing, and it clears the owner.
        pauseIfPlaying();
        if (atRelease) {
            releasePlayer();
        }
        busy = false;
        if (owner != null) {
            onPlayFinish();
        }
    }

    private void pauseIfPlaying() {
        if (player == null) return;
        if (!player.isPlaying()) return;
        player.stop();
    }

    /**
     * 获取当前播放进度
     */
    public long getPosition() {
        return player == null ? 0 : player.getPosition();
    }

    /**
     * 获取当前音频总时长
     */
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * 获取正在播放的内容ID
     */
    public String getOwnerId() {
        return owner == null ? null : owner.getKey();
    }

    /**
     * 当前是否正在播放
     */
    public synchronized boolean isPlaying() {
        return busy;
    }

    /**
     * 播放给定的音频，当前正在播放的音频会被打断
     *
     * @param reason     播放原因，用于问题排查日志
     * @param viewerUrls 将要播放的音频
     */
    public void play(String reason, AudioSource viewerUrls) {
        this.playWithListeners(reason, viewerUrls, null);
    }

    /**
     * 播放给定的音频，当前正在播放的音频会被打断
     *
     * @param reason     播放原因，用于问题排查日志
     * @param source     将要播放的音频
     * @param options    播放配置
     * @param listeners  监听器，当前播放时使用
     */
    public synchronized void playWithOptions(String reason, @NonNull AudioSource source, PlayOptions options, PlayListener... listeners) {
        ChunkString logInfo = new ChunkString(256)
                .append("play, reason: ").append(reason);
        logInfo.append(", owner: ").append(source.getKey());
        Logger.info(TAG, logInfo.burnAfterReading());

        // 如果此时已经有音频在播放，那么取消掉
        if (busy) {
            // stop re-enters this object's monitor, because stopInternal is synchronized on it
            // too. It clears the previous owner and notifies that owner's listeners when it was
            // prepared or playing.
            stop("__play__:" + reason);
        }
        status = 0;
        busy = true;

        // Listeners are collected before the source check, so an invalid source still reaches
        // them. onPlayFail, accepted from status 0, sends onError, sets status 4 and clears busy.
        collectListeners(source, listeners);

        if (!source.hasSource()) {
            owner = source;
            onPlayFail(new IllegalArgumentException("invalid audio : " + source));
            return;
        }

        if (player != null) {
            Logger.info(TAG, "__reset__:" + reason);
            // The old player is stopped and its autoplay turned off before createPlayer, which may
            // reuse it.
            player.stop();
            player.setAutoPlay(false);
        }

        owner = source;
        player = createPlayer();
        // Without options, setSpeed is not called for this play.
        if (options != null) {
            player.setSpeed(options.speed);
        }
        player.setMediaItem(owner.createRequest());
        // Moves to prepared and calls onPrepare on this play's listeners before returning, still
        // holding the lock.
        onPrepareData();
    }


    /**
     * 播放给定的音频，当前正在播放的音频会被打断。
     * @param reason     播放原因，用于问题排查日志。
     * @param source 将要播放的音频。
     * @param listeners  监听器，当前播放时使用。
     */
    public void playWithListeners(String reason, AudioSource source, PlayListener... listeners) {
        this.playWithOptions(reason, source, null, listeners);
    }

    /**
     * 添加播放钩子，对播放进行能力扩展。
     * @param hook 钩子
     */
    public synchronized void addHook(PlayHook hook) {
        // Hooks apply only to plays started after they are added; the set ignores a hook equal to
        // one already present.
        hooks.add(hook);
    }

    /**
     * 停止当前本地播放，内部播放器会被回收。
     */
    public void release() {
        // Unlike stop, this also releases the player, so the next play builds a new one.
        stopInternal("__release__", true);
    }

    /**
     * 停止当前本地播放，内部播放器不会被回收。
     * @param reason 停止原因
     */
    public void stop(String reason) {
        stopInternal(reason, false);
    }

    // 移除播放钩子
    public synchronized void removeHook(PlayHook hook) {
        hooks.remove(hook);
    }

}
