/*
 * Inflates one layout resource and turns its child views into typed, final fields that callers
 * read instead of searching the view tree themselves. Both inflate overloads end in bind, which
 * looks each id up under the root. Only bind calls the private constructor, so a binding never
 * exists with a required view absent. The first absent required id stops bind with a
 * NullPointerException naming that id. The iv_close lookup is the one exception and may leave
 * ivClose null. Nothing changes after construction: every field is final and the class keeps no
 * other state.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * Implements ViewBinding so that code written against that interface can take an instance and
 * reach the root through getRoot. An instance is only a holder of view references: it adds no
 * listeners and sets no state on the views it keeps.
 */
public final class BizWordsWalkmanNiceDialogMoreBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field allowed to be null, because bind stores the result of the iv_close lookup
   * without checking it; read it with a null check, since a layout that lacks that id still
   * produces a binding.
   */
  @Nullable
  public final AppCompatImageView ivClose;

  /**
   * This field and the three ImageView fields after it are non-null once a binding exists, because
   * bind throws before construction when any of their ids is missing.
   */
  @NonNull
  public final ImageView ivPlayExample;

  @NonNull
  public final ImageView ivPlaySense;

  @NonNull
  public final ImageView ivPlaySpell;

  @NonNull
  public final ImageView ivPlayWords;

  /**
   * The BorderLayout fields from here on keep the same non-null guarantee; this binding only
   * stores the references it finds and does not configure them.
   */
  @NonNull
  public final BorderLayout layoutInterval2Second;

  @NonNull
  public final BorderLayout layoutInterval4Second;

  @NonNull
  public final BorderLayout layoutInterval8Second;

  @NonNull
  public final BorderLayout layoutNotAutoPlay;

  @NonNull
  public final BorderLayout layoutRepeatCount1;

  @NonNull
  public final BorderLayout layoutRepeatCount2;

  @NonNull
  public final BorderLayout layoutRepeatCount3;

  @NonNull
  public final BorderLayout layoutSpeed100x;

  @NonNull
  public final BorderLayout layoutSpeed125x;

  @NonNull
  public final BorderLayout layoutSpeed150x;

  @NonNull
  public final BorderLayout layoutSpeed70x;

  /**
   * As with every field, the declared type must match the class of the view that carries the id.
   * findChildViewById is generic, so its result is cast at the assignment in bind, and a mismatch
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout llHideScene;

  @NonNull
  public final LinearLayout llHideWords;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llPlayContent;

  @NonNull
  public final LinearLayout llPlayExample;

  @NonNull
  public final LinearLayout llPlaySense;

  @NonNull
  public final LinearLayout llPlaySpell;

  @NonNull
  public final LinearLayout llPlayWords;

  @NonNull
  public final LinearLayout llPrepareWrite;

  @NonNull
  public final LinearLayout llRepeatCount;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTimerContent;

  /**
   * The TextView fields form the largest group. Because they all share one type, only the position
   * of each constructor argument ties a field to its own id, so swapping two arguments compiles
   * cleanly but binds the wrong text view.
   */
  @NonNull
  public final TextView tvHideScene;

  @NonNull
  public final TextView tvHideWords;

  @NonNull
  public final TextView tvInterval2Second;

  @NonNull
  public final TextView tvInterval4Second;

  @NonNull
  public final TextView tvInterval8Second;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvNoPaper;

  @NonNull
  public final TextView tvNotAutoPlay;

  @NonNull
  public final TextView tvPlayContent;

  @NonNull
  public final TextView tvPlayExample;

  @NonNull
  public final TextView tvPlaySense;

  @NonNull
  public final TextView tvPlaySpell;

  @NonNull
  public final TextView tvPlayWords;

  @NonNull
  public final TextView tvPrepareWrite;

  @NonNull
  public final TextView tvRepeatCount1;

  @NonNull
  public final TextView tvRepeatCount2;

  @NonNull
  public final TextView tvRepeatCount3;

  @NonNull
  public final TextView tvRepeatCountTitle;

  @NonNull
  public final TextView tvShowScene;

  @NonNull
  public final TextView tvShowWords;

  @NonNull
  public final TextView tvSpeed100x;

  @NonNull
  public final TextView tvSpeed125x;

  @NonNull
  public final TextView tvSpeed150x;

  @NonNull
  public final TextView tvSpeed70x;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvTimer15;

  @NonNull
  public final TextView tvTimer30;

  @NonNull
  public final TextView tvTimer45;

  @NonNull
  public final TextView tvTimer60;

  @NonNull
  public final TextView tvTimerClose;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so this id may sit on a view of any class without a cast failure; only
   * its presence is required.
   */
  @NonNull
  public final View viewMarginSplit;

  /**
   * Private so that bind is the single way in, which keeps the non-null guarantees of the required
   * fields. Parameters are positional and must stay in the same order as the argument list in
   * bind.
   */
  private BizWordsWalkmanNiceDialogMoreBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView ivClose, @NonNull ImageView ivPlayExample,
      @NonNull ImageView ivPlaySense, @NonNull ImageView ivPlaySpell,
      @NonNull ImageView ivPlayWords, @NonNull BorderLayout layoutInterval2Second,
      @NonNull BorderLayout layoutInterval4Second, @NonNull BorderLayout layoutInterval8Second,
      @NonNull BorderLayout layoutNotAutoPlay, @NonNull BorderLayout layoutRepeatCount1,
      @NonNull BorderLayout layoutRepeatCount2, @NonNull BorderLayout layoutRepeatCount3,
      @NonNull BorderLayout layoutSpeed100x, @NonNull BorderLayout layoutSpeed125x,
      @NonNull BorderLayout layoutSpeed150x, @NonNull BorderLayout layoutSpeed70x,
      @NonNull LinearLayout llHideScene, @NonNull LinearLayout llHideWords,
      @NonNull LinearLayout llInterval, @NonNull LinearLayout llPlayContent,
      @NonNull LinearLayout llPlayExample, @NonNull LinearLayout llPlaySense,
      @NonNull LinearLayout llPlaySpell, @NonNull LinearLayout llPlayWords,
      @NonNull LinearLayout llPrepareWrite, @NonNull LinearLayout llRepeatCount,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llTimerContent,
      @NonNull TextView tvHideScene, @NonNull TextView tvHideWords,
      @NonNull TextView tvInterval2Second, @NonNull TextView tvInterval4Second,
      @NonNull TextView tvInterval8Second, @NonNull TextView tvIntervalTitle,
      @NonNull TextView tvNoPaper, @NonNull TextView tvNotAutoPlay,
      @NonNull TextView tvPlayContent, @NonNull TextView tvPlayExample,
      @NonNull TextView tvPlaySense, @NonNull TextView tvPlaySpell, @NonNull TextView tvPlayWords,
      @NonNull TextView tvPrepareWrite, @NonNull TextView tvRepeatCount1,
      @NonNull TextView tvRepeatCount2, @NonNull TextView tvRepeatCount3,
      @NonNull TextView tvRepeatCountTitle, @NonNull TextView tvShowScene,
      @NonNull TextView tvShowWords, @NonNull TextView tvSpeed100x, @NonNull TextView tvSpeed125x,
      @NonNull TextView tvSpeed150x, @NonNull TextView tvSpeed70x, @NonNull TextView tvSpeedTitle,
      @NonNull TextView tvTimer15, @NonNull TextView tvTimer30, @NonNull TextView tvTimer45,
      @NonNull TextView tvTimer60, @NonNull TextView tvTimerClose, @NonNull TextView tvTimerTitle,
      @NonNull TextView tvTitle, @NonNull View viewMarginSplit) {
    // Assignments only: the @NonNull and @Nullable marks are not checked at run time, so the
    // constructor relies on bind having rejected null for every required view before calling it.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlayExample = ivPlayExample;
    this.ivPlaySense = ivPlaySense;
    this.ivPlaySpell = ivPlaySpell;
    this.ivPlayWords = ivPlayWords;
    this.layoutInterval2Second = layoutInterval2Second;
    this.layoutInterval4Second = layoutInterval4Second;
    this.layoutInterval8Second = layoutInterval8Second;
    this.layoutNotAutoPlay = layoutNotAutoPlay;
    this.layoutRepeatCount1 = layoutRepeatCount1;
    this.layoutRepeatCount2 = layoutRepeatCount2;
    this.layoutRepeatCount3 = layoutRepeatCount3;
    this.layoutSpeed100x = layoutSpeed100x;
    this.layoutSpeed125x = layoutSpeed125x;
    this.layoutSpeed150x = layoutSpeed150x;
    this.layoutSpeed70x = layoutSpeed70x;
    this.llHideScene = llHideScene;
    this.llHideWords = llHideWords;
    this.llInterval = llInterval;
    this.llPlayContent = llPlayContent;
    this.llPlayExample = llPlayExample;
    this.llPlaySense = llPlaySense;
    this.llPlaySpell = llPlaySpell;
    this.llPlayWords = llPlayWords;
    this.llPrepareWrite = llPrepareWrite;
    this.llRepeatCount = llRepeatCount;
    this.llSpeed = llSpeed;
    this.llTimerContent = llTimerContent;
    this.tvHideScene = tvHideScene;
    this.tvHideWords = tvHideWords;
    this.tvInterval2Second = tvInterval2Second;
    this.tvInterval4Second = tvInterval4Second;
    this.tvInterval8Second = tvInterval8Second;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvNoPaper = tvNoPaper;
    this.tvNotAutoPlay = tvNotAutoPlay;
    this.tvPlayContent = tvPlayContent;
    this.tvPlayExample = tvPlayExample;
    this.tvPlaySense = tvPlaySense;
    this.tvPlaySpell = tvPlaySpell;
    this.tvPlayWords = tvPlayWords;
    this.tvPrepareWrite = tvPrepareWrite;
    this.tvRepeatCount1 = tvRepeatCount1;
    this.tvRepeatCount2 = tvRepeatCount2;
    this.tvRepeatCount3 = tvRepeatCount3;
    this.tvRepeatCountTitle = tvRepeatCountTitle;
    this.tvShowScene = tvShowScene;
    this.tvShowWords = tvShowWords;
    this.tvSpeed100x = tvSpeed100x;
    this.tvSpeed125x = tvSpeed125x;
    this.tvSpeed150x = tvSpeed150x;
    this.tvSpeed70x = tvSpeed70x;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvTimer15 = tvTimer15;
    this.tvTimer30 = tvTimer30;
    this.tvTimer45 = tvTimer45;
    this.tvTimer60 = tvTimer60;
    this.tvTimerClose = tvTimerClose;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTitle = tvTitle;
    this.viewMarginSplit = viewMarginSplit;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, which Java
   * allows for an overriding method, so callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller adds the root to a container itself. With no
   * parent given, LayoutInflater has nothing to build layout params from, so the root element's
   * layout attributes are not applied at inflation.
   */
  @NonNull
  public static BizWordsWalkmanNiceDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout under an optional parent and can attach it. When attachToParent is true
   * the parent must not be null, because it is dereferenced for addView.
   */
  @NonNull
  public static BizWordsWalkmanNiceDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from that parent while leaving the adding to the code below. In that case inflate returns
    // the layout's own top view rather than the parent.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_nice_dialog_more, parent, false);
    // Adding here after inflation gives the same end state as attaching during inflation, but
    // keeps root pointing at the layout's own top view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-id check happen in bind. A layout lacking a required id
    // therefore fails here too, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as that view is a ConstraintLayout whose
   * descendants carry the required ids. It returns a new binding on success and throws otherwise,
   * never returning null.
   */
  @NonNull
  public static BizWordsWalkmanNiceDialogMoreBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at any break it holds the id that was just found missing;
    // its value after the block is used only on the failure path.
    int id;
    // Labeled block: each failed required lookup breaks out of it to the shared error code below,
    // while full success returns from inside, so the code after the block runs only on failure.
    // The label shares its name with the String local declared later, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      // The close button is optional in this layout.
      id = WalkmanViewIds.iv_close;
      // The result goes straight to the constructor with no null test, so a missing iv_close never
      // breaks out of the block.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      // From here on every lookup is required and checked in place. ViewBindings.findChildViewById
      // returns null when no view under the root has the id, and also when the root is not a
      // ViewGroup.
      id = WalkmanViewIds.iv_play_example;
      ImageView ivPlayExample = ViewBindings.findChildViewById(rootView, id);
      // Breaking on the first miss means only one id is ever reported. For example, if both
      // iv_play_example and tv_title were absent, the message would name iv_play_example, since it
      // is checked first and the later lookups never run.
      if (ivPlayExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_play_sense;
      ImageView ivPlaySense = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySense == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_play_spell;
      ImageView ivPlaySpell = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySpell == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_play_words;
      ImageView ivPlayWords = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWords == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_interval_2_second;
      BorderLayout layoutInterval2Second = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterval2Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_interval_4_second;
      BorderLayout layoutInterval4Second = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterval4Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_interval_8_second;
      BorderLayout layoutInterval8Second = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterval8Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_not_auto_play;
      BorderLayout layoutNotAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAutoPlay == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_repeat_count_1;
      BorderLayout layoutRepeatCount1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatCount1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_repeat_count_2;
      BorderLayout layoutRepeatCount2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatCount2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_repeat_count_3;
      BorderLayout layoutRepeatCount3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatCount3 == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_speed_100x;
      BorderLayout layoutSpeed100x = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed100x == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_speed_125x;
      BorderLayout layoutSpeed125x = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed125x == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_speed_150x;
      BorderLayout layoutSpeed150x = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed150x == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_speed_70x;
      BorderLayout layoutSpeed70x = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed70x == null) {
        break missingId;
      }

      // Checks run in the same order as the fields are declared, which is also the order in which
      // a missing id is reported. Adding a view means adding its lookup, field, constructor
      // parameter and argument in matching places.
      id = WalkmanViewIds.ll_hide_scene;
      LinearLayout llHideScene = ViewBindings.findChildViewById(rootView, id);
      if (llHideScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_hide_words;
      LinearLayout llHideWords = ViewBindings.findChildViewById(rootView, id);
      if (llHideWords == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_play_content;
      LinearLayout llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_play_example;
      LinearLayout llPlayExample = ViewBindings.findChildViewById(rootView, id);
      if (llPlayExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_play_sense;
      LinearLayout llPlaySense = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySense == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_play_spell;
      LinearLayout llPlaySpell = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySpell == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_play_words;
      LinearLayout llPlayWords = ViewBindings.findChildViewById(rootView, id);
      if (llPlayWords == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_prepare_write;
      LinearLayout llPrepareWrite = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareWrite == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_repeat_count;
      LinearLayout llRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_timer_content;
      LinearLayout llTimerContent = ViewBindings.findChildViewById(rootView, id);
      if (llTimerContent == null) {
        break missingId;
      }

      // As with the other lookups, the search returns the first match for the id under the root,
      // so an id used twice in the layout binds whichever view the search reaches first.
      id = WalkmanViewIds.tv_hide_scene;
      TextView tvHideScene = ViewBindings.findChildViewById(rootView, id);
      if (tvHideScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_hide_words;
      TextView tvHideWords = ViewBindings.findChildViewById(rootView, id);
      if (tvHideWords == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_interval_2_second;
      TextView tvInterval2Second = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval2Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_interval_4_second;
      TextView tvInterval4Second = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval4Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_interval_8_second;
      TextView tvInterval8Second = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval8Second == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_interval_title;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_no_paper;
      TextView tvNoPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaper == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_not_auto_play;
      TextView tvNotAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAutoPlay == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_play_content;
      TextView tvPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_play_example;
      TextView tvPlayExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_play_sense;
      TextView tvPlaySense = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySense == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_play_spell;
      TextView tvPlaySpell = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpell == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_play_words;
      TextView tvPlayWords = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayWords == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_prepare_write;
      TextView tvPrepareWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareWrite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_repeat_count_1;
      TextView tvRepeatCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_repeat_count_2;
      TextView tvRepeatCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_repeat_count_3;
      TextView tvRepeatCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount3 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_repeat_count_title;
      TextView tvRepeatCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCountTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_show_scene;
      TextView tvShowScene = ViewBindings.findChildViewById(rootView, id);
      if (tvShowScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_show_words;
      TextView tvShowWords = ViewBindings.findChildViewById(rootView, id);
      if (tvShowWords == null) {
        break missingId;
      }

      // Speed entries are checked as 100x, 125x, 150x and then 70x, matching field order rather
      // than numeric order. With two of them missing, the one earlier in this list is the one
      // reported.
      id = WalkmanViewIds.tv_speed_100x;
      TextView tvSpeed100x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed100x == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_speed_125x;
      TextView tvSpeed125x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed125x == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_speed_150x;
      TextView tvSpeed150x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed150x == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_speed_70x;
      TextView tvSpeed70x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed70x == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_15;
      TextView tvTimer15 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer15 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_30;
      TextView tvTimer30 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer30 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_45;
      TextView tvTimer45 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer45 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_60;
      TextView tvTimer60 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer60 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_close;
      TextView tvTimerClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerClose == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer_title;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means every earlier required lookup
      // found a view.
      id = WalkmanViewIds.view_margin_split;
      View viewMarginSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginSplit == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ConstraintLayout and otherwise throws
      // ClassCastException. It runs after all lookups, so a root of another ViewGroup class that
      // holds every id fails here rather than on the missing-id path.
      return new BizWordsWalkmanNiceDialogMoreBinding((ConstraintLayout) rootView, ivClose,
          ivPlayExample, ivPlaySense, ivPlaySpell, ivPlayWords, layoutInterval2Second,
          layoutInterval4Second, layoutInterval8Second, layoutNotAutoPlay, layoutRepeatCount1,
          layoutRepeatCount2, layoutRepeatCount3, layoutSpeed100x, layoutSpeed125x, layoutSpeed150x,
          layoutSpeed70x, llHideScene, llHideWords, llInterval, llPlayContent, llPlayExample,
          llPlaySense, llPlaySpell, llPlayWords, llPrepareWrite, llRepeatCount, llSpeed,
          llTimerContent, tvHideScene, tvHideWords, tvInterval2Second, tvInterval4Second,
          tvInterval8Second, tvIntervalTitle, tvNoPaper, tvNotAutoPlay, tvPlayContent,
          tvPlayExample, tvPlaySense, tvPlaySpell, tvPlayWords, tvPrepareWrite, tvRepeatCount1,
          tvRepeatCount2, tvRepeatCount3, tvRepeatCountTitle, tvShowScene, tvShowWords, tvSpeed100x,
          tvSpeed125x, tvSpeed150x, tvSpeed70x, tvSpeedTitle, tvTimer15, tvTimer30, tvTimer45,
          tvTimer60, tvTimerClose, tvTimerTitle, tvTitle, viewMarginSplit);
    }
    // Turns the integer id into its full resource name, in package:type/entry form, so the message
    // says which view is missing instead of giving a raw number. This needs the id to exist in the
    // root's resources, or getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a partly bound instance; the
    // exception message is the only place that names the required id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
