/*
 * Holds typed references to the views of the learning setting layout, plus two bindable variables
 * for the layout's expressions: a click proxy and a view model. The static inflate methods inflate
 * that layout resource, and bind attaches to a view already inflated from it. Both go through
 * ViewDataBinding, which returns the concrete binding. The overloads without a component argument
 * pass DataBindingUtil's default component. Once a binding exists, callers supply the variables
 * through setClick and setVm, and getClick and getVm read back the stored fields.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

/**
 * The class is abstract, so every instance handed out by the inflate and bind methods is a
 * concrete subclass created through ViewDataBinding, and that subclass implements the two variable
 * setters.
 */
public abstract class BizWordsActivityLearningSettingV2Binding extends ViewDataBinding {
  /**
   * The public final view fields are fixed in the constructor and never reassigned, so code
   * holding the binding can keep these references for as long as it uses the inflated layout.
   */
  @NonNull
  public final ImageView ivCollinsShowQuestion;

  @NonNull
  public final ImageView ivHandQuestion;

  @NonNull
  public final ImageView ivMobileNetAudioCacheQuestion;

  @NonNull
  public final ImageView ivStudyOrderQuestion;

  @NonNull
  public final LinearLayout layoutExtContentSetting;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final LinearLayout layoutHomeStudyMode;

  @NonNull
  public final View lineHomeStudyMode;

  @NonNull
  public final LinearLayout llFontStyle;

  @NonNull
  public final WordsRadioGroup radioGroupAudioType;

  @NonNull
  public final WordsRadioGroup radioGroupCollinsDict;

  @NonNull
  public final WordsRadioGroup radioGroupFontSize;

  @NonNull
  public final WordsRadioGroup radioGroupFontStyle;

  @NonNull
  public final WordsRadioGroup radioGroupHomeStudyMode;

  @NonNull
  public final WordsRadioGroup radioGroupSpellMode;

  @NonNull
  public final WordsRadioGroup radioGroupStudyMode;

  @NonNull
  public final WordsRadioGroup radioGroupStudyOrder;

  @NonNull
  public final WordsRadioGroup radioGroupUiMode;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUk;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUs;

  @NonNull
  public final WordsRadioItem radioItemCollinsDictCnEn;

  @NonNull
  public final WordsRadioItem radioItemCollinsDictEn;

  @NonNull
  public final WordsRadioItem radioItemFontSizeBig;

  @NonNull
  public final WordsRadioItem radioItemFontSizeNormal;

  @NonNull
  public final WordsRadioItem radioItemFontStyleDefault;

  @NonNull
  public final WordsRadioItem radioItemFontStyleExam;

  @NonNull
  public final WordsRadioItem radioItemHomeStudyPgMode;

  @NonNull
  public final WordsRadioItem radioItemHomeStudyStandardMode;

  @NonNull
  public final WordsRadioItem radioItemSingleHandMode;

  @NonNull
  public final WordsRadioItem radioItemSpellExample;

  @NonNull
  public final WordsRadioItem radioItemSpellWord;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderMix;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderNew;

  @NonNull
  public final WordsRadioItem radioItemStudyOrderReview;

  @NonNull
  public final WordsRadioItem radioItemStudyRead;

  @NonNull
  public final WordsRadioItem radioItemStudySpell;

  @NonNull
  public final WordsRadioItem radioItemUiBothHandsMode;

  @NonNull
  public final WordsRadioItem radioItemUiNewMode;

  @NonNull
  public final WordsSwitch switchCollinsShow;

  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchMobileNetAudioCache;

  @NonNull
  public final WordsSwitch switchWordAutoPlay;

  @NonNull
  public final TextCircleProgressView tcpDownloadProgress;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvLearnOrder;

  @NonNull
  public final View vFontSizeBottom;

  @NonNull
  public final View vFontStyle;

  @NonNull
  public final BookLearningSettingView viewBookSetting;

