/*
 * Binds the ConstraintLayout root of LexiconLayoutIds.biz_words_lexicon_item_wordlist_unit_info to
 * a TextView and two plain Views. inflate delegates to bind, which looks up the three children in
 * order. bind constructs the binding only when all three were found, so none of the public fields
 * can be null.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconItemWordlistUnitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUnitInfo;

  /**
   * vEmpty and vLine are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vLine;

  private BizWordsLexiconItemWordlistUnitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUnitInfo, @NonNull View vEmpty, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvUnitInfo = tvUnitInfo;
    this.vEmpty = vEmpty;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnitInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnitInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_unit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistUnitInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is tv_unit_info, v_empty, then v_line. The error reports the first one
      // that returns null, for example v_empty when both v_empty and v_line are gone.
      id = ViewIds.tv_unit_info;
      TextView tvUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitInfo == null) {
        break missingId;
      }

      id = ViewIds.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = ViewIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new BizWordsLexiconItemWordlistUnitInfoBinding((ConstraintLayout) rootView, tvUnitInfo,
          vEmpty, vLine);
    }
    // id still holds the failed lookup here, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
