/*
 * Play button for one AudioSource, played through the shared WordsAudioPlayer. An
 * AudioImageBindHelper, built with that player and three drawables, is bound to the button before
 * each playback. A caller must call setAudioData first. Until then both taps and play() do
 * nothing. Detaching from the window releases the helper, while the player itself is left to its
 * other owners.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;

import app.audio3.AudioSource;
import study.timer.PlayListener;
import study.timer.WordsAudioPlayer;

public class ListenWidget extends FrameLayout {

    public interface OnPlayFailListener {
    }

    private ImageView playButton;

    private WordsAudioPlayer audioPlayer;
    private AudioImageBindHelper playerController;

    private AudioSource audioData;

    public ListenWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public ListenWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListenWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void findViews() {
        playButton = findViewById(WordsViewIds.iv_play);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_vocab_size_test_listen_v2, this, true);
        findViews();
        // getInstance returns a shared player. The activity releases it in its onDestroy.
        audioPlayer = WordsAudioPlayer.getInstance(getContext());
        playerController = new AudioImageBindHelper(audioPlayer, WordsDrawableIds.biz_words_icon_loading_audio, WordsDrawableIds.biz_words_icon_audio_big_2_v2, WordsDrawableIds.biz_words_icon_play_audio_big_v2);
        playButton.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The string passed to play tags the playback source. VocabSizeTestView passes a
                // different tag for automatic playback.
                ListenWidget.this.play("ListenWidget.mIvPlay");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setOnPlayFailListener(OnPlayFailListener onPlayFailListener) {
    }

    public void play(String biz) {
        // With no source set, both taps and direct calls return silently.
        if (audioData == null) {
            return;
        }
        // The helper is bound to this source and button first, and then playback starts with the
        // state listener.
        playerController.bindImage(audioData, playButton);
        audioPlayer.playWithListeners(biz, audioData, playStateListener);
    }

    private final PlayListener playStateListener = new PlayListener() {
        @Override
        public void onPrepare(AudioSource audioSource) {
        }

        @Override
        public void onStart(AudioSource audioSource) {
        }

        @Override
        public void onFinish(AudioSource audioSource) {
        }

        @Override
        public void onError(AudioSource audioSource, Throwable throwable) {
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Only the helper is released here. The shared player stays alive for other users.
        playerController.release();
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the source. Playback starts on play or a tap.
     */
    public void setAudioData(AudioSource audioData) {
        this.audioData = audioData;
    }
}
