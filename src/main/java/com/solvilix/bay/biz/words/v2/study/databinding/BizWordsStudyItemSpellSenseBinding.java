/*
 * Wraps the spell-sense item, whose FrameLayout root must contain one TextView with id tv_sense.
 * That TextView is exposed as tvSense after bind has verified it exists.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyItemSpellSenseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSense;

  private BizWordsStudyItemSpellSenseBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSense) {
    this.rootView = rootView;
    this.tvSense = tvSense;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemSpellSenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root's layout_* attributes get no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemSpellSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root. When attaching is asked for, it
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_spell_sense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemSpellSenseBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, break out to the error below.
    int id;
    missingId: {
      id = ViewIds.tv_sense;
      // The search covers only descendants of rootView. A matching view that is not a TextView
      // throws ClassCastException at this assignment.
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new BizWordsStudyItemSpellSenseBinding((FrameLayout) rootView, tvSense);
    }
    // Reached only if tv_sense was not found. getResourceName turns the id into its
    // package:type/name form for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
