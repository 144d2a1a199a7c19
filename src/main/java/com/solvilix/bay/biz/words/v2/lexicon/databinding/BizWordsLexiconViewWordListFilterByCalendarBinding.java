/*
 * Binds a word list layout whose LinearLayout root has five required children: a date container, a
 * filter ImageView, a LoadingRecyclerView and two text views. Callers get it from inflate, which
 * turns the layout id into a view tree and then calls bind, or from bind directly on an existing
 * tree. bind resolves the ids in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconViewWordListFilterByCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDate;

  /**
   * Unlike the layout handled by the Calendar2 binding, this one expects a plain ImageView under
   * iv_filter where that one has an AppCompatImageView under iv_switch.
   */
  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LoadingRecyclerView rvWordList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWordsCount;

  private BizWordsLexiconViewWordListFilterByCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDate, @NonNull ImageView ivFilter,
      @NonNull LoadingRecyclerView rvWordList, @NonNull TextView tvDate,
      @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.containerDate = containerDate;
    this.ivFilter = ivFilter;
    this.rvWordList = rvWordList;
    this.tvDate = tvDate;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run container_date, iv_filter, rv_word_list, tv_date, tv_words_count. If two views
    // are missing, only the earlier one in this order is reported, because the block exits at the
    // first null.
    missingId: {
      id = ViewIds.container_date;
      LinearLayout containerDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.rv_word_list;
      LoadingRecyclerView rvWordList = (LoadingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWordList == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_words_count;
      TextView tvWordsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      return new BizWordsLexiconViewWordListFilterByCalendarBinding((LinearLayout) rootView,
          containerDate, ivFilter, rvWordList, tvDate, tvWordsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only supplies layout params to the root; with attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
