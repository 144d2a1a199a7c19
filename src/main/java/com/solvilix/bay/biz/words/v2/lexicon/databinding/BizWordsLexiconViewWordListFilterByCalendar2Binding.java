/*
 * Binds a word list layout with a LinearLayout root holding a date container, a switch icon, a
 * LoadingRecyclerView for the words, and text views for the date and the word count. inflate
 * creates the tree from its layout id and passes it to bind. bind finds the five children in order
 * and constructs the binding only when all are present; otherwise it throws, naming the first
 * absent one. The same bind also serves roots built elsewhere, as long as they hold these ids.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconViewWordListFilterByCalendar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDate;

  /**
   * Bound as AppCompatImageView, so the layout must inflate that class or a subclass under
   * iv_switch, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView ivSwitch;

  /**
   * bind casts the view under rv_word_list to LoadingRecyclerView, so the layout element with that
   * id must be of that class.
   */
  @NonNull
  public final LoadingRecyclerView rvWordList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWordsCount;

  private BizWordsLexiconViewWordListFilterByCalendar2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDate, @NonNull AppCompatImageView ivSwitch,
      @NonNull LoadingRecyclerView rvWordList, @NonNull TextView tvDate,
      @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.containerDate = containerDate;
    this.ivSwitch = ivSwitch;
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
  public static BizWordsLexiconViewWordListFilterByCalendar2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // On the error path, with container_date and iv_switch present but rv_word_list absent, the
    // break leaves id equal to rv_word_list. The exception text is then the prefix followed by
    // that id's resource name.
    missingId: {
      id = ViewIds.container_date;
      LinearLayout containerDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = ViewIds.iv_switch;
      AppCompatImageView ivSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      return new BizWordsLexiconViewWordListFilterByCalendar2Binding((LinearLayout) rootView,
          containerDate, ivSwitch, rvWordList, tvDate, tvWordsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendar2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendar2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
