/*
 * Binds the LinearLayout root of LexiconLayoutIds.biz_words_lexicon_item_wordlist_vocab_tag to two
 * TextViews and a divider View. Callers either inflate, which always passes through bind, or call
 * bind on a root that is already inflated. Either way they get an instance only when all three
 * children are present.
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

public final class BizWordsLexiconItemWordlistVocabTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final View viewTagDivider;

  private BizWordsLexiconItemWordlistVocabTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNew, @NonNull TextView tvReview, @NonNull View viewTagDivider) {
    this.rootView = rootView;
    this.tvNew = tvNew;
    this.tvReview = tvReview;
    this.viewTagDivider = viewTagDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemWordlistVocabTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistVocabTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; addView below does it, so bind is given the layout root
    // and not parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_vocab_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistVocabTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups go tv_new, tv_review, then view_tag_divider. A layout missing both tv_review and
      // view_tag_divider reports tv_review.
      id = ViewIds.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = ViewIds.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = ViewIds.view_tag_divider;
      View viewTagDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTagDivider == null) {
        break missingId;
      }

      return new BizWordsLexiconItemWordlistVocabTagBinding((LinearLayout) rootView, tvNew,
          tvReview, viewTagDivider);
    }
    // getResourceName yields a package:type/entry string, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
