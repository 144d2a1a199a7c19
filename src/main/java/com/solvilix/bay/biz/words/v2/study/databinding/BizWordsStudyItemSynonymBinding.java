/*
 * Binds a synonym row layout, exposing tvPos as a plain TextView and tvSynonyms as a
 * SelectableTextView under a LinearLayout root. inflate passes the inflated root to bind, which
 * looks both ids up in order and builds the binding only when neither is missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyItemSynonymBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final SelectableTextView tvSynonyms;

  private BizWordsStudyItemSynonymBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPos,
      @NonNull SelectableTextView tvSynonyms) {
    this.rootView = rootView;
    this.tvPos = tvPos;
    this.tvSynonyms = tvSynonyms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemSynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemSynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the row's LinearLayout, so bind casts and searches
    // the right view; attaching happens only afterwards, when requested.
    View root = inflater.inflate(R.layout.biz_words_study_item_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemSynonymBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_pos;
      TextView tvPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // If tv_pos was already missing this lookup never runs, so the exception names tv_pos even
      // when tv_synonyms is absent too.
      id = R.id.tv_synonyms;
      SelectableTextView tvSynonyms =
          (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSynonyms == null) {
        break missingId;
      }

      return new BizWordsStudyItemSynonymBinding((LinearLayout) rootView, tvPos, tvSynonyms);
    }
    // The resource name, not the raw integer id, ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
