/*
 * Binds the book learning settings layout, a FrameLayout root whose descendants include a no-book
 * container, a loading container, a retry row and the main content with cover and book name. It
 * also holds count rows, two bordered action areas and an order switch. Callers inflate or bind
 * once and then read these eighteen views through final fields rather than searching the tree
 * again. bind resolves every one of them before constructing anything, so a returned binding never
 * holds a null view. Nothing here decides which of the loading, empty, retry or content areas is
 * shown.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewBookLearningSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every view field here, this is assigned once in the constructor from a lookup that bind
   * has already checked for null.
   */
  @NonNull
  public final LinearLayout containerHasNoBook;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivIntelligentQuestionIcon;

  /**
   * BorderLayout and WordsSwitch come from a shared UI components package. bind fetches them with
   * a generic lookup, so a view with this id of another type fails with ClassCastException when
   * assigned, not with the missing-view message.
   */
  @NonNull
  public final BorderLayout layoutAdjust;

  @NonNull
  public final BorderLayout layoutChangeBook;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutIntelligentOrder;

  @NonNull
  public final LinearLayout layoutNewWordCount;

  @NonNull
  public final LinearLayout layoutRetry;

  @NonNull
  public final LinearLayout layoutReviewCount;

  @NonNull
  public final WordsSwitch switchIntelligentOrder;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChooseBook;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * The constructor is private, so instances come only from bind after all lookups have succeeded.
   * Argument order must match the field list: several parameters share a type, and a swapped pair
   * of LinearLayouts or TextViews would compile without complaint.
   */
  private BizWordsViewBookLearningSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerHasNoBook, @NonNull LinearLayout containerLoading,
      @NonNull ImageView ivBookCover, @NonNull ImageView ivIntelligentQuestionIcon,
      @NonNull BorderLayout layoutAdjust, @NonNull BorderLayout layoutChangeBook,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutIntelligentOrder,
      @NonNull LinearLayout layoutNewWordCount, @NonNull LinearLayout layoutRetry,
      @NonNull LinearLayout layoutReviewCount, @NonNull WordsSwitch switchIntelligentOrder,
      @NonNull TextView tvBookName, @NonNull TextView tvChooseBook, @NonNull TextView tvLoading,
      @NonNull TextView tvNewCount, @NonNull TextView tvRetry, @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.containerHasNoBook = containerHasNoBook;
    this.containerLoading = containerLoading;
    this.ivBookCover = ivBookCover;
    this.ivIntelligentQuestionIcon = ivIntelligentQuestionIcon;
    this.layoutAdjust = layoutAdjust;
    this.layoutChangeBook = layoutChangeBook;
    this.layoutContent = layoutContent;
    this.layoutIntelligentOrder = layoutIntelligentOrder;
    this.layoutNewWordCount = layoutNewWordCount;
    this.layoutRetry = layoutRetry;
    this.layoutReviewCount = layoutReviewCount;
    this.switchIntelligentOrder = switchIntelligentOrder;
    this.tvBookName = tvBookName;
    this.tvChooseBook = tvChooseBook;
    this.tvLoading = tvLoading;
    this.tvNewCount = tvNewCount;
    this.tvRetry = tvRetry;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewBookLearningSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the three-argument one with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewBookLearningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout parameters, and
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_book_learning_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewBookLearningSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow field order. Say the layout lacks tv_loading: the fourteen earlier checks
    // pass, id is set to tv_loading's id, the null breaks out, and the exception names that one
    // view. Later ids such as tv_new_count are never examined.
    missingId: {
      id = WordsViewIds.container_has_no_book;
      LinearLayout containerHasNoBook = ViewBindings.findChildViewById(rootView, id);
      if (containerHasNoBook == null) {
        break missingId;
      }

      id = WordsViewIds.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = WordsViewIds.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = WordsViewIds.iv_intelligent_question_icon;
      ImageView ivIntelligentQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIntelligentQuestionIcon == null) {
        break missingId;
      }

      id = WordsViewIds.layout_adjust;
      BorderLayout layoutAdjust = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjust == null) {
        break missingId;
      }

      id = WordsViewIds.layout_change_book;
      BorderLayout layoutChangeBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeBook == null) {
        break missingId;
      }

      id = WordsViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WordsViewIds.layout_intelligent_order;
      LinearLayout layoutIntelligentOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntelligentOrder == null) {
        break missingId;
      }

      id = WordsViewIds.layout_new_word_count;
      LinearLayout layoutNewWordCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewWordCount == null) {
        break missingId;
      }

      id = WordsViewIds.layout_retry;
      LinearLayout layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }

      id = WordsViewIds.layout_review_count;
      LinearLayout layoutReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewCount == null) {
        break missingId;
      }

      // The switch is the only WordsSwitch here. A view of another class carrying this id fails
      // the cast rather than yielding null.
      id = WordsViewIds.switch_intelligent_order;
      WordsSwitch switchIntelligentOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchIntelligentOrder == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_choose_book;
      TextView tvChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBook == null) {
        break missingId;
      }

      id = WordsViewIds.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = WordsViewIds.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // Reached only when all eighteen locals are non-null. The root cast requires the layout's
      // top view to be a FrameLayout.
      return new BizWordsViewBookLearningSettingBinding((FrameLayout) rootView, containerHasNoBook,
          containerLoading, ivBookCover, ivIntelligentQuestionIcon, layoutAdjust, layoutChangeBook,
          layoutContent, layoutIntelligentOrder, layoutNewWordCount, layoutRetry, layoutReviewCount,
          switchIntelligentOrder, tvBookName, tvChooseBook, tvLoading, tvNewCount, tvRetry,
          tvReviewCount);
    }
    // id still holds the failed lookup, so the message carries the full resource name of that
    // view. If the id has no name in these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
