/*
 * Inflates the WordsLayoutIds.biz_words_activity_other_share_notes_detail layout and holds typed
 * references to its ConstraintLayout root, a LoadingRecyclerView, a Toolbar and a text view. Both
 * inflate overloads end in bind, which looks up each required child by id and only then calls the
 * private constructor. As a result, an instance never exists with a null public field. A missing
 * child stops bind with a NullPointerException naming that id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsActivityOtherShareNotesDetailBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind passes the same inflated view to both this field and root,
   * so the two fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingRecyclerView rvNoteList;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvBookName;

  private BizWordsActivityOtherShareNotesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LoadingRecyclerView rvNoteList,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.root = root;
    this.rvNoteList = rvNoteList;
    this.toolbarWhite = toolbarWhite;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityOtherShareNotesDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityOtherShareNotesDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params while still
    // returning the layout's own root; the addView below attaches it only when attachToParent is
    // set.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_other_share_notes_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityOtherShareNotesDetailBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a layout whose root is not a ConstraintLayout
    // fails here with ClassCastException.
    ConstraintLayout rootView1 = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = WordsViewIds.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      return new BizWordsActivityOtherShareNotesDetailBinding((ConstraintLayout) rootView,
          rootView1, rvNoteList, toolbarWhite, tvBookName);
    }
    // id still holds the value set just before the failed lookup. For example, if rv_note_list is
    // found but toolbar_white is not, the message names toolbar_white and tv_book_name is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
