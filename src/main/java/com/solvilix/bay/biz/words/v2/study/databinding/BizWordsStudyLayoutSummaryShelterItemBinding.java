/*
 * Binds the summary shelter item layout. inflate builds the tree from the layout resource, and
 * bind looks up four required children by id and returns a holder whose public final fields hold
 * them and whose getRoot returns the ConstraintLayout root. A missing child makes bind throw a
 * NullPointerException naming its id, and nothing is constructed.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutSummaryShelterItemBinding implements ViewBinding {
  /**
   * Root of the item; unlike some bindings there is no separate public rootView field, only
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyBottom;

  @NonNull
  public final View emptyTop;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvText;

  private BizWordsStudyLayoutSummaryShelterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyBottom, @NonNull View emptyTop, @NonNull ImageView ivSelected,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.emptyBottom = emptyBottom;
    this.emptyTop = emptyTop;
    this.ivSelected = ivSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutSummaryShelterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutSummaryShelterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so that the layout root is returned. It is attached afterwards only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_summary_shelter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutSummaryShelterItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name the first one that failed.
    int id;
    missingId: {
      id = ViewIds.empty_bottom;
      View emptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (emptyBottom == null) {
        break missingId;
      }

      id = ViewIds.empty_top;
      View emptyTop = ViewBindings.findChildViewById(rootView, id);
      if (emptyTop == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view
      // exception.
      return new BizWordsStudyLayoutSummaryShelterItemBinding((ConstraintLayout) rootView,
          emptyBottom, emptyTop, ivSelected, tvText);
    }
    // If iv_selected is absent, id stops at that value and its resource name goes into the
    // message; tv_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
