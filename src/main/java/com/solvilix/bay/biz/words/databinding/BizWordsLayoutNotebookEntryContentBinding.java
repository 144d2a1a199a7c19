/*
 * Holds typed references to the child views of one inflated layout, so callers reach them without
 * looking each one up again. Control enters through either inflate overload, which inflates the
 * layout resource and passes its root to bind; bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up 39 children by ID beneath the root and calls the private
 * constructor only when every lookup succeeds, so each stored reference is non-null. The root
 * itself must be a ConstraintLayout, because bind casts it before constructing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

/**
 * Instances are immutable once built: every field is final and set once by the constructor, so a
 * binding always points at the views it was bound to, even if the hierarchy later changes.
 */
public final class BizWordsLayoutNotebookEntryContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the other views are found beneath it, not
   * including it, since the lookups search the root's children and their descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First ID checked in bind, so a layout missing this view reports it ahead of any other missing
   * view.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout containerAfterCheckin;

  @NonNull
  public final ConstraintLayout containerBeforeCheckin;

  /**
   * Typed as ShadowLayout from a separate UI component package, so the view with this ID in the
   * layout must be a ShadowLayout or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ShadowLayout containerBook;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerStatistics;

  /**
   * Declared as AppCompatImageView while ivStatusLoading is a plain ImageView; each field's type
   * is the one bind assigns to, and a view of a narrower type in the layout would fail there.
   */
  @NonNull
  public final AppCompatImageView ivGotoLexiconTip;

  @NonNull
  public final ImageView ivStatusLoading;

  @NonNull
  public final FrameLayout layoutData;

  @NonNull
  public final FrameLayout layoutGotoDeskmate;

  @NonNull
  public final FrameLayout layoutGotoListen;

  @NonNull
  public final FrameLayout layoutGotoRead;

  @NonNull
  public final FrameLayout layoutSetting;

  @NonNull
  public final LinearLayout llGotoLexicon;

  @NonNull
  public final FrameLayout llGotoLexiconWithTip;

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
  public final TextView tvData;

  @NonNull
  public final TextView tvGotoDeskmate;

  @NonNull
  public final TextView tvGotoLexicon;

  @NonNull
  public final TextView tvGotoListen;

  @NonNull
  public final TextView tvGotoRead;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvNewCountTitle;

  @NonNull
  public final TextView tvOffline;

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

  @NonNull
  public final TextView tvSetting;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null promise on
   * every field. Many parameters share the type TextView, so swapping two arguments here or at the
   * call in bind would still compile but bind each field to the wrong view; the order must match
   * field by field.
   */
  private BizWordsLayoutNotebookEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn, @NonNull ConstraintLayout containerAfterCheckin,
      @NonNull ConstraintLayout containerBeforeCheckin, @NonNull ShadowLayout containerBook,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerStatistics,
      @NonNull AppCompatImageView ivGotoLexiconTip, @NonNull ImageView ivStatusLoading,
      @NonNull FrameLayout layoutData, @NonNull FrameLayout layoutGotoDeskmate,
      @NonNull FrameLayout layoutGotoListen, @NonNull FrameLayout layoutGotoRead,
      @NonNull FrameLayout layoutSetting, @NonNull LinearLayout llGotoLexicon,
      @NonNull FrameLayout llGotoLexiconWithTip, @NonNull LinearLayout llNew,
      @NonNull LinearLayout llOnlyNew, @NonNull LinearLayout llOnlyReview,
      @NonNull LinearLayout llReview, @NonNull ProgressBar pbProgress, @NonNull TextView tvBookName,
      @NonNull TextView tvData, @NonNull TextView tvGotoDeskmate, @NonNull TextView tvGotoLexicon,
      @NonNull TextView tvGotoListen, @NonNull TextView tvGotoRead, @NonNull TextView tvLearnMore,
      @NonNull TextView tvNewCount, @NonNull TextView tvNewCountTitle, @NonNull TextView tvOffline,
      @NonNull TextView tvOnlyNewCount, @NonNull TextView tvOnlyNewCountTitle,
      @NonNull TextView tvOnlyReviewCount, @NonNull TextView tvOnlyReviewCountTitle,
      @NonNull TextView tvProgressCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvReviewCount, @NonNull TextView tvReviewCountTitle,
      @NonNull TextView tvSetting) {
    // Plain reference stores with no copying or checks; the nulls were already ruled out by bind
    // before this runs.
    this.rootView = rootView;
    this.btn = btn;
    this.containerAfterCheckin = containerAfterCheckin;
    this.containerBeforeCheckin = containerBeforeCheckin;
    this.containerBook = containerBook;
    this.containerBtn = containerBtn;
    this.containerStatistics = containerStatistics;
    this.ivGotoLexiconTip = ivGotoLexiconTip;
    this.ivStatusLoading = ivStatusLoading;
    this.layoutData = layoutData;
    this.layoutGotoDeskmate = layoutGotoDeskmate;
    this.layoutGotoListen = layoutGotoListen;
    this.layoutGotoRead = layoutGotoRead;
    this.layoutSetting = layoutSetting;
    this.llGotoLexicon = llGotoLexicon;
    this.llGotoLexiconWithTip = llGotoLexiconWithTip;
    this.llNew = llNew;
    this.llOnlyNew = llOnlyNew;
    this.llOnlyReview = llOnlyReview;
    this.llReview = llReview;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvData = tvData;
    this.tvGotoDeskmate = tvGotoDeskmate;
    this.tvGotoLexicon = tvGotoLexicon;
    this.tvGotoListen = tvGotoListen;
    this.tvGotoRead = tvGotoRead;
    this.tvLearnMore = tvLearnMore;
    this.tvNewCount = tvNewCount;
    this.tvNewCountTitle = tvNewCountTitle;
    this.tvOffline = tvOffline;
    this.tvOnlyNewCount = tvOnlyNewCount;
    this.tvOnlyNewCountTitle = tvOnlyNewCountTitle;
    this.tvOnlyReviewCount = tvOnlyReviewCount;
    this.tvOnlyReviewCountTitle = tvOnlyReviewCountTitle;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressPercent = tvProgressPercent;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewCountTitle = tvReviewCountTitle;
    this.tvSetting = tvSetting;
  }

  /**
   * Returns the same root instance on every call, which is the view a caller hands to the view
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached; because no parent is given, the root's
   * layout parameters from the layout file are not resolved against a container, and the caller
   * must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach even when the caller wants attaching: with false,
    // LayoutInflater uses parent only to build layout parameters and returns the inflated root
    // itself, whereas true would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_notebook_entry_content, parent, false);
    // Attaching happens by hand after inflation, so the view handed to bind is the layout's own
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares one lookup path with direct callers of bind, so both entry points enforce the same
    // required children.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ConstraintLayout, and each of the 39 IDs must resolve
   * beneath it to a view of the declared type. A missing view throws after the lookups; a view of
   * the wrong type fails at its typed assignment instead of producing a partial binding.
   */
  @NonNull
  public static BizWordsLayoutNotebookEntryContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the return at its end and falls through to the throw. For
    // example, if both tv_offline and tv_setting are absent, the tv_offline check runs first and
    // breaks, so only tv_offline is named.
    missingId: {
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
      // Assigned to a ShadowLayout variable, so the view found under this ID has to be a
      // ShadowLayout or a subclass.
      ShadowLayout containerBook = ViewBindings.findChildViewById(rootView, id);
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

      id = WordsViewIds.iv_goto_lexicon_tip;
      AppCompatImageView ivGotoLexiconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoLexiconTip == null) {
        break missingId;
      }

      id = WordsViewIds.iv_status_loading;
      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      id = WordsViewIds.layout_data;
      FrameLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = WordsViewIds.layout_goto_deskmate;
      FrameLayout layoutGotoDeskmate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoDeskmate == null) {
        break missingId;
      }

      id = WordsViewIds.layout_goto_listen;
      FrameLayout layoutGotoListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoListen == null) {
        break missingId;
      }

      id = WordsViewIds.layout_goto_read;
      FrameLayout layoutGotoRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoRead == null) {
        break missingId;
      }

      id = WordsViewIds.layout_setting;
      FrameLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon_with_tip;
      // Looked up as a FrameLayout, unlike llGotoLexicon just above it, which is a LinearLayout;
      // the layout must declare this ID on a FrameLayout or a subclass.
      FrameLayout llGotoLexiconWithTip = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexiconWithTip == null) {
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
      // The only ProgressBar in the binding; the assignment requires the view under pb_progress to
      // be a ProgressBar or a subclass.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goto_deskmate;
      TextView tvGotoDeskmate = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoDeskmate == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goto_lexicon;
      TextView tvGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goto_listen;
      TextView tvGotoListen = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoListen == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goto_read;
      TextView tvGotoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRead == null) {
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

      id = WordsViewIds.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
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

      // Last required lookup: once this passes, all 39 children have been found and control
      // reaches the constructor call.
      id = WordsViewIds.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's type and runs after every child
      // lookup has succeeded, so a root of another type fails here with a ClassCastException
      // rather than the missing-view error. The argument order mirrors the constructor's parameter
      // list exactly.
      return new BizWordsLayoutNotebookEntryContentBinding((ConstraintLayout) rootView, btn,
          containerAfterCheckin, containerBeforeCheckin, containerBook, containerBtn,
          containerStatistics, ivGotoLexiconTip, ivStatusLoading, layoutData, layoutGotoDeskmate,
          layoutGotoListen, layoutGotoRead, layoutSetting, llGotoLexicon, llGotoLexiconWithTip,
          llNew, llOnlyNew, llOnlyReview, llReview, pbProgress, tvBookName, tvData, tvGotoDeskmate,
          tvGotoLexicon, tvGotoListen, tvGotoRead, tvLearnMore, tvNewCount, tvNewCountTitle,
          tvOffline, tvOnlyNewCount, tvOnlyNewCountTitle, tvOnlyReviewCount,
          tvOnlyReviewCountTitle, tvProgressCount, tvProgressPercent, tvReviewCount,
          tvReviewCountTitle, tvSetting);
    }
    // Reached only through a break, with id holding the failed lookup's ID; getResourceName turns
    // that number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // with the ID named, rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
