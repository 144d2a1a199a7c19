/*
 * Builds typed references to the study screen's views from its layout resource. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each required child by
 * id, in a fixed order, and hands the results to the private constructor. If a child is absent,
 * bind stops at the first one and throws, naming that id, so an instance exists only when every
 * field was found. The root view also serves as llWrapper, so those two fields hold the same
 * ConstraintLayout.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellWordPadView;
import com.solvilix.bay.biz.words.v2.test.spell.view.SpellWordView;
import com.solvilix.bay.biz.words.v2.study.ui.view.summary.SummaryView;
import com.solvilix.biz.wg.base.drawing.DrawingBoardView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActivityStudyNewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface requires; it is the
   * same object as llWrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar cacheProgressBar;

  @NonNull
  public final DetailView detailView;

  @NonNull
  public final DrawingBoardView drawingBoardView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final View shelterView;

  @NonNull
  public final SpellView spellView;

  @NonNull
  public final SpellWordPadView spellWordPadView;

  @NonNull
  public final SpellWordView spellWordView;

  @NonNull
  public final StudyStatusView studyStatusView;

  @NonNull
  public final SummaryView summaryView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private so that bind is the only caller; it stores references without checking them, because
   * bind has already rejected every null.
   */
  private BizWordsStudyActivityStudyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar cacheProgressBar, @NonNull DetailView detailView,
      @NonNull DrawingBoardView drawingBoardView, @NonNull LinearLayout llToolbar,
      @NonNull ConstraintLayout llWrapper, @NonNull ReadView readView, @NonNull View shelterView,
      @NonNull SpellView spellView, @NonNull SpellWordPadView spellWordPadView,
      @NonNull SpellWordView spellWordView, @NonNull StudyStatusView studyStatusView,
      @NonNull SummaryView summaryView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.cacheProgressBar = cacheProgressBar;
    this.detailView = detailView;
    this.drawingBoardView = drawingBoardView;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.readView = readView;
    this.shelterView = shelterView;
    this.spellView = spellView;
    this.spellWordPadView = spellWordPadView;
    this.spellWordView = spellWordView;
    this.studyStatusView = studyStatusView;
    this.summaryView = summaryView;
    this.toolbarWhite = toolbarWhite;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root stays detached and gets no layout params generated from
   * a container.
   */
  @NonNull
  public static BizWordsStudyActivityStudyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyActivityStudyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view, so bind receives this layout's own root rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_activity_study_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyActivityStudyNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, with id still holding
    // the id just searched. For example, if spell_view is absent, every lookup before it has
    // succeeded, id equals ViewIds.spell_view, and that name ends up in the message.
    missingId: {
      id = ViewIds.cacheProgressBar;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // matches, which is what the null check relies on.
      ProgressBar cacheProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cacheProgressBar == null) {
        break missingId;
      }

      id = ViewIds.detail_view;
      DetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = ViewIds.drawingBoardView;
      DrawingBoardView drawingBoardView = ViewBindings.findChildViewById(rootView, id);
      if (drawingBoardView == null) {
        break missingId;
      }

      id = ViewIds.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The wrapper is the root view itself, which a child search would not match, so it is cast
      // instead; a root that is not a ConstraintLayout fails here with ClassCastException after
      // the earlier lookups have passed.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = ViewIds.read_view;
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = ViewIds.shelter_view;
      View shelterView = ViewBindings.findChildViewById(rootView, id);
      if (shelterView == null) {
        break missingId;
      }

      id = ViewIds.spell_view;
      SpellView spellView = ViewBindings.findChildViewById(rootView, id);
      if (spellView == null) {
        break missingId;
      }

      id = ViewIds.spell_word_pad_view;
      SpellWordPadView spellWordPadView = ViewBindings.findChildViewById(rootView, id);
      if (spellWordPadView == null) {
        break missingId;
      }

      id = ViewIds.spell_word_view;
      SpellWordView spellWordView = ViewBindings.findChildViewById(rootView, id);
      if (spellWordView == null) {
        break missingId;
      }

      id = ViewIds.study_status_view;
      StudyStatusView studyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (studyStatusView == null) {
        break missingId;
      }

      id = ViewIds.summary_view;
      SummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null, so every field marked @NonNull
      // really is set.
      return new BizWordsStudyActivityStudyNewBinding((ConstraintLayout) rootView, cacheProgressBar,
          detailView, drawingBoardView, llToolbar, llWrapper, readView, shelterView, spellView,
          spellWordPadView, spellWordView, studyStatusView, summaryView, toolbarWhite, tvSkip);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
