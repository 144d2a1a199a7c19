/*
 * Keeps typed references to the views of the biz_words_activity_my_owner_notes_detail layout. Both
 * inflate overloads inflate that layout and delegate to bind. bind resolves five required children
 * in order and throws, naming the first missing id, so a returned binding has no null fields.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsActivityMyOwnerNotesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * The same ConstraintLayout as rootView; bind obtains it by casting the root, because the child
   * search does not look at the root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingRecyclerView rvNoteList;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvEmptyContent;

  private BizWordsActivityMyOwnerNotesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyView, @NonNull AppCompatImageView ivEmpty,
      @NonNull ConstraintLayout root, @NonNull LoadingRecyclerView rvNoteList,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvEmptyContent) {
    this.rootView = rootView;
    this.groupEmptyView = groupEmptyView;
    this.ivEmpty = ivEmpty;
    this.root = root;
    this.rvNoteList = rvNoteList;
    this.toolbarWhite = toolbarWhite;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityMyOwnerNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static BizWordsActivityMyOwnerNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the return value, which is the
    // view bind needs.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_my_owner_notes_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityMyOwnerNotesDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = WordsViewIds.group_empty_view;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = WordsViewIds.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Cast after two lookups have passed; a root of another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = WordsViewIds.rv_note_list;
      LoadingRecyclerView rvNoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoteList == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_empty_content;
      AppCompatTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      // Only reached when all five lookups returned a view.
      return new BizWordsActivityMyOwnerNotesDetailBinding((ConstraintLayout) rootView,
          groupEmptyView, ivEmpty, root, rvNoteList, toolbarWhite, tvEmptyContent);
    }
    // Converts the failing id to its resource name for the message; an id not found in these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
