/*
 * Binds one item of the notes list: inflate builds the row, and bind finds the word text and the
 * nested RecyclerView by id; a missing view ends in a NullPointerException naming its id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

/**
 * Holds the views of one word in my notes: the word and the list of its notes.
 */
public final class BizWordsMyCreateNoteItemBinding implements ViewBinding {
  /**
   * LinearLayout root; bind casts the given view to it, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWord;

  /**
   * The nested list view; this binding only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvMyNotes;

  private BizWordsMyCreateNoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWord, @NonNull RecyclerView rvMyNotes) {
    this.rootView = rootView;
    this.tvWord = tvWord;
    this.rvMyNotes = rvMyNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsMyCreateNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsMyCreateNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_my_create_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsMyCreateNoteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run word first, then the list; break on the first null keeps that view's id in id
    // for the message after the block.
    missingId: {
      id = WordsViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }
      id = WordsViewIds.rv_my_notes;
      RecyclerView rvMyNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvMyNotes == null) {
        break missingId;
      }
      return new BizWordsMyCreateNoteItemBinding((LinearLayout) rootView, tvWord, rvMyNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
