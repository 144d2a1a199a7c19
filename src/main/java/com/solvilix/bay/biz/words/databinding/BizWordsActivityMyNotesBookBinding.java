/*
 * Binds a layout whose ConstraintLayout root holds a search area, a frame layout, a RecyclerView
 * and a toolbar. bind resolves each required view in turn under the root and builds the binding
 * only if all of them are found. The first missing view ends the search, and its resource name
 * goes into a NullPointerException. inflate always inflates unattached and then optionally adds
 * the view to the parent itself, so bind receives the layout root.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityMyNotesBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchNotes;

  @NonNull
  public final FrameLayout flAddShareNote;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvMyNotesBook;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * The fields root and rootView end up holding the same view, because bind passes the root for
   * both.
   */
  private BizWordsActivityMyNotesBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchNotes, @NonNull FrameLayout flAddShareNote,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvMyNotesBook, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.clSearchNotes = clSearchNotes;
    this.flAddShareNote = flAddShareNote;
    this.ivSearch = ivSearch;
    this.root = root;
    this.rvMyNotesBook = rvMyNotesBook;
    this.toolbarWhite = toolbarWhite;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityMyNotesBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityMyNotesBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_my_notes_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityMyNotesBookBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the id that was not found.
    int id;
    // Lookups run in field order, and id is updated before each one, so after a break it names the
    // first view that was not found; views after it are not searched.
    missingId: {
      id = WordsViewIds.cl_search_notes;
      ConstraintLayout clSearchNotes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchNotes == null) {
        break missingId;
      }

      id = WordsViewIds.fl_add_share_note;
      FrameLayout flAddShareNote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAddShareNote == null) {
        break missingId;
      }

      id = WordsViewIds.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // root comes from a cast of the root view, not from a lookup, so it can never be missing,
      // but the layout root must be a ConstraintLayout or the cast fails.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = WordsViewIds.rv_my_notes_book;
      RecyclerView rvMyNotesBook = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMyNotesBook == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_search;
      AppCompatTextView tvSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This line is reached only when all six looked-up views were found.
      return new BizWordsActivityMyNotesBookBinding((ConstraintLayout) rootView, clSearchNotes,
          flAddShareNote, ivSearch, root, rvMyNotesBook, toolbarWhite, tvSearch);
    }
    // getResourceName turns the last id tried into its full resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
