/*
 * Wraps a view tree inflated from WordsLayoutIds.biz_words_layout_words_entry_content_new and
 * exposes its child widgets as typed final fields, so callers reach them without repeated lookups.
 * Both inflate overloads end in bind, which resolves every child id in a fixed order and hands the
 * results to the private constructor. Callers may also call bind directly on a tree that was
 * inflated elsewhere. Every widget is required except ivDeskmateKaoyanHot; the first required id
 * that cannot be found aborts binding with a NullPointerException naming that resource. The root
 * must be a ConstraintLayout, because bind casts it before construction.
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
import com.solvilix.bay.biz.words.speed.main.home.entry.review.TotalReviewProgressView;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

public final class BizWordsLayoutWordsEntryContentNewBinding implements ViewBinding {
  /**
   * This is the same object that bind received, narrowed to ConstraintLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is assigned once by the constructor from the matching lookup in
   * bind. All of them are non-null except ivDeskmateKaoyanHot.
   */
  @NonNull
  public final TotalReviewProgressView bizWordsTotalReviewProgress;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout containerAfterCheckin;

  @NonNull
  public final ConstraintLayout containerBeforeCheckin;

  @NonNull
  public final ShadowLayout containerBook;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final LinearLayout containerStatistics;

  /**
   * This is the only nullable field. bind looks it up without a null check, so it is null when the
   * tree has no view with iv_deskmate_kaoyan_hot, and callers must test it before use.
   */
  @Nullable
  public final ImageView ivDeskmateKaoyanHot;

  @NonNull
  public final AppCompatImageView ivGotoLexiconTip;

  @NonNull
  public final ImageView ivGotoPgNew;

  @NonNull
  public final ImageView ivStatusLoading;

  @NonNull
  public final ImageView ivTaskAmountHint;

  @NonNull
  public final ImageView ivTaskAmountHintReviewOnly;

  @NonNull
  public final FrameLayout layoutEasyReview;

  @NonNull
  public final FrameLayout layoutGotoDeskmate;

  @NonNull
  public final FrameLayout layoutGotoListen;

  @NonNull
  public final FrameLayout layoutGotoPg;

  @NonNull
  public final FrameLayout layoutGotoRead;

  @NonNull
  public final FrameLayout layoutTest;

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
  public final TextView tvEasyReview;

  @NonNull
  public final TextView tvGotoDeskmate;

  @NonNull
  public final TextView tvGotoLexicon;

  @NonNull
  public final TextView tvGotoListen;

  @NonNull
  public final TextView tvGotoPg;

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
  public final TextView tvTest;

  /**
   * The constructor is private, so instances come only from bind after every required lookup has
   * succeeded. Many parameters share a type (TextView, FrameLayout, LinearLayout), so the argument
   * order in bind must match this list exactly. A swapped pair still compiles and silently wires
   * the wrong widget to a field.
   */
  private BizWordsLayoutWordsEntryContentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TotalReviewProgressView bizWordsTotalReviewProgress, @NonNull TextView btn,
      @NonNull ConstraintLayout containerAfterCheckin,
      @NonNull ConstraintLayout containerBeforeCheckin, @NonNull ShadowLayout containerBook,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerStatistics,
      @Nullable ImageView ivDeskmateKaoyanHot, @NonNull AppCompatImageView ivGotoLexiconTip,
      @NonNull ImageView ivGotoPgNew, @NonNull ImageView ivStatusLoading,
      @NonNull ImageView ivTaskAmountHint, @NonNull ImageView ivTaskAmountHintReviewOnly,
      @NonNull FrameLayout layoutEasyReview, @NonNull FrameLayout layoutGotoDeskmate,
      @NonNull FrameLayout layoutGotoListen, @NonNull FrameLayout layoutGotoPg,
      @NonNull FrameLayout layoutGotoRead, @NonNull FrameLayout layoutTest,
      @NonNull LinearLayout llGotoLexicon, @NonNull FrameLayout llGotoLexiconWithTip,
      @NonNull LinearLayout llNew, @NonNull LinearLayout llOnlyNew,
      @NonNull LinearLayout llOnlyReview, @NonNull LinearLayout llReview,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvBookName,
      @NonNull TextView tvEasyReview, @NonNull TextView tvGotoDeskmate,
      @NonNull TextView tvGotoLexicon, @NonNull TextView tvGotoListen, @NonNull TextView tvGotoPg,
      @NonNull TextView tvGotoRead, @NonNull TextView tvLearnMore, @NonNull TextView tvNewCount,
      @NonNull TextView tvNewCountTitle, @NonNull TextView tvOffline,
      @NonNull TextView tvOnlyNewCount, @NonNull TextView tvOnlyNewCountTitle,
      @NonNull TextView tvOnlyReviewCount, @NonNull TextView tvOnlyReviewCountTitle,
      @NonNull TextView tvProgressCount, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvReviewCount, @NonNull TextView tvReviewCountTitle,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.bizWordsTotalReviewProgress = bizWordsTotalReviewProgress;
    this.btn = btn;
    this.containerAfterCheckin = containerAfterCheckin;
    this.containerBeforeCheckin = containerBeforeCheckin;
    this.containerBook = containerBook;
    this.containerBtn = containerBtn;
    this.containerStatistics = containerStatistics;
    this.ivDeskmateKaoyanHot = ivDeskmateKaoyanHot;
    this.ivGotoLexiconTip = ivGotoLexiconTip;
    this.ivGotoPgNew = ivGotoPgNew;
    this.ivStatusLoading = ivStatusLoading;
    this.ivTaskAmountHint = ivTaskAmountHint;
    this.ivTaskAmountHintReviewOnly = ivTaskAmountHintReviewOnly;
    this.layoutEasyReview = layoutEasyReview;
    this.layoutGotoDeskmate = layoutGotoDeskmate;
    this.layoutGotoListen = layoutGotoListen;
    this.layoutGotoPg = layoutGotoPg;
    this.layoutGotoRead = layoutGotoRead;
    this.layoutTest = layoutTest;
    this.llGotoLexicon = llGotoLexicon;
    this.llGotoLexiconWithTip = llGotoLexiconWithTip;
    this.llNew = llNew;
    this.llOnlyNew = llOnlyNew;
    this.llOnlyReview = llOnlyReview;
    this.llReview = llReview;
    this.pbProgress = pbProgress;
    this.tvBookName = tvBookName;
    this.tvEasyReview = tvEasyReview;
    this.tvGotoDeskmate = tvGotoDeskmate;
    this.tvGotoLexicon = tvGotoLexicon;
    this.tvGotoListen = tvGotoListen;
    this.tvGotoPg = tvGotoPg;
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
    this.tvTest = tvTest;
  }

  /**
   * Returns the instance that inflate produced or bind received, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is nothing to generate LayoutParams from and the root's
   * layout_* attributes are dropped. If the root is later added to a container without explicit
   * params, that container's defaults apply.
   */
  @NonNull
  public static BizWordsLayoutWordsEntryContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds LayoutParams of the parent's type from the
    // root's layout_* attributes. The false argument matters: with true, inflate would return
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_content_new, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true. A null parent here throws
      // NullPointerException, so callers that attach must pass one.
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Looks up each child id in declaration order, setting id to the id being tried just before each
   * lookup. The first required lookup that returns null breaks out of the labeled block, which
   * skips construction and leads to the exception below.
   */
  @NonNull
  public static BizWordsLayoutWordsEntryContentNewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    // The label missingId and the String variable declared after the block share a name without
    // conflict, because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = WordsViewIds.biz_words_total_review_progress;
      TotalReviewProgressView bizWordsTotalReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsTotalReviewProgress == null) {
        break missingId;
      }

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

      // This optional lookup has no id assignment and no null check, so id still holds
      // container_statistics. That is harmless because no break can happen before id is reassigned
      // for iv_goto_lexicon_tip.
      ImageView ivDeskmateKaoyanHot = ViewBindings.findChildViewById(rootView, WordsViewIds.iv_deskmate_kaoyan_hot);

      // findChildViewById returns the view under an unchecked generic cast. If the view found
      // under this id is not an AppCompatImageView, assigning it throws ClassCastException here
      // instead of taking the missing-view path. The same holds for every lookup whose declared
      // type does not match the widget.
      id = WordsViewIds.iv_goto_lexicon_tip;
      AppCompatImageView ivGotoLexiconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoLexiconTip == null) {
        break missingId;
      }

      id = WordsViewIds.iv_goto_pg_new;
      ImageView ivGotoPgNew = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoPgNew == null) {
        break missingId;
      }

      id = WordsViewIds.iv_status_loading;
      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      id = WordsViewIds.iv_task_amount_hint;
      ImageView ivTaskAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskAmountHint == null) {
        break missingId;
      }

      id = WordsViewIds.iv_task_amount_hint_review_only;
      ImageView ivTaskAmountHintReviewOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskAmountHintReviewOnly == null) {
        break missingId;
      }

      id = WordsViewIds.layout_easy_review;
      FrameLayout layoutEasyReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutEasyReview == null) {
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

      id = WordsViewIds.layout_goto_pg;
      FrameLayout layoutGotoPg = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoPg == null) {
        break missingId;
      }

      id = WordsViewIds.layout_goto_read;
      FrameLayout layoutGotoRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoRead == null) {
        break missingId;
      }

      id = WordsViewIds.layout_test;
      FrameLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = WordsViewIds.ll_goto_lexicon_with_tip;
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
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_easy_review;
      TextView tvEasyReview = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyReview == null) {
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

      id = WordsViewIds.tv_goto_pg;
      TextView tvGotoPg = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPg == null) {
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

      // Worked case: in a tree missing both btn and tv_test, the second lookup fails at btn, and
      // the exception reports only that id. The lookup for tv_test is never reached.
      id = WordsViewIds.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // This is reached only when all 46 required lookups returned non-null. The root cast still
      // throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new BizWordsLayoutWordsEntryContentNewBinding((ConstraintLayout) rootView,
          bizWordsTotalReviewProgress, btn, containerAfterCheckin, containerBeforeCheckin,
          containerBook, containerBtn, containerStatistics, ivDeskmateKaoyanHot, ivGotoLexiconTip,
          ivGotoPgNew, ivStatusLoading, ivTaskAmountHint, ivTaskAmountHintReviewOnly,
          layoutEasyReview, layoutGotoDeskmate, layoutGotoListen, layoutGotoPg, layoutGotoRead,
          layoutTest, llGotoLexicon, llGotoLexiconWithTip, llNew, llOnlyNew, llOnlyReview,
          llReview, pbProgress, tvBookName, tvEasyReview, tvGotoDeskmate, tvGotoLexicon,
          tvGotoListen, tvGotoPg, tvGotoRead, tvLearnMore, tvNewCount, tvNewCountTitle, tvOffline,
          tvOnlyNewCount, tvOnlyNewCountTitle, tvOnlyReviewCount, tvOnlyReviewCountTitle,
          tvProgressCount, tvProgressPercent, tvReviewCount, tvReviewCountTitle, tvTest);
    }
    // This runs only after a break. getResourceName returns a full name of the form
    // package:type/entry, such as <package>:id/tv_test. It throws Resources.NotFoundException
    // itself if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists at this point because the constructor was never reached. If inflate
    // attached the root, the root remains inside parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
