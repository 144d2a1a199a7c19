/*
 * Binds the LinearLayout root of LexiconLayoutIds.biz_words_lexicon_item_wordlist_unknown_count to
 * a count TextView and a divider View. Both inflate overloads end in bind. bind constructs the
 * binding only once every child is found, and otherwise throws NullPointerException with the
 * missing id's resource name.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconItemWordlistUnknownCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnknownCount;

  /**
   * Filled from ViewIds.view_date_divider, the same id the created-at binding uses for its
   * divider.
   */
  @NonNull
  public final View viewDateDivider;

  private BizWordsLexiconItemWordlistUnknownCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUnknownCount, @NonNull View viewDateDivider) {
    this.rootView = rootView;
    this.tvUnknownCount = tvUnknownCount;
    this.viewDateDivider = viewDateDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnknownCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnknownCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_unknown_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnknownCountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // If tv_unknown_count is missing, the view_date_divider lookup is never attempted.
      id = ViewIds.tv_unknown_count;
      TextView tvUnknownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownCount == null) {
        break missingId;
      }

      id = ViewIds.view_date_divider;
      View viewDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDateDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BizWordsLexiconItemWordlistUnknownCountBinding((LinearLayout) rootView,
          tvUnknownCount, viewDateDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
