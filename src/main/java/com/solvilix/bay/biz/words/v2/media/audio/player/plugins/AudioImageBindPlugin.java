/*
 * Keeps the icons of bound ImageViews in step with the player's playback events. bindView records
 * each view under its audio URL in stateMap and records the reverse link in viewKeys, moving the
 * view off any earlier URL, then draws its icon at once. Each playback session gets one
 * PlayListener whose callbacks set the state code for that URL and redraw every view bound to it;
 * onStart also records the URL as currentKey. Views are held in weak collections, so a binding
 * doesn't keep an ImageView alive.
 */
package com.solvilix.bay.biz.words.v2.media.audio.player.plugins;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.audio3.AudioSource;
import study.timer.PlayHook;
import study.timer.PlayListener;
import words.common.AudioIconIds;

public class AudioImageBindPlugin implements PlayHook {
    /**
     * Keyed by AudioSource URL. An entry exists only after a view has been bound to that URL, so
     * events for unbound audio change nothing.
     */
    private final Map<String, ViewBindState> stateMap = new HashMap<>();
    /**
     * Reverse link from a view to the URL it shows. Weak keys let a discarded view drop out
     * without an explicit unbind.
     */
    private final Map<ImageView, String> viewKeys = new WeakHashMap<>();
    @DrawableRes
    private final int loadingIconRes;
    @DrawableRes
    private final int staticIconRes;
    @DrawableRes
    private final int playingIconRes;

    // 最近一次开始播放的音频 key
    private String currentKey;

    /**
     * Default icons come from AudioIconIds, passed in the order loading, idle, playing.
     */
    public AudioImageBindPlugin() {
        this(
                AudioIconIds.biz_words_media_icon_loading_audio,
                AudioIconIds.biz_words_media_icon_audio_2_v2,
                AudioIconIds.biz_words_media_icon_play_audio_v2
        );
    }

    public AudioImageBindPlugin(@DrawableRes int loadingIconRes,
                                @DrawableRes int staticIconRes,
                                @DrawableRes int playingIconRes) {
        this.loadingIconRes = loadingIconRes;
        this.staticIconRes = staticIconRes;
        this.playingIconRes = playingIconRes;
    }

    @NonNull
    @Override
    public HookSession beginSession(AudioSource audio) {
        // The session's open does nothing. All the work happens in the listener list, which is a
        // new one-element list for each session.
        return new HookSession() {
            @Override
            public void open() {

            }

            @Override
            public List<PlayListener> getListeners() {
                return new ArrayList<PlayListener>() {{
                    add(new PlayListener() {
                        @Override
                        public void onPrepare(AudioSource audio) {
                            String key = audio.getUrl();
                            ViewBindState state = stateMap.get(key);
                            if (state == null) {
                                return;
                            }

                            // State becomes 2 even when the audio is already available. In that
                            // case the icons are left as they are, and only a later onStart
                            // changes them.
                            state.state = 2;
                            if (audio.isAvailable()) {
                                return;
                            }
                            Set<ImageView> views = state.boundViews;
                            if (views != null) {
                                for (ImageView imageView : views) {
                                    showLoadingIcon(imageView);
                                }
                            }
                        }

                        @Override
                        public void onStart(AudioSource audio) {
                            String key = audio.getUrl();
                            // currentKey is set before the lookup, so it tracks the latest started
                            // URL even when no view is bound to it. refreshView draws loading or
                            // playing only for this URL.
                            currentKey = key;
                            ViewBindState state = stateMap.get(key);
                            if (state == null) {
                                return;
                            }

                            state.state = 1;
                            Set<ImageView> views = state.boundViews;
                            if (views != null) {
                                for (ImageView imageView : views) {
                                    showPlayingAnimation(imageView);
                                }
                            }
                        }

                        @Override
                        public void onFinish(AudioSource audio) {
                            String key = audio.getUrl();
                            ViewBindState state = stateMap.get(key);
                            if (state == null) {
                                return;
                            }

                            // Finish (3) and error (4) both return the views to the idle icon. The
                            // two codes differ only in what is stored, and refreshView treats both
                            // as idle.
                            state.state = 3;
                            Set<ImageView> views = state.boundViews;
                            if (views != null) {
                                for (ImageView imageView : views) {
                                    showStaticIcon(imageView);
                                }
                            }
                        }

                        @Override
                        public void onError(AudioSource audio, Throwable err) {
                            String key = audio.getUrl();
                            ViewBindState state = stateMap.get(key);
                            if (state == null) {
                                return;
                            }

                            state.state = 4;
                            Set<ImageView> views = state.boundViews;
                            if (views != null) {
                                for (ImageView imageView : views) {
                                    showStaticIcon(imageView);
                                }
                            }
                        }
                    });
                }};
            }
        };
    }

