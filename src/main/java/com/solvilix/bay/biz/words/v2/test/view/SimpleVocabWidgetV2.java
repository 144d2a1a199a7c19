/*
 * Shows one vocabulary word for a word test: the word, its IPA in the chosen accent, a play icon,
 * and an answer line that stays hidden until the card is flipped. setData stores the word, rebinds
 * the views, plays the audio when auto-play is on, and sends an accessibility focus event.
 * Playback goes through the WordsAudioPlayer from getInstance, with an AudioImageBindHelper built
 * only from that player driving the icon. Both are stopped and released when the view leaves the
 * window.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.common.utils.FontUtils;

import app.audio3.AudioSource;

import study.timer.WordsAudioPlayer;

import app.ui.WordsTestLayoutIds;

import device.Activatable;

import app.ui.ViewIds;
import app.audio3.DualAccentAudioSource;
import app.audio6.SoundFactory;
import app.res.WgColorRes;
import settings.AppSettings;

/**
 * 并不显示例句
 */
public class SimpleVocabWidgetV2 extends FrameLayout implements Activatable, WordTestView {

  private TextView wordText;
  private TextView ipaText;
  private ImageView audioIcon;

  private TextView answerText;
  private View layoutWord;
  /**
   * When null, the views are blanked and playAudio returns at once.
   */
  @Nullable
  private VocabApi.VocabData vocabData;

  /**
   * The last source sent to the player; unlike the word, it is not cleared when playAudio runs
   * with no word.
   */
  private AudioSource audioData;

  private AudioImageBindHelper audioPlugin;
  private WordsAudioPlayer tracker;

  public SimpleVocabWidgetV2(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public SimpleVocabWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public SimpleVocabWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // A null parent drops the XML root's layout attributes, so the inflated tree takes
    // FrameLayout's default match-parent params.
    View inflated = LayoutInflater.from(context).inflate(WordsTestLayoutIds.biz_words_test_widget_simple_vocab_v2, null);
    addView(inflated);

    tracker = WordsAudioPlayer.getInstance(context);
    audioPlugin = new AudioImageBindHelper(tracker);
    layoutWord = findViewById(ViewIds.layout_word);
    answerText = findViewById(ViewIds.text_answer);
    wordText = findViewById(ViewIds.tv_word);
    ipaText = findViewById(ViewIds.tv_ipa);
    audioIcon = findViewById(ViewIds.iv_audio);

    // Tapping the word area replays the audio.
    layoutWord.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        playAudio("SimpleVocabWidget.mRootView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    ipaText.setTypeface(FontUtils.getTypeface(context, "segoeui.otf"));

  }

  @Override
  public void reset() {
    // INVISIBLE keeps the answer's space in the layout, so flipping does not move the word.
    answerText.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setData(VocabApi.VocabData vocabData) {
    this.vocabData = vocabData;

    // Views are bound before auto-play, and both read the field set just above.
    refreshViews();

    if (AppSettings.isVocabAutoPlay(getContext())) {
      playAudio("SimpleVocabWidget.setData");
    }

    // 发送焦点无障碍事件
    layoutWord.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }

  @Override
  public void setFlipped(boolean isFlipped) {
    answerText.setVisibility(isFlipped ? VISIBLE : INVISIBLE);
  }

  @Override
  public void showResult() {

  }

  @Nullable
  public AudioSource getAudioData() {
    // May still hold the previous word's source after a null setData, because playAudio does not
    // reset it.
    return audioData;
  }

  private void refreshViews() {
    bindWordViews();
  }

  /**
   * Null or empty IPA clears the line; otherwise "ˈæpl" becomes "/ˈæpl/".
   */
  private void setIpa(String ipaStr) {
    if (TextUtils.isEmpty(ipaStr)) {
      ipaText.setText("");
    } else {
      ipaText.setText("/" + ipaStr + "/");
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops this player before releasing the helper that shares it.
    tracker.stop("SimpleVocabWidget.onDetachedFromWindow");
    audioPlugin.release();
    super.onDetachedFromWindow();
  }

  private void playAudio(final String trigger) {
    if (vocabData == null) {
      return;
    }
    // Built fresh on each play, keyed by prefix plus id, so id 7 gives "simple_vocab_widget2_7".
    DualAccentAudioSource audioSource = SoundFactory.fromVocabData(getContext(), vocabData, "simple_vocab_widget2_" + vocabData.id);
    audioData = audioSource;
    if (audioSource != null) {
      audioPlugin.bindImage(audioSource, audioIcon);
      tracker.play(trigger, audioData);
    }
  }

  private void bindWordViews() {
    if (vocabData != null) {
      wordText.setText(vocabData.word);
      // Only the first sense is used; pos and Chinese definition are concatenated directly, so
      // "v." and "跑" give "v.跑".
      if (vocabData.senses != null && vocabData.senses.size() > 0) {
        String pos = vocabData.senses.get(0).pos;
        String definitionCn = vocabData.senses.get(0).definitionCn;
        String value = pos + definitionCn;
        answerText.setText(value);
      } else {
        answerText.setText("");
      }

      wordText.setTextColor(getResources().getColor(WgColorRes.biz_wg_color_333333));

      AudioType audioType = BdcSettingUtils.getAudioType(getContext());
      // Any accent setting other than US shows the UK IPA.
      if(audioType == AudioType.US) {
        setIpa(vocabData.sound.ipaUs);
      } else {
        setIpa(vocabData.sound.ipaUk);
      }

      // 无音频时隐藏播放图标
      AudioSource audioSource = SoundFactory.fromVocabData(getContext(), vocabData, "simple_vocab_widget_" + vocabData.id);
      if (audioSource == null) {
        audioIcon.setVisibility(INVISIBLE);
      } else {
        audioIcon.setVisibility(VISIBLE);
      }
    } else {
      // A null word leaves answerText untouched.
      wordText.setText("");
      ipaText.setText("");
      audioIcon.setVisibility(INVISIBLE);
    }
  }


}
