/*
 * Holds direct references to the views of one inflated layout, so callers reach each child through
 * a field instead of repeated id lookups. The two inflate overloads build the view tree from a
 * LayoutInflater and hand its root to bind. Bind resolves every child id under that root in a
 * fixed order and passes the results to the private constructor. Because bind is the only caller
 * of the constructor, every public field is assigned once and is non-null on any instance. The
 * root must be a ConstraintLayout, because bind casts it for both rootView and llWrapper.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot without
 * knowing which child views this layout has.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as llWrapper, since bind
   * passes the one cast root view into both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, so they cannot be reassigned
   * and point at children of the root from which this binding was made.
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

  /**
   * Typed as the project's ShadowLayout, so the layout must use that exact class, or a subclass,
   * for this id; a plain FrameLayout there would fail the typed assignment in bind.
   */
  @NonNull
  public final ShadowLayout listenWordsIpaCover;

  @NonNull
  public final LinearLayout llTipWrapper;

  /**
   * Not found by id: bind stores the root view itself here, so llWrapper == getRoot() on every
   * instance.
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
   * Private so that instances come only from bind, which has already checked each view for null;
   * the constructor itself stores the references with no checks.
   */
  private BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding(
      @NonNull ConstraintLayout rootView, @NonNull ScrollView contentContainer,
      @NonNull LinearLayout exampleContainer, @NonNull LinearLayout exampleContent,
      @NonNull ImageView ivExample, @NonNull ImageView ivNext, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPre, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout listenContent, @NonNull FrameLayout listenModeDes,
      @NonNull ShadowLayout listenWordsIpaCover, @NonNull LinearLayout llTipWrapper,
      @NonNull ConstraintLayout llWrapper, @NonNull LinearLayout senseWrapper1,
      @NonNull LinearLayout senseWrapper2, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn, @NonNull TextView tvExampleSource,
      @NonNull TextView tvIpa, @NonNull TextView tvListenMode, @NonNull TextView tvMore,
      @NonNull TextView tvPos1, @NonNull TextView tvPos2, @NonNull TextView tvProgress,
      @NonNull TextView tvReportError, @NonNull TextView tvScene, @NonNull TextView tvSense1,
      @NonNull TextView tvSense2, @NonNull TextView tvShield, @NonNull TextView tvTimer,
      @NonNull TextView tvVocabType, @NonNull AppCompatTextView tvWord, @NonNull View viewDarkShadow) {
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
   * Returns the top of the inflated tree, which is what a caller passes to setContentView or adds
   * to a container; the child fields all live beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container and the returned tree is detached until the caller adds getRoot()
   * somewhere.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout's own root rather than the parent; a
    // non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_v3_sleep, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true, parent must be
    // non-null, or addView ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding bind(
      @NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an exception.
    int id;
    // Each step writes its id into the shared local before searching, so a break tells the code
    // after this block which id failed; on success the return inside the block is reached and the
    // throw below never runs.
    missingId: {
      id = WalkmanViewIds.content_container;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches; a match of the wrong class fails at this typed assignment with a
      // ClassCastException instead of reaching the missing-id path.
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

      id = WalkmanViewIds.ll_tip_wrapper;
      LinearLayout llTipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llTipWrapper == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so a root that is not a ConstraintLayout throws
      // ClassCastException at this cast, after the earlier lookups and before the remaining ones.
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
      // Declared as AppCompatTextView, unlike the other text fields, so the view with this id must
      // be that class or a subclass, not just any TextView.
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_dark_shadow;
      // Typed as plain View, so any widget class with this id is accepted; only its absence ends
      // the lookup.
      View viewDarkShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDarkShadow == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; the root is cast again for rootView, which
      // cannot fail here because the llWrapper cast on the same object already succeeded.
      return new BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding((ConstraintLayout) rootView,
          contentContainer, exampleContainer, exampleContent, ivExample, ivNext, ivPlayer, ivPre,
          layoutContent, listenContent, listenModeDes, listenWordsIpaCover, llTipWrapper, llWrapper,
          senseWrapper1, senseWrapper2, toolbarWhite, tvExampleCn, tvExampleEn, tvExampleSource,
          tvIpa, tvListenMode, tvMore, tvPos1, tvPos2, tvProgress, tvReportError, tvScene, tvSense1,
          tvSense2, tvShield, tvTimer, tvVocabType, tvWord, viewDarkShadow);
    }
    // id still holds the value set just before the failed lookup; for example, if the layout lacks
    // tv_more, the loop of checks breaks there and the message names the tv_more resource.
    // getResourceName itself throws Resources.NotFoundException for an id the resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code that wants to recover from a layout without one of
    // these views must catch that type; the message is a fixed prefix joined to the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
