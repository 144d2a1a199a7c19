/*
 * Shows a play button for one word's audio, played once when the word is set and on each tap,
 * drawn with blue icons. Audio goes through the player returned by WordsAudioPlayer.getInstance,
 * with AudioImageBindHelper driving the icon. playAudio returns early until a word is set.
 * Playback errors are not reported outward: every PlayListener callback is empty, and
 * setOnPlayFailListener takes a PlayFailCallbackV2, an interface with no methods, without storing
 * it.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;

import app.audio3.AudioSource;
import app.audio3.DualAccentAudioSource;
import app.audio6.SoundFactory;
import app.ui.ViewIds;
import app.ui.WordsTestDrawables;
import app.ui.WordsTestLayoutIds;
import study.timer.PlayListener;
import study.timer.WordsAudioPlayer;
import words.common.AudioIconIds;

public class ListenVocabViewV2 extends FrameLayout {


  private AudioImageBindHelper mIconPlayer;
  private VocabApi.VocabData mVocabData;
  private ImageView playButton;
  private WordsAudioPlayer audioPlayer;
  private AudioSource audioTask;


  public ListenVocabViewV2(@NonNull Context context) {
    super(context);
    initView(context, null, 0);
  }

  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    addView(
        LayoutInflater
            .from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_view_listen_vocab, null));

    audioPlayer = WordsAudioPlayer.getInstance(getContext());
    // The helper is given the player, a loading icon and two blue drawables; bindImage later
    // attaches it to the button for each source played.
    mIconPlayer = new AudioImageBindHelper(
        audioPlayer,
        AudioIconIds.biz_words_media_icon_loading_audio,
        WordsTestDrawables.biz_words_test_icon_audio_big_2_blue,
        WordsTestDrawables.biz_words_test_icon_play_audio_big_blue);

    playButton = findViewById(ViewIds.iv_play);
    playButton.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        playAudio("ListenVocabView.mIvPlay");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }


  /**
   * Requires mVocabData: a tap before setVocabData does nothing.
   */
  private void playAudio(String tag) {
    if (mVocabData == null) {
      return;
    }
    // The key combines "listen_vocab_" with the word id. A null source leaves audioTask null, and
    // nothing is bound or played.
    DualAccentAudioSource audioSource = SoundFactory.fromVocabData(getContext(), mVocabData,
        "listen_vocab_" + mVocabData.id);
    audioTask = audioSource;
    if (audioSource != null) {
      mIconPlayer.bindImage(audioSource, playButton);
      audioPlayer.playWithListeners(tag, audioTask, audioListener);
    }
  }


  /**
   * Every callback is empty, so no listener learns that a play failed.
   */
  private final PlayListener audioListener = new PlayListener() {
    @Override
    public void onPrepare(AudioSource task) {

    }

    @Override
    public void onStart(AudioSource task) {

    }

    @Override
    public void onFinish(AudioSource task) {

    }

    @Override
    public void onError(AudioSource task, Throwable t) {
    }
  };

  @Override
  protected void onDetachedFromWindow() {
    // Releases only the icon binding; audio started by this view is not stopped on detach.
    mIconPlayer.release();
    super.onDetachedFromWindow();
  }

  public void setOnPlayFailListener(PlayFailCallbackV2 playFailListener) {}

  /**
   * The data is stored before playing so the null guard in playAudio passes; passing null here
   * stores null and plays nothing.
   */
  public void setVocabData(VocabApi.VocabData data) {
    mVocabData = data;
    //进来自动播放一遍
    playAudio("ListenVocabView.setVocabData");
    //给无障碍功能机会播放无障碍语音
    playButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
  }

  public ListenVocabViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public ListenVocabViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  public interface PlayFailCallbackV2 {}
}
