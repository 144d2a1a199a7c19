/*
 * Inflates one layout resource whose root is a LinearLayout and binds twenty-seven child views
 * from it to public final fields. inflate builds the view tree and passes it to bind. A caller can
 * also call bind on a tree it inflated elsewhere. bind looks up every child by id in a fixed order
 * and calls the private constructor only after all of them are found, so no returned instance has
 * a null field. If any lookup fails, bind throws an exception naming the first missing id. It
 * never returns a partial binding. An instance holds nothing but these view references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsLayoutPgModeEntryContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which returns it
   * typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are set once in the constructor and never reassigned. bind checks each
   * one for null before construction, so callers can use them without null checks.
   */
  @NonNull
  public final LinearLayout containerFinishNewCount;

  @NonNull
  public final LinearLayout containerFinishReviewCount;

  @NonNull
  public final LinearLayout containerFinishStatistics;

  @NonNull
  public final LinearLayout containerStatistics;

  /**
   * Declared as BorderLayout, so the matching lookup in bind assigns the found view to that type.
   * If another view class carries this id, that assignment throws ClassCastException.
   */
  @NonNull
  public final BorderLayout dotTodayTask;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, so the
   * before and after check-in groups can each switch several views at once.
   */
  @NonNull
  public final Group groupAfterCheckin;

  @NonNull
  public final Group groupBeforeCheckin;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivNewCount;

  @NonNull
  public final ImageView ivReviewCount;

  @NonNull
  public final ImageView ivStatusLoading;

  @NonNull
  public final BorderLayout layoutBtn;

  @NonNull
  public final BorderLayout layoutContent;

  @NonNull
  public final BorderLayout layoutOneMoreGroup;

  @NonNull
  public final BorderLayout layoutReview;

  @NonNull
  public final BorderLayout layoutTest;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvFinishNewCount;

  @NonNull
  public final TextView tvFinishReviewCount;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvTodayTask;

  @NonNull
  public final TextView tvUnlearnCount;

  /**
   * Private, so the only way to get an instance is through bind, which has already resolved and
   * null-checked every argument.
   */
  private BizWordsLayoutPgModeEntryContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFinishNewCount,
      @NonNull LinearLayout containerFinishReviewCount,
      @NonNull LinearLayout containerFinishStatistics, @NonNull LinearLayout containerStatistics,
      @NonNull BorderLayout dotTodayTask, @NonNull Group groupAfterCheckin,
      @NonNull Group groupBeforeCheckin, @NonNull ImageView ivFinish, @NonNull ImageView ivNewCount,
      @NonNull ImageView ivReviewCount, @NonNull ImageView ivStatusLoading,
      @NonNull BorderLayout layoutBtn, @NonNull BorderLayout layoutContent,
      @NonNull BorderLayout layoutOneMoreGroup, @NonNull BorderLayout layoutReview,
      @NonNull BorderLayout layoutTest, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvBookName, @NonNull TextView tvBtn, @NonNull TextView tvFinishNewCount,
      @NonNull TextView tvFinishReviewCount, @NonNull TextView tvNewCount,
      @NonNull TextView tvOffline, @NonNull TextView tvProgressCount,
      @NonNull TextView tvReviewCount, @NonNull TextView tvTodayTask,
      @NonNull TextView tvUnlearnCount) {
    this.rootView = rootView;
    this.containerFinishNewCount = containerFinishNewCount;
    this.containerFinishReviewCount = containerFinishReviewCount;
    this.containerFinishStatistics = containerFinishStatistics;
    this.containerStatistics = containerStatistics;
    this.dotTodayTask = dotTodayTask;
    this.groupAfterCheckin = groupAfterCheckin;
    this.groupBeforeCheckin = groupBeforeCheckin;
    this.ivFinish = ivFinish;
    this.ivNewCount = ivNewCount;
    this.ivReviewCount = ivReviewCount;
    this.ivStatusLoading = ivStatusLoading;
    this.layoutBtn = layoutBtn;
    this.layoutContent = layoutContent;
    this.layoutOneMoreGroup = layoutOneMoreGroup;
    this.layoutReview = layoutReview;
    this.layoutTest = layoutTest;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvBtn = tvBtn;
    this.tvFinishNewCount = tvFinishNewCount;
    this.tvFinishReviewCount = tvFinishReviewCount;
    this.tvNewCount = tvNewCount;
    this.tvOffline = tvOffline;
    this.tvProgressCount = tvProgressCount;
    this.tvReviewCount = tvReviewCount;
    this.tvTodayTask = tvTodayTask;
    this.tvUnlearnCount = tvUnlearnCount;
  }

  /**
   * Returns the same root view on every call. For an instance made by inflate without a parent,
   * this view has no parent until the caller adds it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching. Without a parent, LayoutInflater creates no
   * layout params for the root from its layout_ attributes, so the container the caller later adds
   * it to decides them.
   */
  @NonNull
  public static BizWordsLayoutPgModeEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutPgModeEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, is still used to build layout params for that root.
    // Attaching is done by hand just below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_pg_mode_entry_content, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws, the half-bound view stays in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. The lookups search below rootView and never match
   * rootView itself. The order of the lookups decides which id is reported when several are
   * missing: if dot_today_task and tv_btn are both absent, dot_today_task is named because it is
   * checked first.
   */
  @NonNull
  public static BizWordsLayoutPgModeEntryContentBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with the id that was missing.
    int id;
    // The return at the end of this block is reached only if no lookup broke out. Any break skips
    // the return and falls to the throw below, with id still holding the id that failed.
    missingId: {
      id = WordsViewIds.container_finish_new_count;
      LinearLayout containerFinishNewCount = ViewBindings.findChildViewById(rootView, id);
      if (containerFinishNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.container_finish_review_count;
      LinearLayout containerFinishReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (containerFinishReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.container_finish_statistics;
      LinearLayout containerFinishStatistics = ViewBindings.findChildViewById(rootView, id);
      if (containerFinishStatistics == null) {
        break missingId;
      }

      id = WordsViewIds.container_statistics;
      LinearLayout containerStatistics = ViewBindings.findChildViewById(rootView, id);
      if (containerStatistics == null) {
        break missingId;
      }

      id = WordsViewIds.dot_today_task;
      BorderLayout dotTodayTask = ViewBindings.findChildViewById(rootView, id);
      if (dotTodayTask == null) {
        break missingId;
      }

      id = WordsViewIds.group_after_checkin;
      Group groupAfterCheckin = ViewBindings.findChildViewById(rootView, id);
      if (groupAfterCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.group_before_checkin;
      Group groupBeforeCheckin = ViewBindings.findChildViewById(rootView, id);
      if (groupBeforeCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = WordsViewIds.iv_new_count;
      ImageView ivNewCount = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.iv_review_count;
      ImageView ivReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.iv_status_loading;
      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      id = WordsViewIds.layout_btn;
      BorderLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = WordsViewIds.layout_content;
      BorderLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WordsViewIds.layout_one_more_group;
      BorderLayout layoutOneMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneMoreGroup == null) {
        break missingId;
      }

      id = WordsViewIds.layout_review;
      BorderLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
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

      id = WordsViewIds.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_finish_new_count;
      TextView tvFinishNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_finish_review_count;
      TextView tvFinishReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReviewCount == null) {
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

      id = WordsViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_today_task;
      TextView tvTodayTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTask == null) {
        break missingId;
      }

      id = WordsViewIds.tv_unlearn_count;
      TextView tvUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnCount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A tree with a different root type throws
      // ClassCastException here, even after every child was found.
      return new BizWordsLayoutPgModeEntryContentBinding((LinearLayout) rootView,
          containerFinishNewCount, containerFinishReviewCount, containerFinishStatistics,
          containerStatistics, dotTodayTask, groupAfterCheckin, groupBeforeCheckin, ivFinish,
          ivNewCount, ivReviewCount, ivStatusLoading, layoutBtn, layoutContent, layoutOneMoreGroup,
          layoutReview, layoutTest, pbProgress, tvBookName, tvBtn, tvFinishNewCount,
          tvFinishReviewCount, tvNewCount, tvOffline, tvProgressCount, tvReviewCount, tvTodayTask,
          tvUnlearnCount);
    }
    // getResourceName gives the package-qualified name in package:type/entry form, for a readable
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means callers never hold a binding whose fields are missing. The error
    // shows up when the view is created rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
