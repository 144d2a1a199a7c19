/*
 * Shows a play button that speaks one word's audio, played once automatically when the word is set
 * and again on each tap. Playback goes through the player returned by
 * WordsAudioPlayer.getInstance, and AudioImageBindHelper ties the button's icon to the source
 * being played. Failures reach the optional OnPlayFailListener through the PlayListener; prepare,
 * start and finish events are ignored.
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

public class ListenVocabView extends FrameLayout {


  private AudioImageBindHelper mIconPlayer;
  private VocabApi.VocabData mVocabData;
  private ImageView mIvPlay;
  private WordsAudioPlayer mAudioPlayer;
  private AudioSource mAudioTask;
  private OnPlayFailListener playFailListener;


  public ListenVocabView(@NonNull Context context) {
    super(context);
    initView(context, null, 0);
  }

  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    addView(
        LayoutInflater
            .from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_view_listen_vocab, null));

    mAudioPlayer = WordsAudioPlayer.getInstance(getContext());
    mIconPlayer = new AudioImageBindHelper(
        mAudioPlayer,
        AudioIconIds.biz_words_media_icon_loading_audio,
        WordsTestDrawables.biz_words_test_icon_audio_big_2_v2,
        WordsTestDrawables.biz_words_test_icon_play_audio_big);

    mIvPlay = findViewById(ViewIds.iv_play);
    mIvPlay.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        playAudio("ListenVocabView.mIvPlay");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }


  /**
   * Reads mVocabData.id without a null check, so setVocabData must run before the first tap. The
   * source key is "listen_vocab_" plus the word id. When the factory returns null, nothing is
   * bound or played, though mAudioTask is still overwritten with null.
   */
  private void playAudio(String tag) {
    DualAccentAudioSource audioSource = SoundFactory.fromVocabData(getContext(), mVocabData,
        "listen_vocab_" + mVocabData.id);
    mAudioTask = audioSource;
    if (audioSource != null) {
      mIconPlayer.bindImage(audioSource, mIvPlay);
      mAudioPlayer.playWithListeners(tag, mAudioTask, mAudioListener);
    }
  }

  /**
   * Only asks the player to stop; the icon helper stays bound until detach.
   */
  public void stopAudio(String tag) {
    mAudioPlayer.stop(tag);
  }

  private final PlayListener mAudioListener = new PlayListener() {
    @Override
    public void onPrepare(AudioSource task) {

    }

    @Override
    public void onStart(AudioSource task) {

    }

    @Override
    public void onFinish(AudioSource task) {

    }

    // The only event handled. Errors are forwarded to the fail listener if one is set, with no
    // retry.
    @Override
    public void onError(AudioSource task, Throwable t) {
      if (playFailListener != null) {
        playFailListener.onPlayFail();
      }
    }
  };

  @Override
  protected void onDetachedFromWindow() {
    // Releases the icon binding on detach. Playback itself is not stopped here; stopAudio does
    // that.
    mIconPlayer.release();
    super.onDetachedFromWindow();
  }

  public void setOnPlayFailListener(OnPlayFailListener playFailListener) {
    this.playFailListener = playFailListener;
  }

  /**
   * 播放结果回调
   */
  public interface OnPlayFailListener {

    /**
     * 播放失败
     */
    void onPlayFail();
  }

  /**
   * Playback starts at once. A word with no audio source plays nothing and does not call the fail
   * listener, since no error event occurs.
   */
  public void setVocabData(VocabApi.VocabData data) {
    mVocabData = data;
    //进来自动播放一遍
    playAudio("ListenVocabView.setVocabData");
    //给无障碍功能机会播放无障碍语音
    mIvPlay.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
  }

  public ListenVocabView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public ListenVocabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }
}
