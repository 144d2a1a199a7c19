/*
 * Holds typed references to twenty-two child views of one inflated layout so callers can reach
 * them without repeated lookups. Control flows from either inflate overload into bind, which looks
 * up each required child by id under the root and hands them all to the private constructor. No
 * instance is ever built with a missing child: bind throws instead. The constructor is private, so
 * bind is the only way to create an instance.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * Each instance wraps one view tree, so two inflations produce two independent bindings whose
 * fields point at different view objects.
 */
public final class BizWordsLayoutWordsEntryContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers attach or display the tree through
   * the ViewBinding contract rather than this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding never changes which
   * view it points at; updating the UI means changing the views themselves.
   */
  @NonNull
  public final BorderLayout background;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout containerAfterCheckin;

  @NonNull
  public final ConstraintLayout containerBeforeCheckin;

  @NonNull
  public final ConstraintLayout containerBook;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerStatistics;

  @NonNull
  public final ImageView ivStatusLoading;

  @NonNull
  public final BorderLayout layoutEasyReview;

  @NonNull
  public final BorderLayout layoutFavorites;

  @NonNull
  public final LinearLayout layoutLearnSetting;

  @NonNull
  public final BorderLayout layoutLexicon;

  @NonNull
  public final BorderLayout layoutOneMoreGroup;

  @NonNull
  public final BorderLayout layoutTest;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvUnlearnCount;

  /**
   * Only copies references; all validation already happened in bind, which is why no argument is
   * checked here.
   */
  private BizWordsLayoutWordsEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout background, @NonNull TextView btn,
      @NonNull ConstraintLayout containerAfterCheckin,
      @NonNull ConstraintLayout containerBeforeCheckin, @NonNull ConstraintLayout containerBook,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerStatistics,
      @NonNull ImageView ivStatusLoading, @NonNull BorderLayout layoutEasyReview,
      @NonNull BorderLayout layoutFavorites, @NonNull LinearLayout layoutLearnSetting,
      @NonNull BorderLayout layoutLexicon, @NonNull BorderLayout layoutOneMoreGroup,
      @NonNull BorderLayout layoutTest, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvBookName, @NonNull TextView tvNewCount, @NonNull TextView tvOffline,
      @NonNull TextView tvProgressCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvReviewCount, @NonNull TextView tvUnlearnCount) {
    this.rootView = rootView;
    this.background = background;
    this.btn = btn;
    this.containerAfterCheckin = containerAfterCheckin;
    this.containerBeforeCheckin = containerBeforeCheckin;
    this.containerBook = containerBook;
    this.containerBtn = containerBtn;
    this.containerStatistics = containerStatistics;
    this.ivStatusLoading = ivStatusLoading;
    this.layoutEasyReview = layoutEasyReview;
    this.layoutFavorites = layoutFavorites;
    this.layoutLearnSetting = layoutLearnSetting;
    this.layoutLexicon = layoutLexicon;
    this.layoutOneMoreGroup = layoutOneMoreGroup;
    this.layoutTest = layoutTest;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvNewCount = tvNewCount;
    this.tvOffline = tvOffline;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvReviewCount = tvReviewCount;
    this.tvUnlearnCount = tvUnlearnCount;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, so it is the object a caller
   * passes to a container or screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attaching, so the new
   * tree has no parent and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static BizWordsLayoutWordsEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BizWordsLayoutWordsEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent,
    // which is what bind needs to search and cast. The parent, when given, still supplies layout
    // parameters for the root.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_content, parent, false);
    // Attaching after inflation gives the same end state as letting the inflater attach, but keeps
    // root pointing at the layout's root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but rootView must itself be a ConstraintLayout and must contain every
   * required id among its descendants; otherwise a ClassCastException or NullPointerException is
   * thrown.
   */
  @NonNull
  public static BizWordsLayoutWordsEntryContentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it still holds the one that was
    // not found.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code below while the
    // success path returns from inside the block.
    missingId: {
      id = WordsViewIds.background;
      // Searches the descendants of rootView for the id and returns null when none matches, which
      // is the only failure these checks react to.
      BorderLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so only one missing id is
      // reported. For example, if background and btn are found but container_after_checkin is not,
      // id still equals that id when the block exits and the message names it.
      id = WordsViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = WordsViewIds.container_after_checkin;
      ConstraintLayout containerAfterCheckin = ViewBindings.findChildViewById(rootView, id);
      if (containerAfterCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.container_before_checkin;
      ConstraintLayout containerBeforeCheckin = ViewBindings.findChildViewById(rootView, id);
      if (containerBeforeCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.container_book;
      ConstraintLayout containerBook = ViewBindings.findChildViewById(rootView, id);
      if (containerBook == null) {
        break missingId;
      }

      id = WordsViewIds.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = WordsViewIds.container_statistics;
      LinearLayout containerStatistics = ViewBindings.findChildViewById(rootView, id);
      if (containerStatistics == null) {
        break missingId;
      }

      id = WordsViewIds.iv_status_loading;
      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      id = WordsViewIds.layout_easy_review;
      BorderLayout layoutEasyReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutEasyReview == null) {
        break missingId;
      }

      id = WordsViewIds.layout_favorites;
      BorderLayout layoutFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorites == null) {
        break missingId;
      }

      id = WordsViewIds.layout_learn_setting;
      LinearLayout layoutLearnSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearnSetting == null) {
        break missingId;
      }

      id = WordsViewIds.layout_lexicon;
      BorderLayout layoutLexicon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.layout_one_more_group;
      BorderLayout layoutOneMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneMoreGroup == null) {
        break missingId;
      }

      id = WordsViewIds.layout_test;
      BorderLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = WordsViewIds.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress_count;
      TextView tvProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_unlearn_count;
      TextView tvUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnCount == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast fails at this point if the
      // given root is not a ConstraintLayout.
      return new BizWordsLayoutWordsEntryContentBinding((ConstraintLayout) rootView, background,
          btn, containerAfterCheckin, containerBeforeCheckin, containerBook, containerBtn,
          containerStatistics, ivStatusLoading, layoutEasyReview, layoutFavorites,
          layoutLearnSetting, layoutLexicon, layoutOneMoreGroup, layoutTest, pbProgress,
          tvBookName, tvNewCount, tvOffline, tvProgressCount, tvProgressPercent, tvReviewCount,
          tvUnlearnCount);
    }
    // Turns the numeric id into its readable resource name, so the error names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, which matters because every field is declared
    // NonNull and later code can use them without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
