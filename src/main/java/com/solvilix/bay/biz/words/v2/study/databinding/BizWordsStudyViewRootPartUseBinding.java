/*
 * Gives typed access to the root LinearLayout and five children of the part-use word-study layout.
 * It uses the same ids and view types as the new-bayer-use binding but is tied to a different
 * layout. The inflate overloads inflate detached, attach only on request, and then call bind. bind
 * resolves iv_tab_root, root_note_wrapper, rv_root, tv_desc and tv_root_note in that order and
 * throws on the first absent child, so a built instance has no null fields.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootPartUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabRoot;

  @NonNull
  public final LinearLayout rootNoteWrapper;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRootNote;

  private BizWordsStudyViewRootPartUseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTabRoot, @NonNull LinearLayout rootNoteWrapper,
      @NonNull RecyclerView rvRoot, @NonNull TextView tvDesc, @NonNull TextView tvRootNote) {
    this.rootView = rootView;
    this.ivTabRoot = ivTabRoot;
    this.rootNoteWrapper = rootNoteWrapper;
    this.rvRoot = rvRoot;
    this.tvDesc = tvDesc;
    this.tvRootNote = tvRootNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootPartUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootPartUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned tree is the layout root, and addView below does the
    // attaching; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_part_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootPartUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_tab_root;
      ImageView ivTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRoot == null) {
        break missingId;
      }

      id = ViewIds.root_note_wrapper;
      // Expects a LinearLayout with this id; another view type fails the assignment with
      // ClassCastException.
      LinearLayout rootNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rootNoteWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_root;
      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_root_note;
      TextView tvRootNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRootNote == null) {
        break missingId;
      }

      return new BizWordsStudyViewRootPartUseBinding((LinearLayout) rootView, ivTabRoot,
          rootNoteWrapper, rvRoot, tvDesc, tvRootNote);
    }
    // Example: if iv_tab_root exists but root_note_wrapper does not, id still holds the wrapper's
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
