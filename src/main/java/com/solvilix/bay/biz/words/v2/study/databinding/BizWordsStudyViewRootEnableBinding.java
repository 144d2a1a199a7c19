/*
 * Gives typed access to the root LinearLayout and three child views of the enable word-study
 * layout. The inflate overloads build the tree and pass it to bind, which can also be used on a
 * tree inflated elsewhere. bind resolves each child by id in a fixed order and throws on the first
 * one missing, so a constructed instance never holds a null child. All references are final and
 * set only by the private constructor.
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

public final class BizWordsStudyViewRootEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so callers must cast it to reach any layout-specific methods.
   */
  @NonNull
  public final View rootNoteWrapper;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final TextView tvRootNote;

  private BizWordsStudyViewRootEnableBinding(@NonNull LinearLayout rootView,
      @NonNull View rootNoteWrapper, @NonNull RecyclerView rvRoot, @NonNull TextView tvRootNote) {
    this.rootView = rootView;
    this.rootNoteWrapper = rootNoteWrapper;
    this.rvRoot = rvRoot;
    this.tvRootNote = tvRootNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootEnableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.root_note_wrapper;
      View rootNoteWrapper = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view exception below.
      return new BizWordsStudyViewRootEnableBinding((LinearLayout) rootView, rootNoteWrapper, rvRoot,
          tvRootNote);
    }
    // Reached only after a break, so id holds the first missing child; if rv_root and tv_root_note
    // are both absent, the message names rv_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
