/*
 * Holds typed references to the root LinearLayout of one inflated layout and to 26 views found
 * inside it, so callers reach them without repeated lookups. Either inflate overload leads to the
 * three-argument inflate. That method inflates the layout resource and hands the root to bind,
 * which finds each view by id and passes them all to the private constructor. Because bind is the
 * only place an instance is built, and it throws as soon as a required view is absent, every field
 * of a returned binding is non-null. Instances keep no other state and do nothing after
 * construction.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

/**
 * Immutable once built: every field is final and set once, so a binding stays tied to the view
 * tree it was bound to, and a fresh tree needs a new instance from bind.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivReportError;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ImageView ivVocabBg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutShield;

  @NonNull
  public final WordsSwitch switchPlayExample;

  @NonNull
  public final WordsSwitch switchVocabSpell;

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
  public final TextView tvPlayExample;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final TextView tvVocabSpell;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view under this id must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vDividerSenseExample;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself only stores the references.
   */
  private BizWordsWalkmanActivityLexiconListenLearningBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentContainer, @NonNull ImageView ivContentBg,
      @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPre, @NonNull ImageView ivReportError, @NonNull ImageView ivShield,
      @NonNull ImageView ivTimer, @NonNull ImageView ivVocabBg, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutShield, @NonNull WordsSwitch switchPlayExample,
      @NonNull WordsSwitch switchVocabSpell, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvExampleSource, @NonNull TextView tvIpa, @NonNull TextView tvPlayExample,
      @NonNull TextView tvProgress, @NonNull TextView tvSense1, @NonNull TextView tvSense2,
      @NonNull TextView tvVocabSpell, @NonNull AppCompatTextView tvWord,
      @NonNull View vDividerSenseExample) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivContentBg = ivContentBg;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.ivReportError = ivReportError;
    this.ivShield = ivShield;
    this.ivTimer = ivTimer;
    this.ivVocabBg = ivVocabBg;
    this.layoutContent = layoutContent;
    this.layoutShield = layoutShield;
    this.switchPlayExample = switchPlayExample;
    this.switchVocabSpell = switchVocabSpell;
    this.toolbarWhite = toolbarWhite;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleSource = tvExampleSource;
    this.tvIpa = tvIpa;
    this.tvPlayExample = tvPlayExample;
    this.tvProgress = tvProgress;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvVocabSpell = tvVocabSpell;
    this.tvWord = tvWord;
    this.vDividerSenseExample = vDividerSenseExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it directly. A non-null parent with attachToParent false still supplies layout parameters to
   * the root without adding it.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs as its root view; attaching is then done by hand below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is absent the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Finds all 26 views by id under rootView and builds the binding, or throws NullPointerException
   * naming the first absent id. rootView must be a LinearLayout, because it is cast to one at the
   * end; a different root class fails with ClassCastException only after every lookup has
   * succeeded.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path;
    // id always holds the id of the lookup that just ran, so after a break it names the missing
    // view.
    missingId: {
      id = WalkmanViewIds.content_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none has this id; a view of the wrong class fails with
      // ClassCastException on this assignment instead.
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_content_bg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = WalkmanViewIds.iv_report_error;
      ImageView ivReportError = ViewBindings.findChildViewById(rootView, id);
      if (ivReportError == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_shield;
      ImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_vocab_bg;
      ImageView ivVocabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabBg == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_shield;
      LinearLayout layoutShield = ViewBindings.findChildViewById(rootView, id);
      if (layoutShield == null) {
        break missingId;
      }

      id = WalkmanViewIds.switch_play_example;
      WordsSwitch switchPlayExample = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.switch_vocab_spell;
      WordsSwitch switchVocabSpell = ViewBindings.findChildViewById(rootView, id);
      if (switchVocabSpell == null) {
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

      id = WalkmanViewIds.tv_play_example;
      TextView tvPlayExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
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

      id = WalkmanViewIds.tv_vocab_spell;
      TextView tvVocabSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabSpell == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_divider_sense_example;
      View vDividerSenseExample = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSenseExample == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so all constructor arguments are
      // non-null.
      return new BizWordsWalkmanActivityLexiconListenLearningBinding((LinearLayout) rootView,
          contentContainer, ivContentBg, ivMore, ivNext, ivPlayer, ivPre, ivReportError, ivShield,
          ivTimer, ivVocabBg, layoutContent, layoutShield, switchPlayExample, switchVocabSpell,
          toolbarWhite, tvExampleCn, tvExampleEn, tvExampleSource, tvIpa, tvPlayExample, tvProgress,
          tvSense1, tvSense2, tvVocabSpell, tvWord, vDividerSenseExample);
    }
    // Turns the numeric id of the failed lookup into its resource name so the message shows which
    // view is absent; for example, if layout_shield is not found, the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
