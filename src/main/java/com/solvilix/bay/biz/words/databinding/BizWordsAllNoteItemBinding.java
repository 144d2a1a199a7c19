/*
 * Wraps the item layout for the all-notes list, giving typed access to its nested RecyclerView and
 * its word text view. inflate creates the view from the layout resource and passes it to bind.
 * bind requires both ids and a ConstraintLayout root, and a missing id ends in a
 * NullPointerException that names it.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsAllNoteItemBinding implements ViewBinding {
  /**
   * The item's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllNotes;

  @NonNull
  public final AppCompatTextView tvWord;

  private BizWordsAllNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllNotes, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.rvAllNotes = rvAllNotes;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsAllNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it by addView
   * after inflation.
   */
  @NonNull
  public static BizWordsAllNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_all_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsAllNoteItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // rv_all_notes is looked up before tv_word, so when both are missing the error names
      // rv_all_notes.
      id = WordsViewIds.rv_all_notes;
      RecyclerView rvAllNotes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAllNotes == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      AppCompatTextView tvWord = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of another class is only detected once both
      // children exist.
      return new BizWordsAllNoteItemBinding((ConstraintLayout) rootView, rvAllNotes, tvWord);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
