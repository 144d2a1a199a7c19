/*
 * Binds an edit/remove menu layout whose LinearLayout root contains two TextViews, tv_edit and
 * tv_remove. inflate builds the tree and hands the root to bind. bind searches for both ids and
 * builds the binding only when both resolve; otherwise it throws with the name of the first
 * missing one.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewNoteOriginalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRemove;

  private BizWordsViewNoteOriginalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEdit, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewNoteOriginalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewNoteOriginalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params and defers attachment to the
    // addView call. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_note_original_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewNoteOriginalMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // This lookup runs only when tv_edit was found; if it fails, id is left at tv_remove, so
      // that is the name reported.
      id = WordsViewIds.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element is any other
      // type.
      return new BizWordsViewNoteOriginalMenuBinding((LinearLayout) rootView, tvEdit, tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
