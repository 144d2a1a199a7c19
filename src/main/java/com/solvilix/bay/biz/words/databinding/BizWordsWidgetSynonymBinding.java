/*
 * Wraps an inflated synonym layout whose root is a LinearLayout and holds its single RecyclerView
 * child. inflate builds the layout and calls bind. bind needs only one lookup: it finds the list
 * by id or throws NullPointerException with the missing id's resource name.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsWidgetSynonymBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSynonyms;

  private BizWordsWidgetSynonymBinding(@NonNull LinearLayout rootView,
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
  public static BizWordsWidgetSynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetSynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. addView then does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_widget_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetSynonymBinding bind(@NonNull View rootView) {
    // findChildViewById searches only the root's descendants, so the list must sit inside the root
    // rather than be the root itself.
    int id = WordsViewIds.rv_synonyms;
    RecyclerView rvSynonyms = ViewBindings.findChildViewById(rootView, id);
    if (rvSynonyms == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ClassCastException results if the layout root is not a LinearLayout.
    return new BizWordsWidgetSynonymBinding((LinearLayout) rootView, rvSynonyms);
  }
}
