/*
 * Binds the views of the listen-mode selection layout to typed, final fields so callers can reach
 * each label, count and wrapper without looking them up again. The inflate overloads inflate the
 * layout resource, attach it to a parent if asked, and hand the root to bind. bind looks up every
 * required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that resource. Only when all lookups succeed does it build the
 * binding, so each public field is non-null afterward. The root ConstraintLayout is exposed both
 * through getRoot and as wrapperContent.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

public final class BizWordsWalkmanViewListenModeSelectBinding implements ViewBinding {

  /**
   * Holds the same object as wrapperContent, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvModeSelected2;

  @NonNull
  public final TextView tvModeSelectedAllBook;

  @NonNull
  public final TextView tvModeSelectedAllBookCount;

  @NonNull
  public final TextView tvModeSelectedLearned;

  @NonNull
  public final TextView tvModeSelectedLearnedCount;

  @NonNull
  public final TextView tvModeSelectedNew;

  @NonNull
  public final TextView tvModeSelectedNewCount;

  @NonNull
  public final TextView tvModeSelectedReview;

  @NonNull
  public final TextView tvModeSelectedReviewCount;

  @NonNull
  public final TextView tvModeSelectedSimple;

  @NonNull
  public final TextView tvModeSelectedSimpleCount;

  @NonNull
  public final TextView tvModeSelectedUnlearn;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final View viewHSplit;

  @NonNull
  public final View viewSplit;

  /**
   * This is not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout wrapperContent;

  @NonNull
  public final LinearLayout wrapperModeSelectedAllBook;

  @NonNull
  public final LinearLayout wrapperModeSelectedLearned;

  @NonNull
  public final LinearLayout wrapperModeSelectedNew;

  @NonNull
  public final LinearLayout wrapperModeSelectedReview;

  @NonNull
  public final LinearLayout wrapperModeSelectedSimple;

  @NonNull
  public final LinearLayout wrapperModeSelectedUnlearn;

  /**
   * Although it is grouped with the wrappers by name, this is a TextView, not a LinearLayout.
   */
  @NonNull
  public final TextView wrapperModeSelectedUnlearnCount;

  /**
   * The constructor is private and is only called from bind, after every argument has passed its
   * null check, so the NonNull annotations hold for every instance.
   */
  private BizWordsWalkmanViewListenModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvModeSelected2, @NonNull TextView tvModeSelectedAllBook,
      @NonNull TextView tvModeSelectedAllBookCount, @NonNull TextView tvModeSelectedLearned,
      @NonNull TextView tvModeSelectedLearnedCount, @NonNull TextView tvModeSelectedNew,
      @NonNull TextView tvModeSelectedNewCount, @NonNull TextView tvModeSelectedReview,
      @NonNull TextView tvModeSelectedReviewCount, @NonNull TextView tvModeSelectedSimple,
      @NonNull TextView tvModeSelectedSimpleCount, @NonNull TextView tvModeSelectedUnlearn,
      @NonNull TextView tvScope, @NonNull View viewHSplit, @NonNull View viewSplit,
      @NonNull ConstraintLayout wrapperContent, @NonNull LinearLayout wrapperModeSelectedAllBook,
      @NonNull LinearLayout wrapperModeSelectedLearned, @NonNull LinearLayout wrapperModeSelectedNew,
      @NonNull LinearLayout wrapperModeSelectedReview,
      @NonNull LinearLayout wrapperModeSelectedSimple,
      @NonNull LinearLayout wrapperModeSelectedUnlearn,
      @NonNull TextView wrapperModeSelectedUnlearnCount) {
    this.rootView = rootView;
    this.tvModeSelected2 = tvModeSelected2;
    this.tvModeSelectedAllBook = tvModeSelectedAllBook;
    this.tvModeSelectedAllBookCount = tvModeSelectedAllBookCount;
    this.tvModeSelectedLearned = tvModeSelectedLearned;
    this.tvModeSelectedLearnedCount = tvModeSelectedLearnedCount;
    this.tvModeSelectedNew = tvModeSelectedNew;
    this.tvModeSelectedNewCount = tvModeSelectedNewCount;
    this.tvModeSelectedReview = tvModeSelectedReview;
    this.tvModeSelectedReviewCount = tvModeSelectedReviewCount;
    this.tvModeSelectedSimple = tvModeSelectedSimple;
    this.tvModeSelectedSimpleCount = tvModeSelectedSimpleCount;
    this.tvModeSelectedUnlearn = tvModeSelectedUnlearn;
    this.tvScope = tvScope;
    this.viewHSplit = viewHSplit;
    this.viewSplit = viewSplit;
    this.wrapperContent = wrapperContent;
    this.wrapperModeSelectedAllBook = wrapperModeSelectedAllBook;
    this.wrapperModeSelectedLearned = wrapperModeSelectedLearned;
    this.wrapperModeSelectedNew = wrapperModeSelectedNew;
    this.wrapperModeSelectedReview = wrapperModeSelectedReview;
    this.wrapperModeSelectedSimple = wrapperModeSelectedSimple;
    this.wrapperModeSelectedUnlearn = wrapperModeSelectedUnlearn;
    this.wrapperModeSelectedUnlearnCount = wrapperModeSelectedUnlearnCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which is the same instance stored in wrapperContent.
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanViewListenModeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanViewListenModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for the root from the
    // parent without adding it yet, so the root view itself is returned rather than the parent.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_view_listen_mode_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one code path, so a layout missing a required id fails here with
    // the same error that bind raises.
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanViewListenModeSelectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and falling through
    // to the error at the end, so the block's only normal exit is a fully built binding.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both tv_scope and
      // view_split are missing, tv_scope is checked first, so the error names it and view_split is
      // never searched.
      id = WalkmanViewIds.tv_mode_selected_2;
      // findChildViewById searches under rootView and returns null rather than throwing when
      // nothing matches, which is why each result is checked.
      TextView tvModeSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelected2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_all_book;
      TextView tvModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedAllBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_all_book_count;
      TextView tvModeSelectedAllBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedAllBookCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_learned;
      TextView tvModeSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedLearned == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_learned_count;
      TextView tvModeSelectedLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedLearnedCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_new;
      TextView tvModeSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_new_count;
      TextView tvModeSelectedNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedNewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_review;
      TextView tvModeSelectedReview = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_review_count;
      TextView tvModeSelectedReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedReviewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_simple;
      TextView tvModeSelectedSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_simple_count;
      TextView tvModeSelectedSimpleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedSimpleCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_unlearn;
      TextView tvModeSelectedUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedUnlearn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_h_split;
      View viewHSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewHSplit == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so no null check is needed here. A root that is not
      // a ConstraintLayout fails with a ClassCastException, not with the missing-view error.
      ConstraintLayout wrapperContent = (ConstraintLayout) rootView;

      id = WalkmanViewIds.wrapper_mode_selected_all_book;
      LinearLayout wrapperModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedAllBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_learned;
      LinearLayout wrapperModeSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedLearned == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_new;
      LinearLayout wrapperModeSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_review;
      LinearLayout wrapperModeSelectedReview = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_simple;
      LinearLayout wrapperModeSelectedSimple = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_unlearn;
      LinearLayout wrapperModeSelectedUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedUnlearn == null) {
        break missingId;
      }

      // This is the last of the 22 id lookups, and id keeps its value if it fails.
      id = WalkmanViewIds.wrapper_mode_selected_unlearn_count;
      TextView wrapperModeSelectedUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedUnlearnCount == null) {
        break missingId;
      }

      // This line is reached only after all 22 lookups return non-null. The same root is cast
      // again for the rootView argument, which is why rootView and wrapperContent refer to one
      // object.
      return new BizWordsWalkmanViewListenModeSelectBinding((ConstraintLayout) rootView,
          tvModeSelected2, tvModeSelectedAllBook, tvModeSelectedAllBookCount, tvModeSelectedLearned,
          tvModeSelectedLearnedCount, tvModeSelectedNew, tvModeSelectedNewCount,
          tvModeSelectedReview, tvModeSelectedReviewCount, tvModeSelectedSimple,
          tvModeSelectedSimpleCount, tvModeSelectedUnlearn, tvScope, viewHSplit, viewSplit,
          wrapperContent, wrapperModeSelectedAllBook, wrapperModeSelectedLearned,
          wrapperModeSelectedNew, wrapperModeSelectedReview, wrapperModeSelectedSimple,
          wrapperModeSelectedUnlearn, wrapperModeSelectedUnlearnCount);
    }
    // This line is reached only through a break, so id holds the lookup that failed.
    // getResourceName turns it into the full resource name for the message, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // This uses NullPointerException for a layout that lacks a view, so callers see a failure at
    // bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
