/*
 * Binds a layout whose root is a BorderLayout holding one TextView. bind uses the root itself as
 * both rootView and root, and finds only tv_text by ID. If tv_text is absent, it throws a
 * NullPointerException with that ID's resource name.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutNormalFilterItemV2Binding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final BorderLayout root;

  @NonNull
  public final TextView tvText;

  private BizWordsLexiconLayoutNormalFilterItemV2Binding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout root, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the inflated view and not parent. Attaching
    // follows if asked, and then parent must be non-null.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_normal_filter_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast involves no ID lookup, so a root of another type throws ClassCastException
      // before tv_text is searched.
      BorderLayout root = (BorderLayout) rootView;

      // This is the only ID checked, so after a break id always equals ViewIds.tv_text.
      id = ViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new BizWordsLexiconLayoutNormalFilterItemV2Binding((BorderLayout) rootView, root,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
