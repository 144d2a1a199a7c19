/*
 * Wraps the inflated notebook entry content layout in an object whose final fields hold its
 * thirty-two named child views plus the root, so callers can reach each view without their own id
 * lookups. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order and builds the object only once every one is found. The first absent id aborts
 * the whole bind with a NullPointerException naming that resource. An instance holds no state
 * beyond these view references, all set once in the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against that interface can get the layout's top view
 * through getRoot. Every field is final, so no view reference can be swapped after bind.
 */
public final class BizWordsLayoutNotebookEntryContentV2Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind obtains it by casting the view it was handed,
   * not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled from the id with the same words in snake case, for example
   * containerBeforeCheckin from container_before_checkin. None can be null once bind returns.
   */
  @NonNull
  public final ConstraintLayout containerBeforeCheckin;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerFinishNewCount;

  @NonNull
  public final LinearLayout containerFinishReviewCount;

  @NonNull
  public final LinearLayout containerFinishStatistics;

  @NonNull
  public final LinearLayout containerStatistics;

  @NonNull
  public final ImageView ivNewCount;

  @NonNull
  public final ImageView ivReviewCount;

  /**
   * Typed as AppCompatImageView, unlike the two plain ImageView fields above, so bind expects the
   * view with id iv_status_loading to be of that class.
   */
  @NonNull
  public final AppCompatImageView ivStatusLoading;

  /**
   * A ShadowLayout from the shared UI components package, looked up by the id layout_btn.
   */
  @NonNull
  public final ShadowLayout layoutBtn;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final LinearLayout llGotoLexicon;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llOnlyNew;

  @NonNull
  public final LinearLayout llOnlyReview;

  @NonNull
  public final LinearLayout llReview;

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
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvNewCountTitle;

  @NonNull
  public final TextView tvOnlyNewCount;

  @NonNull
  public final TextView tvOnlyNewCountTitle;

  @NonNull
  public final TextView tvOnlyReviewCount;

  @NonNull
  public final TextView tvOnlyReviewCountTitle;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewCountTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there. Arguments are stored as given, with no validation of their own.
   */
  private BizWordsLayoutNotebookEntryContentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerBeforeCheckin, @NonNull LinearLayout containerBtn,
      @NonNull LinearLayout containerFinishNewCount,
      @NonNull LinearLayout containerFinishReviewCount,
      @NonNull LinearLayout containerFinishStatistics, @NonNull LinearLayout containerStatistics,
      @NonNull ImageView ivNewCount, @NonNull ImageView ivReviewCount,
      @NonNull AppCompatImageView ivStatusLoading, @NonNull ShadowLayout layoutBtn,
      @NonNull LinearLayout llBookInfo, @NonNull LinearLayout llGotoLexicon,
      @NonNull LinearLayout llNew, @NonNull LinearLayout llOnlyNew,
      @NonNull LinearLayout llOnlyReview, @NonNull LinearLayout llReview,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvBookName, @NonNull TextView tvBtn,
      @NonNull TextView tvFinishNewCount, @NonNull TextView tvFinishReviewCount,
      @NonNull TextView tvLearnMore, @NonNull TextView tvNewCount, @NonNull TextView tvNewCountTitle,
      @NonNull TextView tvOnlyNewCount, @NonNull TextView tvOnlyNewCountTitle,
      @NonNull TextView tvOnlyReviewCount, @NonNull TextView tvOnlyReviewCountTitle,
      @NonNull TextView tvProgressCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvReviewCount, @NonNull TextView tvReviewCountTitle) {
    this.rootView = rootView;
    this.containerBeforeCheckin = containerBeforeCheckin;
    this.containerBtn = containerBtn;
    this.containerFinishNewCount = containerFinishNewCount;
    this.containerFinishReviewCount = containerFinishReviewCount;
    this.containerFinishStatistics = containerFinishStatistics;
    this.containerStatistics = containerStatistics;
    this.ivNewCount = ivNewCount;
    this.ivReviewCount = ivReviewCount;
    this.ivStatusLoading = ivStatusLoading;
    this.layoutBtn = layoutBtn;
    this.llBookInfo = llBookInfo;
    this.llGotoLexicon = llGotoLexicon;
    this.llNew = llNew;
    this.llOnlyNew = llOnlyNew;
    this.llOnlyReview = llOnlyReview;
    this.llReview = llReview;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvBtn = tvBtn;
    this.tvFinishNewCount = tvFinishNewCount;
    this.tvFinishReviewCount = tvFinishReviewCount;
    this.tvLearnMore = tvLearnMore;
    this.tvNewCount = tvNewCount;
    this.tvNewCountTitle = tvNewCountTitle;
    this.tvOnlyNewCount = tvOnlyNewCount;
    this.tvOnlyNewCountTitle = tvOnlyNewCountTitle;
    this.tvOnlyReviewCount = tvOnlyReviewCount;
    this.tvOnlyReviewCountTitle = tvOnlyReviewCountTitle;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewCountTitle = tvReviewCountTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view to place on screen or add to
   * a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root gets no layout params from any
   * container. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added to it
   * directly.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // for the root from that parent without adding it. Attaching stays under this method's
    // control, and the call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_notebook_entry_content_v2, parent, false);
    // Attaching happens before bind, so if a view is missing from the layout, the root is already
    // added to parent when the NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in the order the fields are declared, so when several ids
   * are absent the error names whichever is checked first. For example, with ll_new and tv_btn
   * both missing, the message names ll_new. rootView must also be a ConstraintLayout, but that
   * cast is only tried after all 32 lookups succeed.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break skips the return at the end of the block, leaving id holding the id just tried.
    // Control can only leave the block normally through a break, because the block ends in a
    // return.
    missingId: {
      id = WordsViewIds.container_before_checkin;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // return type lets the result be assigned to the expected view class without an explicit
      // cast.
      ConstraintLayout containerBeforeCheckin = ViewBindings.findChildViewById(rootView, id);
      if (containerBeforeCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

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
      AppCompatImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      id = WordsViewIds.layout_btn;
      ShadowLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = WordsViewIds.ll_book_info;
      LinearLayout llBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBookInfo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = WordsViewIds.ll_only_new;
      LinearLayout llOnlyNew = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyNew == null) {
        break missingId;
      }

      id = WordsViewIds.ll_only_review;
      LinearLayout llOnlyReview = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyReview == null) {
        break missingId;
      }

      id = WordsViewIds.ll_review;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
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

      id = WordsViewIds.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = WordsViewIds.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_new_count_title;
      TextView tvNewCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCountTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_only_new_count;
      TextView tvOnlyNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_only_new_count_title;
      TextView tvOnlyNewCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyNewCountTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_only_review_count;
      TextView tvOnlyReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_only_review_count_title;
      TextView tvOnlyReviewCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyReviewCountTitle == null) {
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

      id = WordsViewIds.tv_review_count_title;
      TextView tvReviewCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCountTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The root is cast here, so a layout
      // whose top view is not a ConstraintLayout fails with ClassCastException at this point.
      return new BizWordsLayoutNotebookEntryContentV2Binding((ConstraintLayout) rootView,
          containerBeforeCheckin, containerBtn, containerFinishNewCount, containerFinishReviewCount,
          containerFinishStatistics, containerStatistics, ivNewCount, ivReviewCount,
          ivStatusLoading, layoutBtn, llBookInfo, llGotoLexicon, llNew, llOnlyNew, llOnlyReview,
          llReview, pbProgress, tvBookName, tvBtn, tvFinishNewCount, tvFinishReviewCount,
          tvLearnMore, tvNewCount, tvNewCountTitle, tvOnlyNewCount, tvOnlyNewCountTitle,
          tvOnlyReviewCount, tvOnlyReviewCountTitle, tvProgressCount, tvProgressPercent,
          tvReviewCount, tvReviewCountTitle);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
