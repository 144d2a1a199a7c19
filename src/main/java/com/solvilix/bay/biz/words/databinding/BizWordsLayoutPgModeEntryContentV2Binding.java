/*
 * Inflates a second layout resource whose root is a ConstraintLayout and binds twenty-four child
 * views from it to public final fields. inflate creates the tree and passes it to bind, and
 * callers may also bind a tree inflated elsewhere. bind looks up each child by id in a fixed order
 * and constructs the binding only after all are found, so no returned instance has a null field.
 * The first missing id stops binding with an exception naming it. Several ids are shared with the
 * LinearLayout-rooted binding above, but layout_btn, layout_one_more_group and layout_test resolve
 * to different view types here.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

public final class BizWordsLayoutPgModeEntryContentV2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot gives callers the constraint APIs without a cast. The
   * cast at the end of bind enforces this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFinishNewCount;

  @NonNull
  public final LinearLayout containerFinishReviewCount;

  @NonNull
  public final LinearLayout containerFinishStatistics;

  /**
   * The only Group in this binding. Setting its visibility changes all the views it references
   * together.
   */
  @NonNull
  public final Group groupBeforeCheckin;

  @NonNull
  public final ImageView ivNewCount;

  @NonNull
  public final ImageView ivReviewCount;

  /**
   * Here layout_btn is a ShadowLayout, not the BorderLayout of the other binding. Code written
   * against one binding's field type will not compile against this one.
   */
  @NonNull
  public final ShadowLayout layoutBtn;

  /**
   * Held as a plain View, so bind accepts any view class under this id. Callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View layoutOneMoreGroup;

  /**
   * A TextView in this layout, so text and text styling can be set on it directly.
   */
  @NonNull
  public final TextView layoutTest;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llGotoLexicon;

  @NonNull
  public final LinearLayout llNewCount;

  @NonNull
  public final LinearLayout llProgressInfo;

  @NonNull
  public final LinearLayout llReviewCount;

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
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressDec;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Private, so instances come only from bind, after every argument has been looked up and checked
   * for null.
   */
  private BizWordsLayoutPgModeEntryContentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFinishNewCount,
      @NonNull LinearLayout containerFinishReviewCount,
      @NonNull LinearLayout containerFinishStatistics, @NonNull Group groupBeforeCheckin,
      @NonNull ImageView ivNewCount, @NonNull ImageView ivReviewCount,
      @NonNull ShadowLayout layoutBtn, @NonNull View layoutOneMoreGroup,
      @NonNull TextView layoutTest, @NonNull LinearLayout llBookInfo, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llGotoLexicon, @NonNull LinearLayout llNewCount,
      @NonNull LinearLayout llProgressInfo, @NonNull LinearLayout llReviewCount,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvBookName, @NonNull TextView tvBtn,
      @NonNull TextView tvFinishNewCount, @NonNull TextView tvFinishReviewCount,
      @NonNull TextView tvNewCount, @NonNull TextView tvProgressCount,
      @NonNull TextView tvProgressDec, @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.containerFinishNewCount = containerFinishNewCount;
    this.containerFinishReviewCount = containerFinishReviewCount;
    this.containerFinishStatistics = containerFinishStatistics;
    this.groupBeforeCheckin = groupBeforeCheckin;
    this.ivNewCount = ivNewCount;
    this.ivReviewCount = ivReviewCount;
    this.layoutBtn = layoutBtn;
    this.layoutOneMoreGroup = layoutOneMoreGroup;
    this.layoutTest = layoutTest;
    this.llBookInfo = llBookInfo;
    this.llBtn = llBtn;
    this.llGotoLexicon = llGotoLexicon;
    this.llNewCount = llNewCount;
    this.llProgressInfo = llProgressInfo;
    this.llReviewCount = llReviewCount;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvBtn = tvBtn;
    this.tvFinishNewCount = tvFinishNewCount;
    this.tvFinishReviewCount = tvFinishReviewCount;
    this.tvNewCount = tvNewCount;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressDec = tvProgressDec;
    this.tvReviewCount = tvReviewCount;
  }

  /**
   * Returns the same ConstraintLayout on every call. After inflate without a parent, it stays
   * detached until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params from its layout_
   * attributes until the caller adds it to a container.
   */
  @NonNull
  public static BizWordsLayoutPgModeEntryContentV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutPgModeEntryContentV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than the parent. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_pg_mode_entry_content_v2, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    // Attaching happens before bind, so a bind failure leaves the added view in place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups skip rootView itself and run in a fixed order, and that order decides what a
   * failure reports. For example, if both ll_btn and tv_btn are missing, ll_btn is named because
   * it is checked first.
   */
  @NonNull
  public static BizWordsLayoutPgModeEntryContentV2Binding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with the id that was missing.
    int id;
    // Only a run in which every lookup found its view reaches the return at the end of this block.
    // A break jumps past it to the throw below, carrying the failing id.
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

      id = WordsViewIds.group_before_checkin;
      Group groupBeforeCheckin = ViewBindings.findChildViewById(rootView, id);
      if (groupBeforeCheckin == null) {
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

      id = WordsViewIds.layout_btn;
      ShadowLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = WordsViewIds.layout_one_more_group;
      View layoutOneMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneMoreGroup == null) {
        break missingId;
      }

      id = WordsViewIds.layout_test;
      TextView layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = WordsViewIds.ll_book_info;
      LinearLayout llBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBookInfo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.ll_new_count;
      LinearLayout llNewCount = ViewBindings.findChildViewById(rootView, id);
      if (llNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.ll_progress_info;
      LinearLayout llProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProgressInfo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_review_count;
      LinearLayout llReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (llReviewCount == null) {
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

      id = WordsViewIds.tv_progress_count;
      TextView tvProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress_dec;
      TextView tvProgressDec = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDec == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even though all children were found.
      return new BizWordsLayoutPgModeEntryContentV2Binding((ConstraintLayout) rootView,
          containerFinishNewCount, containerFinishReviewCount, containerFinishStatistics,
          groupBeforeCheckin, ivNewCount, ivReviewCount, layoutBtn, layoutOneMoreGroup, layoutTest,
          llBookInfo, llBtn, llGotoLexicon, llNewCount, llProgressInfo, llReviewCount, pbProgress,
          tvBookName, tvBtn, tvFinishNewCount, tvFinishReviewCount, tvNewCount, tvProgressCount,
          tvProgressDec, tvReviewCount);
    }
    // Builds the message from the package-qualified resource name, such as package:id/entry. If
    // the id is not known to these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
