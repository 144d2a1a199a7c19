/*
 * Gives typed access to the root LinearLayout and four child views of the enable-v2 word-study
 * layout, with the note wrapper typed as LinearLayout and an extra tab text view. Inflation
 * through either overload ends in bind. bind checks the children in the order root_note_wrapper,
 * rv_root, tv_root_note, tv_tab_root and throws on the first absent one. The instance is built
 * only when all four are found, so its fields are never null.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootEnableV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootNoteWrapper;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final TextView tvRootNote;

  @NonNull
  public final TextView tvTabRoot;

  private BizWordsStudyViewRootEnableV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootNoteWrapper, @NonNull RecyclerView rvRoot,
      @NonNull TextView tvRootNote, @NonNull TextView tvTabRoot) {
    this.rootView = rootView;
    this.rootNoteWrapper = rootNoteWrapper;
    this.rvRoot = rvRoot;
    this.tvRootNote = tvRootNote;
    this.tvTabRoot = tvTabRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootEnableV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootEnableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only informs layout params; the explicit
    // addView below attaches when asked, and that call needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_enable_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootEnableV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.root_note_wrapper;
      // Unlike the enable binding, this one expects the wrapper to be a LinearLayout; a view of
      // another type with this id makes the assignment fail with ClassCastException.
      LinearLayout rootNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rootNoteWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_root;
      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_root_note;
      TextView tvRootNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRootNote == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_root;
      TextView tvTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRoot == null) {
        break missingId;
      }

      return new BizWordsStudyViewRootEnableV2Binding((LinearLayout) rootView, rootNoteWrapper,
          rvRoot, tvRootNote, tvTabRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
