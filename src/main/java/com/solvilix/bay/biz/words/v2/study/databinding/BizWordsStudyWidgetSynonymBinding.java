/*
 * Binds the synonym widget layout, a LinearLayout root holding one RecyclerView, to public fields.
 * inflate builds the tree and delegates to bind, which finds the RecyclerView by id or throws a
 * NullPointerException naming the missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetSynonymBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSynonyms;

  private BizWordsStudyWidgetSynonymBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSynonyms) {
    this.rootView = rootView;
    this.rvSynonyms = rvSynonyms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always reports rv_synonyms, resolved through getResourceName
    // into its full package:type/entry name.
    missingId: {
      id = ViewIds.rv_synonyms;
      RecyclerView rvSynonyms = ViewBindings.findChildViewById(rootView, id);
      if (rvSynonyms == null) {
        break missingId;
      }

      return new BizWordsStudyWidgetSynonymBinding((LinearLayout) rootView, rvSynonyms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
