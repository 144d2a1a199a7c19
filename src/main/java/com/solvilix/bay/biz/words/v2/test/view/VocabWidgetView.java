package com.solvilix.bay.biz.words.v2.test.view;

import android.view.View;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.List;

import kotlin.Pair;

/**
 * Vocabulary view, register Event to communicate with container
 */
public interface VocabWidgetView {
  // the view
  View getView();

  // set and bind the data
  void setData(List<Pair<String, VocabApi.VocabData>> preData, int pre,
               List<Pair<String, VocabApi.VocabData>> nextData, VocabApi.VocabData todayData);

  // reset the view
  void reset();

  // enable or not navigation
  void setNavigationEnabled(boolean isEnableNav, boolean isEnableBack);

  /**
   * Callbacks from the widget to its container for flip state, previous and next button
   * availability, and audio status. They are registered through setOnEventListener; how a null
   * listener is handled is up to each implementing view.
   */
  interface OnEventListener {
    /**
     * callback on flip state
     *
     * @param flipped state
     */
    default void onFlipChanged(boolean flipped) {
    }

    /**
     * callback previous button enable state
     *
     * @param enabled state
     */
    default void onPreviousChanged(boolean enabled) {
    }

    /**
     * callback next button enable state
     *
     * @param enabled state
     */
    default void onNextChanged(boolean enabled) {
    }

    /**
     * callback audio state
     *
     * @param status       status
     * @param audioFiles   audio files
     * @param urlUkMedia   uk media resource
     * @param urlUsMedia   us media resource
     */
    default void onAudioChanged(String status, List<String> audioFiles, String urlUkMedia, String urlUsMedia) {
    }

    /**
     * The answer views' choice events: the right choice was picked; the last choice (the
     * none-of-the-above slot) was picked wrongly; another choice was picked wrongly. Each gets
     * whether the right answer is the none-of-the-above slot.
     */
    void onCorrect(boolean noneOfAbove);

    void onLastChoiceWrong(boolean noneOfAbove);

    void onOtherChoiceWrong(boolean noneOfAbove);

    /**
     * After each choice event: the tested word, the choices, the picked one and the right one.
     */
    void onAnswerSelected(String word, List<String> choices, String chosen, String right);
  }

  /**
   * register listener
   *
   * @param listener listener
   */
  void setOnEventListener(VocabWidgetView.OnEventListener listener);
}
