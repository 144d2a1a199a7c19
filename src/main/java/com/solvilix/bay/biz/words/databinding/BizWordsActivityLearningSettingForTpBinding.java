/*
 * Typed handle for the learning-setting layout: one final field per view the layout exposes, plus
 * two bindable variables, a click proxy and a view model, that drive those views. Callers get an
 * instance through the static inflate or bind methods, which resolve the layout by its
 * WordsLayoutIds id and return a concrete subclass. That subclass implements the abstract setters
 * and schedules a rebind when either variable changes. The getters only return the last stored
 * value, so both read as null until a setter runs.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy;
import com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel;
import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

public abstract class BizWordsActivityLearningSettingForTpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudyOrderQuestion;

  @NonNull
  public final WordsRadioGroup radioGroupAudioType;

  @NonNull
  public final WordsRadioGroup radioGroupStudyOrder;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUk;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUs;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderMix;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderNew;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderReview;

  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchWordAutoPlay;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvLearnOrder;

  @NonNull
  public final BookLearningSettingView viewBookSetting;

  /**
   * Target of the views' click handling; it is written only through setClick and is null until
   * then.
   */
  @Bindable
  protected LearningSettingClickProxy mClick;

  /**
   * Source of the observable switch, study-order and audio-type state; it is written only through
   * setVm and is null until then.
   */
  @Bindable
  protected LearningSettingViewModel mVm;

  /**
   * Receives views that the subclass has already located in the inflated tree. _localFieldCount
   * tells the base class how many observable slots to reserve for change listening.
   */
  protected BizWordsActivityLearningSettingForTpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStudyOrderQuestion, WordsRadioGroup radioGroupAudioType,
      WordsRadioGroup radioGroupStudyOrder, WordsRadioItem radioItemAudioTypeUk,
      WordsRadioItem radioItemAudioTypeUs, WordsRadioItem radioItemStudyOrderMix,
      WordsRadioItem radioItemStudyOrderNew, WordsRadioItem radioItemStudyOrderReview,
      WordsSwitch switchExampleAutoPlay, WordsSwitch switchWordAutoPlay, Toolbar toolbarWhite,
      TextView tvLearnOrder, BookLearningSettingView viewBookSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudyOrderQuestion = ivStudyOrderQuestion;
    this.radioGroupAudioType = radioGroupAudioType;
    this.radioGroupStudyOrder = radioGroupStudyOrder;
    this.radioItemAudioTypeUk = radioItemAudioTypeUk;
    this.radioItemAudioTypeUs = radioItemAudioTypeUs;
    this.radioItemStudyOrderMix = radioItemStudyOrderMix;
    this.radioItemStudyOrderNew = radioItemStudyOrderNew;
    this.radioItemStudyOrderReview = radioItemStudyOrderReview;
    this.switchExampleAutoPlay = switchExampleAutoPlay;
    this.switchWordAutoPlay = switchWordAutoPlay;
    this.toolbarWhite = toolbarWhite;
    this.tvLearnOrder = tvLearnOrder;
    this.viewBookSetting = viewBookSetting;
  }

  /**
   * Implementations store the proxy and request a rebind, so the view wiring changes on the next
   * binding pass, not immediately.
   */
  public abstract void setClick(@Nullable LearningSettingClickProxy click);

  @Nullable
  public LearningSettingClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable LearningSettingViewModel vm);

  @Nullable
  public LearningSettingViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates a new tree with the default binding component and no parent, so the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static BizWordsActivityLearningSettingForTpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizWordsActivityLearningSettingForTpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // A null parent with attachToParent false returns the root detached, without layout params
    // from any parent.
    return ViewDataBinding.<BizWordsActivityLearningSettingForTpBinding>inflateInternal(inflater,
        WordsLayoutIds.biz_words_activity_learning_setting_for_tp, null, false, _bindingComponent);
  }

  /**
   * The root is added to parent only when attachToParent is true.
   */
  @NonNull
  public static BizWordsActivityLearningSettingForTpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizWordsActivityLearningSettingForTpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<BizWordsActivityLearningSettingForTpBinding>inflateInternal(inflater, WordsLayoutIds.biz_words_activity_learning_setting_for_tp, parent, attachToParent, _bindingComponent);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating a new one.
   */
  public static BizWordsActivityLearningSettingForTpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizWordsActivityLearningSettingForTpBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the base bind returning the binding class registered for this layout id.
    return (BizWordsActivityLearningSettingForTpBinding)bind(_bindingComponent, view, WordsLayoutIds.biz_words_activity_learning_setting_for_tp);
  }
}
