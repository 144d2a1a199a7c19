/*
 * Binds the learning-settings screen layout to typed view references. inflate builds the view tree
 * from WordsLayoutIds.biz_words_activity_learning_setting and hands its root to bind, which looks
 * up each required child by its WordsViewIds id and casts it to the field's declared type. The
 * lookups run in a fixed order, and the first one that returns null stops the search. So bind
 * either returns a binding with every field set or throws an exception naming that one missing id.
 * Once built, the object holds nothing but these final references, and getRoot returns the same
 * root each time.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference for each required view of the layout, plus the root. No field is
 * reassigned after construction, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class BizWordsActivityLearningSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires. Its type
   * comes from the cast at the end of bind, so the layout's root element must be a
   * LinearLayoutCompat or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The containers are found by bind under the ll_ ids. If a layout element has a different class
   * from its field, the cast in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final LinearLayoutCompat llAudioType;

  @NonNull
  public final LinearLayoutCompat llAutoPlay;

  @NonNull
  public final LinearLayoutCompat llBigFontSize;

  /**
   * Declared as LinearLayout, not LinearLayoutCompat like its neighbours, to match its cast in
   * bind. Changing this element's class in the layout means changing the field, the constructor
   * parameter and the cast together.
   */
  @NonNull
  public final LinearLayout llCollinsDict;

  @NonNull
  public final LinearLayoutCompat llCollinsShow;

  @NonNull
  public final LinearLayoutCompat llCollinsShowContent;

  @NonNull
  public final LinearLayoutCompat llDarkMode;

  @NonNull
  public final LinearLayoutCompat llEnableSwipe;

  @NonNull
  public final LinearLayoutCompat llEnableSwipeContent;

  @NonNull
  public final LinearLayoutCompat llExampleAutoPlay;

  /**
   * Also a plain LinearLayout, the second of two such fields. The same rule holds: field type,
   * parameter and cast in bind must agree with the layout element.
   */
  @NonNull
  public final LinearLayout llExtContentSetting;

  @NonNull
  public final LinearLayoutCompat llFontStyle;

  @NonNull
  public final LinearLayoutCompat llHomeStudyMode;

  @NonNull
  public final LinearLayoutCompat llLearnBtnMode;

  @NonNull
  public final LinearLayoutCompat llLearnOrder;

  @NonNull
  public final LinearLayoutCompat llMore;

  @NonNull
  public final LinearLayoutCompat llNotice;

  @NonNull
  public final LinearLayoutCompat llSpellContent;

  @NonNull
  public final LinearLayoutCompat llSpellMode;

  /**
   * The six WordsSwitch fields are cast from the switch_ ids. bind only finds them and sets no
   * listener or checked state on them.
   */
  @NonNull
  public final WordsSwitch switchAutoPlay;

  @NonNull
  public final WordsSwitch switchBigFontSize;

  @NonNull
  public final WordsSwitch switchCollinsShow;

  @NonNull
  public final WordsSwitch switchEnableSwipe;

  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchSpellMode;

  /**
   * Looked up by toolbar_white like any other child. bind does not install it as an action bar or
   * change it in any way.
   */
  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * The text views are split between AppCompatTextView and plain TextView. Each field's type
   * mirrors its cast in bind, so a mismatch with the layout element fails at bind time, not at
   * compile time.
   */
  @NonNull
  public final AppCompatTextView tvAppletContent;

  @NonNull
  public final TextView tvAudioType;

  @NonNull
  public final TextView tvAudioTypeContent;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final AppCompatTextView tvCollinsDict;

  @NonNull
  public final AppCompatTextView tvCollinsDictContent;

  @NonNull
  public final AppCompatTextView tvCollinsShow;

  @NonNull
  public final AppCompatTextView tvCollinsShowContent;

  @NonNull
  public final AppCompatTextView tvDarkMode;

  @NonNull
  public final AppCompatTextView tvDarkModeContent;

  @NonNull
  public final TextView tvEnableSwipeContent;

  @NonNull
  public final TextView tvEnableSwipeTip;

  @NonNull
  public final TextView tvExampleAutoPlay;

  @NonNull
  public final TextView tvFontStyle;

  @NonNull
  public final TextView tvFontStyleContent;

  @NonNull
  public final TextView tvHomeStudyMode;

  @NonNull
  public final TextView tvHomeStudyModeContent;

  @NonNull
  public final AppCompatTextView tvLearnBtnMode;

  @NonNull
  public final TextView tvLearnBtnModeContent;

  @NonNull
  public final TextView tvLearnOrder;

  @NonNull
  public final TextView tvLearnOrderContent;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final TextView tvSpell;

  @NonNull
  public final TextView tvSpellContent;

  @NonNull
  public final TextView tvSpellMode;

  private BizWordsActivityLearningSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAudioType, @NonNull LinearLayoutCompat llAutoPlay,
      @NonNull LinearLayoutCompat llBigFontSize, @NonNull LinearLayout llCollinsDict,
      @NonNull LinearLayoutCompat llCollinsShow, @NonNull LinearLayoutCompat llCollinsShowContent,
      @NonNull LinearLayoutCompat llDarkMode, @NonNull LinearLayoutCompat llEnableSwipe,
      @NonNull LinearLayoutCompat llEnableSwipeContent,
      @NonNull LinearLayoutCompat llExampleAutoPlay, @NonNull LinearLayout llExtContentSetting,
      @NonNull LinearLayoutCompat llFontStyle, @NonNull LinearLayoutCompat llHomeStudyMode,
      @NonNull LinearLayoutCompat llLearnBtnMode, @NonNull LinearLayoutCompat llLearnOrder,
      @NonNull LinearLayoutCompat llMore, @NonNull LinearLayoutCompat llNotice,
      @NonNull LinearLayoutCompat llSpellContent, @NonNull LinearLayoutCompat llSpellMode,
      @NonNull WordsSwitch switchAutoPlay, @NonNull WordsSwitch switchBigFontSize,
      @NonNull WordsSwitch switchCollinsShow, @NonNull WordsSwitch switchEnableSwipe,
      @NonNull WordsSwitch switchExampleAutoPlay, @NonNull WordsSwitch switchSpellMode,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvAppletContent,
      @NonNull TextView tvAudioType, @NonNull TextView tvAudioTypeContent,
      @NonNull TextView tvAutoPlay, @NonNull AppCompatTextView tvCollinsDict,
      @NonNull AppCompatTextView tvCollinsDictContent, @NonNull AppCompatTextView tvCollinsShow,
      @NonNull AppCompatTextView tvCollinsShowContent, @NonNull AppCompatTextView tvDarkMode,
      @NonNull AppCompatTextView tvDarkModeContent, @NonNull TextView tvEnableSwipeContent,
      @NonNull TextView tvEnableSwipeTip, @NonNull TextView tvExampleAutoPlay,
      @NonNull TextView tvFontStyle, @NonNull TextView tvFontStyleContent,
      @NonNull TextView tvHomeStudyMode, @NonNull TextView tvHomeStudyModeContent,
      @NonNull AppCompatTextView tvLearnBtnMode, @NonNull TextView tvLearnBtnModeContent,
      @NonNull TextView tvLearnOrder, @NonNull TextView tvLearnOrderContent,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvNotice,
      @NonNull TextView tvSpell, @NonNull TextView tvSpellContent, @NonNull TextView tvSpellMode) {
    // These are plain reference assignments. The fields point at the live views under rootView, so
    // any change made through a field shows in that tree.
    this.rootView = rootView;
    this.llAudioType = llAudioType;
    this.llAutoPlay = llAutoPlay;
    this.llBigFontSize = llBigFontSize;
    this.llCollinsDict = llCollinsDict;
    this.llCollinsShow = llCollinsShow;
    this.llCollinsShowContent = llCollinsShowContent;
    this.llDarkMode = llDarkMode;
    this.llEnableSwipe = llEnableSwipe;
    this.llEnableSwipeContent = llEnableSwipeContent;
    this.llExampleAutoPlay = llExampleAutoPlay;
    this.llExtContentSetting = llExtContentSetting;
    this.llFontStyle = llFontStyle;
    this.llHomeStudyMode = llHomeStudyMode;
    this.llLearnBtnMode = llLearnBtnMode;
    this.llLearnOrder = llLearnOrder;
    this.llMore = llMore;
    this.llNotice = llNotice;
    this.llSpellContent = llSpellContent;
    this.llSpellMode = llSpellMode;
    this.switchAutoPlay = switchAutoPlay;
    this.switchBigFontSize = switchBigFontSize;
    this.switchCollinsShow = switchCollinsShow;
    this.switchEnableSwipe = switchEnableSwipe;
    this.switchExampleAutoPlay = switchExampleAutoPlay;
    this.switchSpellMode = switchSpellMode;
    this.toolbarWhite = toolbarWhite;
    this.tvAppletContent = tvAppletContent;
    this.tvAudioType = tvAudioType;
    this.tvAudioTypeContent = tvAudioTypeContent;
    this.tvAutoPlay = tvAutoPlay;
    this.tvCollinsDict = tvCollinsDict;
    this.tvCollinsDictContent = tvCollinsDictContent;
    this.tvCollinsShow = tvCollinsShow;
    this.tvCollinsShowContent = tvCollinsShowContent;
    this.tvDarkMode = tvDarkMode;
    this.tvDarkModeContent = tvDarkModeContent;
    this.tvEnableSwipeContent = tvEnableSwipeContent;
    this.tvEnableSwipeTip = tvEnableSwipeTip;
    this.tvExampleAutoPlay = tvExampleAutoPlay;
    this.tvFontStyle = tvFontStyle;
    this.tvFontStyleContent = tvFontStyleContent;
    this.tvHomeStudyMode = tvHomeStudyMode;
    this.tvHomeStudyModeContent = tvHomeStudyModeContent;
    this.tvLearnBtnMode = tvLearnBtnMode;
    this.tvLearnBtnModeContent = tvLearnBtnModeContent;
    this.tvLearnOrder = tvLearnOrder;
    this.tvLearnOrderContent = tvLearnOrderContent;
    this.tvMore = tvMore;
    this.tvNotice = tvNotice;
    this.tvSpell = tvSpell;
    this.tvSpellContent = tvSpellContent;
    this.tvSpellMode = tvSpellMode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the exact object bind received, already known to be a LinearLayoutCompat by the cast
    // made there.
    return rootView;
  }

  @NonNull
  public static BizWordsActivityLearningSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The returned root is detached and was inflated without a
    // parent to supply layout params, so the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLearningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. LayoutInflater then returns
    // the layout's own root rather than the parent, and bind needs that root. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_setting, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayoutCompat holding every listed id, not only
   * one made by inflate. The lookups read the tree and do not change it.
   */
  @NonNull
  public static BizWordsActivityLearningSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A labelled block used as a single exit. Each failed lookup breaks out with id still holding
    // the id that failed, and success returns from inside the block. So the code after the block
    // runs only on failure.
    missingId: {
      id = WordsViewIds.ll_audio_type;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches. A match of the wrong class is not null, so the cast throws ClassCastException
      // instead.
      LinearLayoutCompat llAudioType = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAudioType == null) {
        break missingId;
      }

      // Every lookup repeats the same three steps: record the id, find and cast, break on null.
      // Recording the id before the lookup is what lets the throw name it.
      id = WordsViewIds.ll_auto_play;
      LinearLayoutCompat llAutoPlay = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.ll_big_font_size;
      LinearLayoutCompat llBigFontSize = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBigFontSize == null) {
        break missingId;
      }

      id = WordsViewIds.ll_collins_dict;
      // The cast is to LinearLayout to match the field, so the layout's ll_collins_dict element
      // must be a LinearLayout or a subclass of it.
      LinearLayout llCollinsDict = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCollinsDict == null) {
        break missingId;
      }

      id = WordsViewIds.ll_collins_show;
      LinearLayoutCompat llCollinsShow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCollinsShow == null) {
        break missingId;
      }

      id = WordsViewIds.ll_collins_show_content;
      LinearLayoutCompat llCollinsShowContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCollinsShowContent == null) {
        break missingId;
      }

      id = WordsViewIds.ll_dark_mode;
      LinearLayoutCompat llDarkMode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDarkMode == null) {
        break missingId;
      }

      id = WordsViewIds.ll_enable_swipe;
      LinearLayoutCompat llEnableSwipe = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEnableSwipe == null) {
        break missingId;
      }

      id = WordsViewIds.ll_enable_swipe_content;
      LinearLayoutCompat llEnableSwipeContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEnableSwipeContent == null) {
        break missingId;
      }

      id = WordsViewIds.ll_example_auto_play;
      LinearLayoutCompat llExampleAutoPlay = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llExampleAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.ll_ext_content_setting;
      LinearLayout llExtContentSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExtContentSetting == null) {
        break missingId;
      }

      id = WordsViewIds.ll_font_style;
      LinearLayoutCompat llFontStyle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llFontStyle == null) {
        break missingId;
      }

      id = WordsViewIds.ll_home_study_mode;
      LinearLayoutCompat llHomeStudyMode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llHomeStudyMode == null) {
        break missingId;
      }

      id = WordsViewIds.ll_learn_btn_mode;
      LinearLayoutCompat llLearnBtnMode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLearnBtnMode == null) {
        break missingId;
      }

      id = WordsViewIds.ll_learn_order;
      LinearLayoutCompat llLearnOrder = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLearnOrder == null) {
        break missingId;
      }

      id = WordsViewIds.ll_more;
      LinearLayoutCompat llMore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = WordsViewIds.ll_notice;
      LinearLayoutCompat llNotice = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = WordsViewIds.ll_spell_content;
      LinearLayoutCompat llSpellContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSpellContent == null) {
        break missingId;
      }

      id = WordsViewIds.ll_spell_mode;
      LinearLayoutCompat llSpellMode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSpellMode == null) {
        break missingId;
      }

      // The switch lookups follow the containers. Order matters only for which id is reported when
      // several are missing, because the first null ends the search. For example, if
      // switch_auto_play and tv_spell are both absent, the exception names switch_auto_play.
      id = WordsViewIds.switch_auto_play;
      WordsSwitch switchAutoPlay = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.switch_big_font_size;
      WordsSwitch switchBigFontSize = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchBigFontSize == null) {
        break missingId;
      }

      id = WordsViewIds.switch_collins_show;
      WordsSwitch switchCollinsShow = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchCollinsShow == null) {
        break missingId;
      }

      id = WordsViewIds.switch_enable_swipe;
      WordsSwitch switchEnableSwipe = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSwipe == null) {
        break missingId;
      }

      id = WordsViewIds.switch_example_auto_play;
      WordsSwitch switchExampleAutoPlay = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchExampleAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.switch_spell_mode;
      WordsSwitch switchSpellMode = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchSpellMode == null) {
        break missingId;
      }

      // The single Toolbar lookup sits between the switches and the text views. Its position
      // affects nothing but the order of error reporting.
      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // From here the text views are checked. Their casts mix AppCompatTextView and TextView
      // exactly as the fields declare.
      id = WordsViewIds.tv_applet_content;
      AppCompatTextView tvAppletContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppletContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_audio_type;
      TextView tvAudioType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioType == null) {
        break missingId;
      }

      id = WordsViewIds.tv_audio_type_content;
      TextView tvAudioTypeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTypeContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_auto_play;
      TextView tvAutoPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.tv_collins_dict;
      AppCompatTextView tvCollinsDict = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollinsDict == null) {
        break missingId;
      }

      id = WordsViewIds.tv_collins_dict_content;
      AppCompatTextView tvCollinsDictContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollinsDictContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_collins_show;
      AppCompatTextView tvCollinsShow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollinsShow == null) {
        break missingId;
      }

      id = WordsViewIds.tv_collins_show_content;
      AppCompatTextView tvCollinsShowContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollinsShowContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_dark_mode;
      AppCompatTextView tvDarkMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = WordsViewIds.tv_dark_mode_content;
      AppCompatTextView tvDarkModeContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkModeContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_enable_swipe_content;
      TextView tvEnableSwipeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableSwipeContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_enable_swipe_tip;
      TextView tvEnableSwipeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnableSwipeTip == null) {
        break missingId;
      }

      id = WordsViewIds.tv_example_auto_play;
      TextView tvExampleAutoPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExampleAutoPlay == null) {
        break missingId;
      }

      id = WordsViewIds.tv_font_style;
      TextView tvFontStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontStyle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_font_style_content;
      TextView tvFontStyleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontStyleContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_home_study_mode;
      TextView tvHomeStudyMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStudyMode == null) {
        break missingId;
      }

      id = WordsViewIds.tv_home_study_mode_content;
      TextView tvHomeStudyModeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStudyModeContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_learn_btn_mode;
      AppCompatTextView tvLearnBtnMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnBtnMode == null) {
        break missingId;
      }

      id = WordsViewIds.tv_learn_btn_mode_content;
      TextView tvLearnBtnModeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnBtnModeContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_learn_order;
      TextView tvLearnOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnOrder == null) {
        break missingId;
      }

      id = WordsViewIds.tv_learn_order_content;
      TextView tvLearnOrderContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnOrderContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_more;
      AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = WordsViewIds.tv_notice;
      AppCompatTextView tvNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = WordsViewIds.tv_spell;
      TextView tvSpell = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpell == null) {
        break missingId;
      }

      id = WordsViewIds.tv_spell_content;
      TextView tvSpellContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpellContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_spell_mode;
      // This is the last of fifty-two child lookups. Passing it means every required view was
      // found.
      TextView tvSpellMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpellMode == null) {
        break missingId;
      }

      // The root is cast only here, after all the children are found. A root of the wrong type
      // therefore shows up as ClassCastException only once every child lookup has passed. The
      // arguments follow constructor order, so swapping two of the same type would compile yet
      // bind the wrong views.
      return new BizWordsActivityLearningSettingBinding((LinearLayoutCompat) rootView, llAudioType,
          llAutoPlay, llBigFontSize, llCollinsDict, llCollinsShow, llCollinsShowContent, llDarkMode,
          llEnableSwipe, llEnableSwipeContent, llExampleAutoPlay, llExtContentSetting, llFontStyle,
          llHomeStudyMode, llLearnBtnMode, llLearnOrder, llMore, llNotice, llSpellContent,
          llSpellMode, switchAutoPlay, switchBigFontSize, switchCollinsShow, switchEnableSwipe,
          switchExampleAutoPlay, switchSpellMode, toolbarWhite, tvAppletContent, tvAudioType,
          tvAudioTypeContent, tvAutoPlay, tvCollinsDict, tvCollinsDictContent, tvCollinsShow,
          tvCollinsShowContent, tvDarkMode, tvDarkModeContent, tvEnableSwipeContent, tvEnableSwipeTip,
          tvExampleAutoPlay, tvFontStyle, tvFontStyleContent, tvHomeStudyMode, tvHomeStudyModeContent,
          tvLearnBtnMode, tvLearnBtnModeContent, tvLearnOrder, tvLearnOrderContent, tvMore, tvNotice,
          tvSpell, tvSpellContent, tvSpellMode);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into a resource
    // name of the form package:type/entry, so the message names the view rather than a number. For
    // example, a missing tv_notice gives a name ending in id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the null lookup result. Nothing here catches it, so
    // it reaches whoever called bind, directly or through inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
