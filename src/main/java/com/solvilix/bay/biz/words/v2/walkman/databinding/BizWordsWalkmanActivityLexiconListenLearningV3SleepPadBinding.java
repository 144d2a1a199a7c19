/*
 * Binds the views of one inflated screen layout to typed, final fields so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which finds each
 * required child by its id from WalkmanViewIds, checks it for null, and only then calls the
 * private constructor. The root must be a ConstraintLayout, and it is exposed twice: through
 * getRoot and through the llWrapper field. Once built, the binding only holds references and does
 * no further work, while a missing child stops construction with an exception that names the
 * absent id.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding has passed bind's null checks.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as llWrapper, since bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned. Its declared
   * type matches the type bind requested from findChildViewById, so a layout whose view with the
   * same id has another class fails inside bind rather than later.
   */
  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout exampleContainer;

  @NonNull
  public final LinearLayout exampleContent;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout listenContent;

  @NonNull
  public final FrameLayout listenModeDes;

  @NonNull
  public final ShadowLayout listenWordsIpaCover;

  @NonNull
  public final LinearLayout llPlayerControl;

  @NonNull
  public final LinearLayout llTipWrapper;

  /**
   * This field does not hold a child. bind fills it with the root itself, so llWrapper ==
   * getRoot() always holds, and changing either one's type means changing both.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final LinearLayout senseWrapper1;

  @NonNull
  public final LinearLayout senseWrapper2;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvExampleSource;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvListenMode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPos1;

  @NonNull
  public final TextView tvPos2;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final TextView tvShield;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVocabType;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final View viewDarkShadow;

  /**
   * Only stores the references it is given; it does no lookups or validation of its own and relies
   * on bind to have rejected nulls.
   */
  private BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding(
      @NonNull ConstraintLayout rootView, @NonNull ScrollView contentContainer,
      @NonNull LinearLayout exampleContainer, @NonNull LinearLayout exampleContent,
      @NonNull ImageView ivExample, @NonNull ImageView ivNext, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPre, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout listenContent, @NonNull FrameLayout listenModeDes,
      @NonNull ShadowLayout listenWordsIpaCover, @NonNull LinearLayout llPlayerControl,
      @NonNull LinearLayout llTipWrapper, @NonNull ConstraintLayout llWrapper,
      @NonNull LinearLayout senseWrapper1, @NonNull LinearLayout senseWrapper2,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvExampleSource, @NonNull TextView tvIpa, @NonNull TextView tvListenMode,
      @NonNull TextView tvMore, @NonNull TextView tvPos1, @NonNull TextView tvPos2,
      @NonNull TextView tvProgress, @NonNull TextView tvReportError, @NonNull TextView tvScene,
      @NonNull TextView tvSense1, @NonNull TextView tvSense2, @NonNull TextView tvShield,
      @NonNull TextView tvTimer, @NonNull TextView tvVocabType, @NonNull AppCompatTextView tvWord,
      @NonNull View viewDarkShadow) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.exampleContainer = exampleContainer;
    this.exampleContent = exampleContent;
    this.ivExample = ivExample;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.layoutContent = layoutContent;
    this.listenContent = listenContent;
    this.listenModeDes = listenModeDes;
    this.listenWordsIpaCover = listenWordsIpaCover;
    this.llPlayerControl = llPlayerControl;
    this.llTipWrapper = llTipWrapper;
    this.llWrapper = llWrapper;
    this.senseWrapper1 = senseWrapper1;
    this.senseWrapper2 = senseWrapper2;
    this.toolbarWhite = toolbarWhite;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleSource = tvExampleSource;
    this.tvIpa = tvIpa;
    this.tvListenMode = tvListenMode;
    this.tvMore = tvMore;
    this.tvPos1 = tvPos1;
    this.tvPos2 = tvPos2;
    this.tvProgress = tvProgress;
    this.tvReportError = tvReportError;
    this.tvScene = tvScene;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvShield = tvShield;
    this.tvTimer = tvTimer;
    this.tvVocabType = tvVocabType;
    this.tvWord = tvWord;
    this.viewDarkShadow = viewDarkShadow;
  }

  /**
   * Returns the narrowed ConstraintLayout type instead of plain View, which ViewBinding's
   * covariant getRoot allows, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root with no parent. Because the parent is null, the LayoutInflater has
   * no parent from which to build LayoutParams, so layout attributes declared on the root element
   * are not applied until something adds the view to a parent.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, supplies LayoutParams
   * for the root even when attachToParent is false.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // instead of the parent. That keeps the value passed to bind a ConstraintLayout, which the
    // casts in bind require.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_v3_sleep_pad, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent throws NullPointerException at addView before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in the fixed order below and stops at the first one it cannot
   * find, so later ids are never checked in that call. Only the first missing view is reported,
   * and fixing it may uncover the next one on the following run.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // The labeled block acts as a single failure exit: any break skips the constructor call and
    // falls through to the exception below with id still holding the value that failed.
    missingId: {
      id = WalkmanViewIds.content_container;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id. Its generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here instead of taking the break.
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = WalkmanViewIds.example_container;
      LinearLayout exampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (exampleContainer == null) {
        break missingId;
      }

      id = WalkmanViewIds.example_content;
      LinearLayout exampleContent = ViewBindings.findChildViewById(rootView, id);
      if (exampleContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_content;
      FrameLayout listenContent = ViewBindings.findChildViewById(rootView, id);
      if (listenContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_mode_des;
      FrameLayout listenModeDes = ViewBindings.findChildViewById(rootView, id);
      if (listenModeDes == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_words_ipa_cover;
      ShadowLayout listenWordsIpaCover = ViewBindings.findChildViewById(rootView, id);
      if (listenWordsIpaCover == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player_control;
      LinearLayout llPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerControl == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_tip_wrapper;
      LinearLayout llTipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llTipWrapper == null) {
        break missingId;
      }

      // No lookup is made for llWrapper, so id is not updated here. The cast throws
      // ClassCastException when the root is not a ConstraintLayout, and it happens before
      // senseWrapper1 is looked up.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = WalkmanViewIds.sense_wrapper_1;
      LinearLayout senseWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.sense_wrapper_2;
      LinearLayout senseWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_source;
      TextView tvExampleSource = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSource == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_listen_mode;
      TextView tvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_pos_1;
      TextView tvPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPos1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_pos_2;
      TextView tvPos2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPos2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_report_error;
      TextView tvReportError = ViewBindings.findChildViewById(rootView, id);
      if (tvReportError == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_sense_1;
      TextView tvSense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_sense_2;
      TextView tvSense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_shield;
      TextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_vocab_type;
      TextView tvVocabType = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabType == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_dark_shadow;
      View viewDarkShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDarkShadow == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. rootView is cast again for the root
      // field, giving the same object that llWrapper already holds.
      return new BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding((ConstraintLayout) rootView, contentContainer, exampleContainer, exampleContent, ivExample, ivNext, ivPlayer, ivPre, layoutContent, listenContent, listenModeDes, listenWordsIpaCover, llPlayerControl, llTipWrapper, llWrapper, senseWrapper1, senseWrapper2, toolbarWhite, tvExampleCn, tvExampleEn, tvExampleSource, tvIpa, tvListenMode, tvMore, tvPos1, tvPos2, tvProgress, tvReportError, tvScene, tvSense1, tvSense2, tvShield, tvTimer, tvVocabType, tvWord, viewDarkShadow);
    }
    // Converts the numeric id back to its resource name in the package:type/entry form for the
    // message. For example, if tv_timer is the first view not found, id still equals
    // WalkmanViewIds.tv_timer and the name ends in id/tv_timer. getResourceName throws
    // Resources.NotFoundException instead if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing view fails at bind time with a readable id, not later
    // at whatever line first touches a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
