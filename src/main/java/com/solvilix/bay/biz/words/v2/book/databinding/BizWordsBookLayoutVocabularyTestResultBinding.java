/*
 * Wraps the vocabulary test result layout, a ConstraintLayout root with ten required children.
 * These are three LinearLayout containers, a RecyclerView, four TextViews and two plain Views.
 * Either inflate overload creates the tree and passes it to bind, which also works on a view that
 * is already inflated. bind finds each child by id in a fixed order and stops at the first one
 * missing. It throws with that child's resource name, so callers get either a complete binding or
 * none.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutVocabularyTestResultBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, while each child is a public final field that
   * callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEasyWordNum;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llWordNum;

  @NonNull
  public final RecyclerView rvEasyWordList;

  @NonNull
  public final TextView tvEasyWordNum;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvWordNum;

  /**
   * Typed as plain View because bind only needs the id to exist, so any view class carrying
   * view_mask passes.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewResultDivider;

  private BizWordsBookLayoutVocabularyTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEasyWordNum, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llWordNum, @NonNull RecyclerView rvEasyWordList,
      @NonNull TextView tvEasyWordNum, @NonNull TextView tvResult, @NonNull TextView tvViewAll,
      @NonNull TextView tvWordNum, @NonNull View viewMask, @NonNull View viewResultDivider) {
    this.rootView = rootView;
    this.llEasyWordNum = llEasyWordNum;
    this.llEmpty = llEmpty;
    this.llWordNum = llWordNum;
    this.rvEasyWordList = rvEasyWordList;
    this.tvEasyWordNum = tvEasyWordNum;
    this.tvResult = tvResult;
    this.tvViewAll = tvViewAll;
    this.tvWordNum = tvWordNum;
    this.viewMask = viewMask;
    this.viewResultDivider = viewResultDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is done by hand below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_vocabulary_test_result, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, which the code after the block uses to name a
    // missing child.
    int id;
    // Lookups run top to bottom and each break exits at once. For example, if rv_easy_word_list
    // and tv_result are both absent, only rv_easy_word_list is reported, because it is checked
    // first.
    missingId: {
      id = WordBookViewIds.ll_easy_word_num;
      LinearLayout llEasyWordNum = ViewBindings.findChildViewById(rootView, id);
      if (llEasyWordNum == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_word_num;
      LinearLayout llWordNum = ViewBindings.findChildViewById(rootView, id);
      if (llWordNum == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_easy_word_list;
      // The lookup result is cast to RecyclerView on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      RecyclerView rvEasyWordList = ViewBindings.findChildViewById(rootView, id);
      if (rvEasyWordList == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_easy_word_num;
      TextView tvEasyWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyWordNum == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word_num;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      id = WordBookViewIds.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = WordBookViewIds.view_result_divider;
      View viewResultDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewResultDivider == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if
      // bind was given anything other than a ConstraintLayout.
      return new BizWordsBookLayoutVocabularyTestResultBinding((ConstraintLayout) rootView,
          llEasyWordNum, llEmpty, llWordNum, rvEasyWordList, tvEasyWordNum, tvResult, tvViewAll,
          tvWordNum, viewMask, viewResultDivider);
    }
    // Converts the stored numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
