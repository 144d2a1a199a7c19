/*
 * Binds a layout rooted at a ScrollView that groups search error and empty states: five
 * LinearLayout containers, a feedback TextView, a recommendation RecyclerView, a generate button
 * and a cover image with book name and description. inflate creates the tree detached, optionally
 * attaches it, and passes it to bind. bind looks up eleven ids one after another, breaking out at
 * the first null, so a binding exists only when every view is present. The root is held privately
 * as rootView and exposed only through getRoot; no public field refers to it.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutSearchErrorOrEmptyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bookSearchEmptyContainer;

  @NonNull
  public final LinearLayout bookSearchEmptyContainerWithAiBook;

  @NonNull
  public final TextView bookSearchEmptyFeedback;

  @NonNull
  public final LinearLayout bookSearchErrorContainer;

  /**
   * Found by id rather than taken from the root; the root is a ScrollView, so this LinearLayout is
   * a separate child.
   */
  @NonNull
  public final LinearLayout bookSearchErrorOrEmptyContainer;

  @NonNull
  public final LinearLayout bookSearchRecommendContainer;

  @NonNull
  public final RecyclerView bookSearchRecommendRv;

  @NonNull
  public final AppCompatTextView btnGenerate;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvBookDesc;

  @NonNull
  public final AppCompatTextView tvBookName;

  private BizWordsBookLayoutSearchErrorOrEmptyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bookSearchEmptyContainer,
      @NonNull LinearLayout bookSearchEmptyContainerWithAiBook,
      @NonNull TextView bookSearchEmptyFeedback, @NonNull LinearLayout bookSearchErrorContainer,
      @NonNull LinearLayout bookSearchErrorOrEmptyContainer,
      @NonNull LinearLayout bookSearchRecommendContainer,
      @NonNull RecyclerView bookSearchRecommendRv, @NonNull AppCompatTextView btnGenerate,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvBookDesc,
      @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookSearchEmptyContainer = bookSearchEmptyContainer;
    this.bookSearchEmptyContainerWithAiBook = bookSearchEmptyContainerWithAiBook;
    this.bookSearchEmptyFeedback = bookSearchEmptyFeedback;
    this.bookSearchErrorContainer = bookSearchErrorContainer;
    this.bookSearchErrorOrEmptyContainer = bookSearchErrorOrEmptyContainer;
    this.bookSearchRecommendContainer = bookSearchRecommendContainer;
    this.bookSearchRecommendRv = bookSearchRecommendRv;
    this.btnGenerate = btnGenerate;
    this.ivCover = ivCover;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutSearchErrorOrEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutSearchErrorOrEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with false, inflate returns the ScrollView
    // itself, which bind then casts.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_search_error_or_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutSearchErrorOrEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Lookups run in the same order the fields are declared, and id is reassigned before each one
    // so the shared error path below can name whichever id was current at the break.
    missingId: {
      id = WordBookViewIds.book_search_empty_container;
      LinearLayout bookSearchEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchEmptyContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_empty_container_with_ai_book;
      LinearLayout bookSearchEmptyContainerWithAiBook = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchEmptyContainerWithAiBook == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_empty_feedback;
      TextView bookSearchEmptyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchEmptyFeedback == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_error_container;
      LinearLayout bookSearchErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchErrorContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_error_or_empty_container;
      LinearLayout bookSearchErrorOrEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchErrorOrEmptyContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_recommend_container;
      LinearLayout bookSearchRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchRecommendContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_recommend_rv;
      RecyclerView bookSearchRecommendRv = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchRecommendRv == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_generate;
      AppCompatTextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      // iv_cover, tv_book_desc and tv_book_name are the same ids the search bottom hint binding
      // uses; each binding searches only under its own root, so equal ids in two layouts do not
      // collide.
      id = WordBookViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_desc;
      AppCompatTextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new BizWordsBookLayoutSearchErrorOrEmptyBinding((ScrollView) rootView,
          bookSearchEmptyContainer, bookSearchEmptyContainerWithAiBook, bookSearchEmptyFeedback,
          bookSearchErrorContainer, bookSearchErrorOrEmptyContainer, bookSearchRecommendContainer,
          bookSearchRecommendRv, btnGenerate, ivCover, tvBookDesc, tvBookName);
    }
    // For example, if every view through book_search_recommend_rv is found but btn_generate is
    // not, id equals btn_generate here and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name for id; the failure is thrown rather
    // than returned as null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