    public void bindView(@NonNull AudioSource audio, @NonNull ImageView imageView) {
        // Despite the annotations, a call with a null argument does nothing.
        if (audio == null || imageView == null) {
            return;
        }

        // view 已经绑定过别的 audio 时，先解除旧的绑定
        String oldKey = viewKeys.get(imageView);
        // Without this step, a reused view would stay in the old URL's set and flip icons on
        // events for audio it no longer shows.
        if (oldKey != null) {
            ViewBindState oldMap = stateMap.get(oldKey);
            if (oldMap != null && oldMap.boundViews != null) {
                oldMap.boundViews.remove(imageView);
            }
        }

        // Example: binding view V to URL a and then to URL b leaves stateMap as a -> {} and b ->
        // {V}, and viewKeys as V -> b. The state code for a is kept for any other views bound to
        // a.
        String key = audio.getUrl();
        ViewBindState map = stateMap.get(key);
        if (map == null) {
            map = new ViewBindState();
            // A new entry starts with state 0, which refreshView draws as idle.
            map.boundViews = Collections.newSetFromMap(new WeakHashMap<>());
        }
        map.boundViews.add(imageView);
        // The put is needed for a new entry; for an existing entry it stores the same object
        // again.
        stateMap.put(key, map);
        viewKeys.put(imageView, key);
        // Draws the current state now rather than waiting for the next playback event.
        refreshView(key, imageView);
    }

    /**
     * Empties only stateMap. After this, events for previously bound URLs find no entry and change
     * no icons until views are bound again.
     */
    public void clearStates() {
        stateMap.clear();
    }

    /**
     * Starts from the idle icon and overrides it only when key is the last started URL: state 2
     * gives the loading icon and state 1 gives the animation. Example: if URL a started and then
     * finished (state 3), a view newly bound to a gets the idle icon; if a is still playing (state
     * 1), the animation starts on the new view.
     */
    private void refreshView(String key, ImageView view) {
        showStaticIcon(view);
        ViewBindState state = stateMap.get(key);
        int curState = state == null ? 0 : state.state;
        if (key.equals(currentKey)) {
            if (curState == 2) {
                showLoadingIcon(view);
            } else if (curState == 1) {
                showPlayingAnimation(view);
            }
        }
    }

    /**
     * Stops a running frame animation before the drawable is replaced, so the outgoing
     * AnimationDrawable doesn't keep running.
     */
    private void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    private void showLoadingIcon(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        stopAnimation(imageView);
        imageView.setImageResource(loadingIconRes);
    }

    private void showPlayingAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        stopAnimation(imageView);
        imageView.setImageResource(playingIconRes);
        // playingIconRes must resolve to an AnimationDrawable, otherwise this cast throws
        // ClassCastException. The null check covers only an absent drawable.
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        if (animation != null) {
            animation.start();
        }
    }

    private void showStaticIcon(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        stopAnimation(imageView);
        imageView.setImageResource(staticIconRes);
    }

    /**
     * Per-URL record holding the last event's state code (0 until any event arrives) and the weak
     * set of views that show that URL.
     */
    private static class ViewBindState {
        // 1 播放中，2 加载中，3 播放结束，4 播放失败
        public int state;
        /**
         * Built from a WeakHashMap so that views can be garbage-collected while still listed.
         */
        public Set<ImageView> boundViews;
    }
}
