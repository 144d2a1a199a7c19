/*
 * Inflates or binds the biz_words_study_menu_item_temp_spell layout and holds typed references to
 * its ConstraintLayout root and to the ImageView with id iv_temp_spell. Both inflate overloads end
 * in bind. bind looks up that one child and throws a NullPointerException naming the missing ID if
 * it is absent, so any binding it returns has a non-null ivTempSpell.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyMenuItemTempSpellBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTempSpell;

  private BizWordsStudyMenuItemTempSpellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTempSpell) {
    this.rootView = rootView;
    this.ivTempSpell = ivTempSpell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyMenuItemTempSpellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyMenuItemTempSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the layout root that bind expects rather than the
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_menu_item_temp_spell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyMenuItemTempSpellBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that, after the break, it still holds the ID that was
    // not found.
    missingId: {
      id = ViewIds.iv_temp_spell;
      ImageView ivTempSpell = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTempSpell == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new BizWordsStudyMenuItemTempSpellBinding((ConstraintLayout) rootView, ivTempSpell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
