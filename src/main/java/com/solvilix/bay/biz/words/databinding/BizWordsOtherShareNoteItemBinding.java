/*
 * Binds the biz_words_other_share_note_item layout, giving typed access to its ConstraintLayout
 * root, a RecyclerView and a text view. inflate creates the tree and passes it to bind. bind
 * builds the binding through the private constructor only when both children are found.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsOtherShareNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOtherShareNotes;

  @NonNull
  public final AppCompatTextView tvWord;

  private BizWordsOtherShareNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOtherShareNotes, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.rvOtherShareNotes = rvOtherShareNotes;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsOtherShareNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsOtherShareNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while bind still gets the
    // inflated root. Adding it on request then requires a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_other_share_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsOtherShareNoteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // rv_other_share_notes is looked up first. If it is absent, the block exits with id set to
      // it and tv_word is not searched.
      id = WordsViewIds.rv_other_share_notes;
      RecyclerView rvOtherShareNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherShareNotes == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsOtherShareNoteItemBinding((ConstraintLayout) rootView, rvOtherShareNotes,
          tvWord);
    }
    // getResourceName makes the message show the resource name rather than the raw int, and the
    // NullPointerException then reports the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
