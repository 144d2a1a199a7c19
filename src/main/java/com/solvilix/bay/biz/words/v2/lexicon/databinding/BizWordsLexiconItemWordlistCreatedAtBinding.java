/*
 * Binds the LinearLayout root of LexiconLayoutIds.biz_words_lexicon_item_wordlist_created_at to
 * its TextView and its divider View. inflate always finishes in bind, and bind builds an instance
 * only after both lookups succeed, so both public fields are never null.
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

public final class BizWordsLexiconItemWordlistCreatedAtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final View viewDateDivider;

  private BizWordsLexiconItemWordlistCreatedAtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreatedAt, @NonNull View viewDateDivider) {
    this.rootView = rootView;
    this.tvCreatedAt = tvCreatedAt;
    this.viewDateDivider = viewDateDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemWordlistCreatedAtBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistCreatedAtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_created_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistCreatedAtBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // tv_created_at is checked before view_date_divider, so if both are absent the error names
      // tv_created_at.
      id = ViewIds.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      // The unknown-count binding looks up the same ViewIds.view_date_divider id, so both layouts
      // must keep a child with that id.
      id = ViewIds.view_date_divider;
      View viewDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDateDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new BizWordsLexiconItemWordlistCreatedAtBinding((LinearLayout) rootView, tvCreatedAt,
          viewDateDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
