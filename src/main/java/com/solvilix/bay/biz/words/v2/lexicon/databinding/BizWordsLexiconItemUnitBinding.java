/*
 * Binds the unit item header. bind() looks up the checkbox icon, the expand icon and the unit name
 * by id, and uses the root itself as the header layout; all are kept in public final fields. An
 * inflate() overload builds the tree and always ends in bind(), which throws with the missing id's
 * name instead of returning a partial binding.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconItemUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivExpand;

  /**
   * Holds the same ConstraintLayout object that getRoot() returns, not a separate child, since
   * bind() fills it from the root.
   */
  @NonNull
  public final ConstraintLayout layoutUnitHeader;

  @NonNull
  public final AppCompatTextView tvUnitName;

  private BizWordsLexiconItemUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckbox, @NonNull AppCompatImageView ivExpand,
      @NonNull ConstraintLayout layoutUnitHeader, @NonNull AppCompatTextView tvUnitName) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivExpand = ivExpand;
    this.layoutUnitHeader = layoutUnitHeader;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached against parent and added by hand only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is checkbox, expand icon, then unit name, so when several are missing the
      // checkbox is the one named.
      id = ViewIds.iv_checkbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // No lookup is done for the header: the root is cast and reused, so id is not updated here
      // and the exception can only name iv_checkbox, iv_expand or tv_unit_name.
      ConstraintLayout layoutUnitHeader = (ConstraintLayout) rootView;

      id = ViewIds.tv_unit_name;
      AppCompatTextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      return new BizWordsLexiconItemUnitBinding((ConstraintLayout) rootView, ivCheckbox, ivExpand,
          layoutUnitHeader, tvUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
