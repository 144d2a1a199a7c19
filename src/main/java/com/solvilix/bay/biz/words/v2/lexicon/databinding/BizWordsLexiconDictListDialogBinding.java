/*
 * Binds the layout biz_words_lexicon_dict_list_dialog, whose root view is itself the RecyclerView,
 * so no child lookup is done. rootView and rvDictList end up as the same object. inflate creates
 * the view and passes it to bind.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLexiconDictListDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDictList;

  private BizWordsLexiconDictListDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDictList) {
    this.rootView = rootView;
    this.rvDictList = rvDictList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconDictListDialogBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is what turns a null root into an
    // exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException before the binding is
    // built.
    RecyclerView rvDictList = (RecyclerView) rootView;

    return new BizWordsLexiconDictListDialogBinding((RecyclerView) rootView, rvDictList);
  }

  @NonNull
  public static BizWordsLexiconDictListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconDictListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the view is never added by the inflater, so attachToParent set to
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_dict_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