  /**
   * This variable is read by layout expressions and is returned as-is by getClick; the shown
   * constructor never assigns it, so it stays null until something sets it.
   */
  @Bindable
  protected LearningSettingClickProxy mClick;

  /**
   * The view model variable is held the same way as mClick: the constructor leaves it unassigned,
   * and getVm returns it unchanged, possibly null.
   */
  @Bindable
  protected LearningSettingViewModel mVm;

  /**
   * The constructor receives every view already resolved from the inflated layout, in the same
   * order as the fields, so adding or removing a view means changing this parameter list together
   * with every caller.
   */
  protected BizWordsActivityLearningSettingV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCollinsShowQuestion, ImageView ivHandQuestion,
      ImageView ivMobileNetAudioCacheQuestion, ImageView ivStudyOrderQuestion,
      LinearLayout layoutExtContentSetting, LinearLayout layoutFontSize,
      LinearLayout layoutHomeStudyMode, View lineHomeStudyMode, LinearLayout llFontStyle,
      WordsRadioGroup radioGroupAudioType, WordsRadioGroup radioGroupCollinsDict,
      WordsRadioGroup radioGroupFontSize, WordsRadioGroup radioGroupFontStyle,
      WordsRadioGroup radioGroupHomeStudyMode, WordsRadioGroup radioGroupSpellMode,
      WordsRadioGroup radioGroupStudyMode, WordsRadioGroup radioGroupStudyOrder,
      WordsRadioGroup radioGroupUiMode, WordsRadioItem radioItemAudioTypeUk,
      WordsRadioItem radioItemAudioTypeUs, WordsRadioItem radioItemCollinsDictCnEn,
      WordsRadioItem radioItemCollinsDictEn, WordsRadioItem radioItemFontSizeBig,
      WordsRadioItem radioItemFontSizeNormal, WordsRadioItem radioItemFontStyleDefault,
      WordsRadioItem radioItemFontStyleExam, WordsRadioItem radioItemHomeStudyPgMode,
      WordsRadioItem radioItemHomeStudyStandardMode, WordsRadioItem radioItemSingleHandMode,
      WordsRadioItem radioItemSpellExample, WordsRadioItem radioItemSpellWord,
      WordsRadioItem radioItemStudyOrderMix, WordsRadioItem radioItemStudyOrderNew,
      WordsRadioItem radioItemStudyOrderReview, WordsRadioItem radioItemStudyRead,
      WordsRadioItem radioItemStudySpell, WordsRadioItem radioItemUiBothHandsMode,
      WordsRadioItem radioItemUiNewMode, WordsSwitch switchCollinsShow,
      WordsSwitch switchExampleAutoPlay, WordsSwitch switchMobileNetAudioCache,
      WordsSwitch switchWordAutoPlay, TextCircleProgressView tcpDownloadProgress,
      Toolbar toolbarWhite, TextView tvLearnOrder, View vFontSizeBottom, View vFontStyle,
      BookLearningSettingView viewBookSetting) {
    // The base class records the binding component, the root view and _localFieldCount, which it
    // uses to size its observers for the layout's observable fields; the view fields are assigned
    // only after the base is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollinsShowQuestion = ivCollinsShowQuestion;
    this.ivHandQuestion = ivHandQuestion;
    this.ivMobileNetAudioCacheQuestion = ivMobileNetAudioCacheQuestion;
    this.ivStudyOrderQuestion = ivStudyOrderQuestion;
    this.layoutExtContentSetting = layoutExtContentSetting;
    this.layoutFontSize = layoutFontSize;
    this.layoutHomeStudyMode = layoutHomeStudyMode;
    this.lineHomeStudyMode = lineHomeStudyMode;
    this.llFontStyle = llFontStyle;
    this.radioGroupAudioType = radioGroupAudioType;
    this.radioGroupCollinsDict = radioGroupCollinsDict;
    this.radioGroupFontSize = radioGroupFontSize;
    this.radioGroupFontStyle = radioGroupFontStyle;
    this.radioGroupHomeStudyMode = radioGroupHomeStudyMode;
    this.radioGroupSpellMode = radioGroupSpellMode;
    this.radioGroupStudyMode = radioGroupStudyMode;
    this.radioGroupStudyOrder = radioGroupStudyOrder;
    this.radioGroupUiMode = radioGroupUiMode;
    this.radioItemAudioTypeUk = radioItemAudioTypeUk;
    this.radioItemAudioTypeUs = radioItemAudioTypeUs;
    this.radioItemCollinsDictCnEn = radioItemCollinsDictCnEn;
    this.radioItemCollinsDictEn = radioItemCollinsDictEn;
    this.radioItemFontSizeBig = radioItemFontSizeBig;
    this.radioItemFontSizeNormal = radioItemFontSizeNormal;
    this.radioItemFontStyleDefault = radioItemFontStyleDefault;
    this.radioItemFontStyleExam = radioItemFontStyleExam;
    this.radioItemHomeStudyPgMode = radioItemHomeStudyPgMode;
    this.radioItemHomeStudyStandardMode = radioItemHomeStudyStandardMode;
    this.radioItemSingleHandMode = radioItemSingleHandMode;
    this.radioItemSpellExample = radioItemSpellExample;
    this.radioItemSpellWord = radioItemSpellWord;
    this.radioItemStudyOrderMix = radioItemStudyOrderMix;
    this.radioItemStudyOrderNew = radioItemStudyOrderNew;
    this.radioItemStudyOrderReview = radioItemStudyOrderReview;
    this.radioItemStudyRead = radioItemStudyRead;
    this.radioItemStudySpell = radioItemStudySpell;
    this.radioItemUiBothHandsMode = radioItemUiBothHandsMode;
    this.radioItemUiNewMode = radioItemUiNewMode;
    this.switchCollinsShow = switchCollinsShow;
    this.switchExampleAutoPlay = switchExampleAutoPlay;
    this.switchMobileNetAudioCache = switchMobileNetAudioCache;
    this.switchWordAutoPlay = switchWordAutoPlay;
    this.tcpDownloadProgress = tcpDownloadProgress;
    this.toolbarWhite = toolbarWhite;
    this.tvLearnOrder = tvLearnOrder;
    this.vFontSizeBottom = vFontSizeBottom;
    this.vFontStyle = vFontStyle;
    this.viewBookSetting = viewBookSetting;
  }

  /**
   * This setter is implemented by the concrete subclass, and the annotation allows null, which
   * getClick will then return.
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
   * This is the usual entry point: as with LayoutInflater, root supplies layout parameters and,
   * when attachToRoot is true, also receives the inflated view; the default binding component from
   * DataBindingUtil is filled in.
   */
  @NonNull
  public static BizWordsActivityLearningSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root view has no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BizWordsActivityLearningSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static BizWordsActivityLearningSettingV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the binding component explicitly; the non-deprecated ones above
   * delegate here with DataBindingUtil's default component.
   */
  @Deprecated
  @NonNull
  public static BizWordsActivityLearningSettingV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and is typed as returning
    // ViewDataBinding, hence the cast to this class.
    return (BizWordsActivityLearningSettingV2Binding)ViewDataBinding.inflateInternal(inflater, WordsLayoutIds.biz_words_activity_learning_setting_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BizWordsActivityLearningSettingV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attaching turned off.
    return (BizWordsActivityLearningSettingV2Binding)ViewDataBinding.inflateInternal(inflater, WordsLayoutIds.biz_words_activity_learning_setting_v2, null, false, component);
  }

  @Deprecated
  public static BizWordsActivityLearningSettingV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The argument order differs from inflateInternal: ViewDataBinding.bind takes the component
    // first, then the view and the layout id.
    return (BizWordsActivityLearningSettingV2Binding)ViewDataBinding.bind(component, view, WordsLayoutIds.biz_words_activity_learning_setting_v2);
  }
}
