/*
 * Assembles a video player by inflating the player layout into a container, creating a
 * VideoController over it and a MediaPlayer with autoplay off, and linking them. Player state
 * callbacks update local state (paused and the curtain) and are forwarded to an optional
 * StateListener. Controller actions drive the player and are forwarded to an optional
 * ControllerListener. The class also owns the full-screen switch, saving orientation and container
 * height on entry and restoring them on exit or back press. Callers set a source with setSource
 * and then call play, and the same play method resumes after a pause.
 */
package com.solvilix.kaoyan.netdisk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.kaoyan.R;
import com.solvilix.tools.media.MediaPlayer;
import com.solvilix.tools.media.widget.curtain.CurtainView;
import com.solvilix.tools.media.widget.video.VideoView;

import playback.AudioResource;
import playback.ProgressListener;
import playback.StateListener;
import screen.ScreenUtils;
import com.solvilix.biz.common.utils.ThemeUtils;

/**
 * 实现一个视频播放器的组件
 */
public class VideoPlayerView {

    private final Activity activity;
    private final ViewGroup container;
    private final VideoController controller;
    private final MediaPlayer player;
    private final View speedWrapper;
    private final LottieAnimationView speedAnim;

    /**
     * An optional outside listener that hears every controller event after this class has acted on
     * it.
     */
    private VideoController.ControllerListener controllerListener;
    private AudioResource source;
    /**
     * Optional; it receives every player state callback after local state is updated.
     */
    private StateListener eventListener;
    private boolean fullScreen = false;
    /**
     * True from the player's pause until it plays, completes or fails again.
     */
    private boolean paused = false;
    /**
     * The container height measured before entering full screen, restored on exit.
     */
    private int savedHeight = 0;
    /**
     * The speed in effect before a long press, restored when the press ends.
     */
    private float savedSpeed = 1.f;
    /**
     * The orientation requested before entering full screen, restored on exit.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public VideoPlayerView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_video_component, container, false);
        container.addView(root);
        VideoView videoView = root.findViewById(R.id.video_view);
        controller = new VideoController(activity, root.findViewById(R.id.controller_view_container));
        CurtainView curtainView = root.findViewById(R.id.curtain_view);
        // Autoplay is off, so playback starts only through play or the play button.
        player = new MediaPlayer.Builder(activity)
                .setAutoPlayOption(false)
                .build();
        player.setVideoView(videoView);
        player.setDataSource(controller);

        player.setCallback(new StateListener() {
            @Override
            public void onLoading(AudioResource resource) {
                if (eventListener != null)
                    eventListener.onLoading(resource);
            }

            @Override
            public void onProgress(long position, long duration) {
                if (eventListener != null)
                    eventListener.onProgress(position, duration);
            }

            @Override
            public void onPlay(AudioResource resource) {
                // A picture is coming: the curtain over the video area goes.
                paused = false;
                curtainView.setVisibility(View.GONE);
                if (eventListener != null) {
                    eventListener.onPlay(resource);
                }
            }

            @Override
            public void onPause(AudioResource resource) {
                // Only this callback sets paused; the play, complete and error callbacks clear it.
                paused = true;
                if (eventListener != null)
                    eventListener.onPause(resource);
            }

            @Override
            public void onLoading(boolean loading) {
                if (eventListener != null)
                    eventListener.onLoading(loading);
            }

            @Override
            public void onComplete(AudioResource resource) {
                paused = false;
                if (eventListener != null)
                    eventListener.onComplete(resource);
            }

            @Override
            public void onError(Throwable e) {
                paused = false;
                if (eventListener != null)
                    eventListener.onError(e);
            }
        });

        controller.setListener(new VideoController.ControllerListener() {
            @Override
            public void onLongPressStart() {
                // A long press plays at 3x and remembers the previous speed, so a chosen 1.5X
                // comes back when the press ends.
                savedSpeed = player.getSpeed();
                player.setSpeed(3.f);
                speedAnim.playAnimation();
                speedWrapper.setVisibility(View.VISIBLE);
                if (controllerListener != null)
                    controllerListener.onLongPressStart();
            }

            @Override
            public void onLongPressEnd() {
                player.setSpeed(savedSpeed);
                speedAnim.pauseAnimation();
                speedWrapper.setVisibility(View.GONE);
                if (controllerListener != null)
                    controllerListener.onLongPressEnd();
            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                if (isFullScreen) {
                    enterFullScreen();
                } else {
                    exitFullScreen();
                }

                if (controllerListener != null)
                    controllerListener.onFullScreenChanged(isFullScreen);
            }

            @Override
            public void onPlayPauseClick() {
                // There are three cases. Playing pauses, and paused resumes. Otherwise, unless the
                // player is still loading, play loads the source; this covers the first start and
                // the replay after completion, since completion clears paused.
                if (player.isPlaying()) {
                    player.pause();
                } else if (paused) {
                    player.resume();
                } else if (!player.isLoading()) {
                    play();
                }

                if (controllerListener != null)
                    controllerListener.onPlayPauseClick();
            }

            @Override
            public void onSpeedChanged(float speed) {
                player.setSpeed(speed);
                if (controllerListener != null)
                    controllerListener.onSpeedChanged(speed);
            }

            @Override
            public void onSeek(long position) {
                player.seekTo(position);
                if (controllerListener != null)
                    controllerListener.onSeek(position);
            }
        });

        // These are assigned after the controller listener is set; that listener reads them only
        // when a long press happens, which is after construction.
        speedWrapper = root.findViewById(R.id.video_player_speed_wrapper);
        speedAnim = root.findViewById(R.id.anim_speed);

        updateHeight();
    }

    private void updateHeight() {
        // Posted so it runs after layout, when the container's width has been measured. The height
        // is the width divided by 16/9, capped at 850: a width of 1080 gives 607, and 1600 would
        // give 900, so 850 is used.
        container.post(new Runnable() {
            @Override
            public void run() {
                double hwRatio = 16.0 / 9;
                int heightByWidth = (int) (container.getMeasuredWidth() / hwRatio);
                int finalHeight = heightByWidth > 850 ? 850 : heightByWidth;
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.height = finalHeight;
                container.setLayoutParams(lp);
            }
        });
    }

    private void enterFullScreen() {
        // Saves the orientation and height before changing them, forces landscape, syncs the
        // controller's checkbox without a callback, and hides the system bars.
        fullScreen = true;
        savedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controller.setFullScreenChecked(true);

        savedHeight = container.getMeasuredHeight();
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        hideSystemUi(activity.getWindow());
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void exitFullScreen() {
        // Restores the saved orientation and height and brings back the system bars; the checkbox
        // sync again skips its listener.
        fullScreen = false;
        // 恢复到进入全屏前的屏幕方向；
        activity.setRequestedOrientation(savedOrientation);
        controller.setFullScreenChecked(false);

        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = savedHeight;
        showSystemUi(activity.getWindow());
    }

    private void hideSystemUi(Window window) {
        // 全屏时防止系统 ui 遮挡
        // System.UI_FLAG_IMMERSIVE_STICKY: 从屏幕边缘向内滑动，系统 ui 会出现在应用视图之下，竖屏与横屏都支持；
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showSystemUi(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Passes true unless the app is in dark mode.
        ScreenUtils.setLightStatusBar(activity, !ThemeUtils.isDarkMode());
    }

    /**
     * 返回 {@code true} 代表当前处于全屏状态，本方法会让其退出全屏。
     */
    public boolean onBackPressed() {
        if (fullScreen) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    public void setControllerListener(VideoController.ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setSource(AudioResource source) {
        this.source = source;
    }

    public void setRenderer(ProgressListener listener) {
        player.setPlaybackListener(listener);
    }

    public void pause() {
        player.stop();
    }

    /**
     * 通过 {@link #setSource(AudioResource)} 设置完视频地址，即可调用本方法进行播放，暂停后可直接调用。
     */
    public void play() {
        // A paused player is resumed in place. Otherwise the stored source is handed to the player
        // again, and nothing happens if no source was set.
        if (paused) {
            player.resume();
        } else {
            if (source == null) return;
            player.setMediaItem(source);
        }
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public long getCurrentPosition() {
        return player.getPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setEventListener(StateListener eventListener) {
        this.eventListener = eventListener;
    }
}
