/*
 * Runs as a bound service that owns one ExamAudioPlayer and relays its events to a single
 * registered PlaybackListener. A client binds with the intent from createIntent, obtains the
 * service through AudioBinder.getService, registers with setListener, then drives playback with
 * loadMedia, togglePlayback and seekTo. The player is built in onCreate and stopped in onDestroy.
 * The source the player last reported as prepared is kept, so togglePlayback and seekTo can replay
 * it without the client passing it again.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.solvilix.biz.exam.training.common.helper.ExamAudioPlayer;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.tools.media.MediaSource;

public class ExamAudioService extends android.app.Service {

    // Binder given to clients
    private AudioBinder binder;
    /**
     * Created in onCreate; before that it is null, which togglePlayback and stopPlayer check for.
     */
    private ExamAudioPlayer audioPlayer;
    private PlaybackListener listener;
    /**
     * Written only by the player's onPrepared callback, not by loadMedia, so it stays null until a
     * first source has actually been prepared.
     */
    private MediaSource mediaSource;

    public ExamAudioService() {
        MethodTrace.enter(8975);
        binder = new AudioBinder();
        MethodTrace.exit(8975);
    }

    @Override
    public void onCreate() {
        MethodTrace.enter(8976);
        super.onCreate();
        this.audioPlayer = new ExamAudioPlayer(this);
        // Registers the relay right after the player is built, so no player event arrives before a
        // listener is attached.
        bindPlayerCallbacks();
        MethodTrace.exit(8976);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTrace.enter(8977);
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        int startCommand = super.onStartCommand(intent, flags, startId);
        MethodTrace.exit(8977);
        return startCommand;
    }

    @Override
    public IBinder onBind(Intent intent) {
        MethodTrace.enter(8978);
        MethodTrace.exit(8978);
        return binder;
    }

    @Override
    public void onDestroy() {
        MethodTrace.enter(8979);
        // Stops playback before the superclass tears the service down.
        stopPlayer();
        super.onDestroy();
        MethodTrace.exit(8979);
    }

    public void stopPlayer() {
        MethodTrace.enter(8980);
        if (audioPlayer != null)
            audioPlayer.stop();
        MethodTrace.exit(8980);
    }

    private void bindPlayerCallbacks() {
        MethodTrace.enter(8981);
        this.audioPlayer.setListener(new ExamAudioPlayer.PlayerListener() {
            {
                MethodTrace.enter(8962);
                MethodTrace.exit(8962);
            }

            @Override
            public void onPrepared(MediaSource mediaSource) {
                MethodTrace.enter(8963);
                // Keeps the prepared source so that a later togglePlayback from the stopped state,
                // or a seekTo call, can play it again.
                ExamAudioService.this.mediaSource = mediaSource;
                // Every relay method drops the event when no client has called setListener yet, or
                // the listener was cleared.
                if (listener != null) {
                    listener.onPrepared();
                }
                MethodTrace.exit(8963);
            }

            @Override
            public void onStart() {
                MethodTrace.enter(8964);
                if (listener != null)
                    listener.onStart();
                MethodTrace.exit(8964);

            }

            @Override
            public void onPause() {
                MethodTrace.enter(8965);
                if (listener != null)
                    listener.onPause();
                MethodTrace.exit(8965);
            }

            @Override
            public void onComplete() {
                MethodTrace.enter(8966);
                if (listener != null)
                    listener.onComplete();
                MethodTrace.exit(8966);

            }

            @Override
            public void onProgress(long currentPos, long totalDuration) {
                MethodTrace.enter(8967);
                if (listener != null)
                    listener.onProgress(currentPos, totalDuration);
                MethodTrace.exit(8967);
            }
        });
        MethodTrace.exit(8981);
    }

    public void loadMedia(MediaSource mediaSource) {
        MethodTrace.enter(8982);
        // Hands the source straight to the player. The remembered mediaSource changes only once
        // the player reports onPrepared for it.
        this.audioPlayer.play(mediaSource);
        MethodTrace.exit(8982);
    }

    public void togglePlayback() {
        MethodTrace.enter(8983);
        if (audioPlayer == null) {
            MethodTrace.exit(8983);
            return;
        }
        // Checks the player's states in order: playing pauses, paused resumes, and stopped replays
        // the remembered source if there is one. In any other state, or when stopped with no
        // source, nothing happens.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else if (audioPlayer.isPaused()) {
            audioPlayer.resume();
        } else if (audioPlayer.isStopped()) {
            if (this.mediaSource != null) {
                this.audioPlayer.play(this.mediaSource);
            }
        }
        MethodTrace.exit(8983);
    }

    public void seekTo(int target) {
        MethodTrace.enter(8984);
        // Does nothing until a source has been prepared. Otherwise it restarts playback of the
        // remembered source and then seeks, so a seek also works when the player was stopped.
        if (this.mediaSource != null) {
            this.audioPlayer.play(mediaSource);
            this.audioPlayer.seekTo(target);
        }
        MethodTrace.exit(8984);
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and passing null silences all
     * relays.
     */
    public void setListener(PlaybackListener listener) {
        MethodTrace.enter(8985);
        this.listener = listener;
        MethodTrace.exit(8985);
    }

    /**
     * Binder that hands this service out to bound clients.
     */
    public class AudioBinder extends Binder {
        public AudioBinder() {
            MethodTrace.enter(8968);
            MethodTrace.exit(8968);
        }

        public ExamAudioService getService() {
            MethodTrace.enter(8969);
            // Return this instance so clients can call public methods
            ExamAudioService examAudioService = ExamAudioService.this;
            MethodTrace.exit(8969);
            return examAudioService;
        }
    }

    /**
     * Mirrors the player's callbacks, except that onPrepared drops the MediaSource argument, which
     * the service keeps for itself.
     */
    public interface PlaybackListener {

        void onPrepared();

        void onStart();

        void onPause();

        void onComplete();

        void onProgress(long currentPosition, long totalDuration);

    }

    /**
     * Carries no extras; clients use it to bind or start the service.
     */
    public static Intent createIntent(Context context) {
        MethodTrace.enter(8986);
        Intent intent = new Intent(context, ExamAudioService.class);
        MethodTrace.exit(8986);
        return intent;
    }

}
