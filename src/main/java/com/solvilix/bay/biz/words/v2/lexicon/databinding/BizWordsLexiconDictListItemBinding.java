/*
 * Binds the layout biz_words_lexicon_dict_list_item: a LinearLayout root with one TextView,
 * tv_dict_name. inflate builds the view, and bind finds the text view by id so that the caller can
 * hold the binding and set text without another lookup.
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

public final class BizWordsLexiconDictListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDictName;

  private BizWordsLexiconDictListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDictName) {
    this.rootView = rootView;
    this.tvDictName = tvDictName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only one child is required, so a failure always names tv_dict_name. A root other than
   * LinearLayout fails at the cast instead.
   */
  @NonNull
  public static BizWordsLexiconDictListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_dict_name;
      TextView tvDictName = ViewBindings.findChildViewById(rootView, id);
      if (tvDictName == null) {
        break missingId;
      }

      return new BizWordsLexiconDictListItemBinding((LinearLayout) rootView, tvDictName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconDictListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container, and the returned root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconDictListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_dict_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
