/*
 * Wraps an AudioImageBindPlugin around a WordsAudioPlayer. Construction registers the plugin as a
 * hook on the player, bindImage forwards each audio/view pair to the plugin, and release unhooks
 * it and drops the plugin's per-audio state. The Context constructor takes the player from
 * WordsAudioPlayer.getInstance. The other constructors accept a player and, optionally, three
 * drawable ids for the loading, idle and playing icons. After release the player reference is null
 * and the plugin is no longer hooked, so views bound afterwards get only their initial icon.
 */
package com.solvilix.bay.biz.words.v2.media.audio.player.plugins;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.audio3.AudioSource;
import study.timer.WordsAudioPlayer;

/**
 * {@link AudioImageBindHelper}对业务层封装，在断开绑定逻辑时，无需考虑内部实现，只需要调用{@link #release()}即可
 */
public class AudioImageBindHelper {
    private final AudioImageBindPlugin imageBindPlugin;
    /**
     * Guards release so that a second call returns before it touches the player, which is null by
     * then.
     */
    private boolean released = false;

    private WordsAudioPlayer player;

    public AudioImageBindHelper(Context context) {
       this(WordsAudioPlayer.getInstance(context),new AudioImageBindPlugin());
    }

    public AudioImageBindHelper(WordsAudioPlayer player) {
        this(player,new AudioImageBindPlugin());
    }

    public AudioImageBindHelper(WordsAudioPlayer player,@DrawableRes int loadingIconRes,
                                @DrawableRes int staticIconRes,
                                @DrawableRes int playingIconRes) {
        this(player,new AudioImageBindPlugin(loadingIconRes, staticIconRes, playingIconRes));
    }

    /**
     * Every public constructor ends here. The hook is added at once, so views bound later follow
     * events from the player's next session.
     */
    private AudioImageBindHelper(WordsAudioPlayer player, AudioImageBindPlugin imageBindPlugin) {
        this.player = player;
        this.imageBindPlugin = imageBindPlugin;
        player.addHook(imageBindPlugin);
    }

    /**
     * 将 audio 与图片按钮绑定
     */
    public void bindImage(@NonNull AudioSource audio, @NonNull ImageView imageView) {
        imageBindPlugin.bindView(audio, imageView);
    }

    public void release() {
        if (released) {
            return;
        }
        // 释放 player 、 imageBindPlugin
        player.removeHook(imageBindPlugin);
        imageBindPlugin.clearStates();
        player = null;
        released = true;
    }
}
