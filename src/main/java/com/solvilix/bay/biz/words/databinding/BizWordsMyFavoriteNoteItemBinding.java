/*
 * Binds the biz_words_my_favorite_note_item layout, giving typed access to its root, one
 * RecyclerView and one text view. inflate builds the tree and passes it to bind. bind checks that
 * both children exist before calling the private constructor, so every field is non-null.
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

public final class BizWordsMyFavoriteNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFavoriteNotes;

  @NonNull
  public final AppCompatTextView tvWord;

  private BizWordsMyFavoriteNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFavoriteNotes, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.rvFavoriteNotes = rvFavoriteNotes;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. When attachToParent is
    // true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_my_favorite_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // If rv_favorite_notes is missing, the block exits with id still set to it and tv_word is
      // never looked up, so the message names rv_favorite_notes.
      id = WordsViewIds.rv_favorite_notes;
      RecyclerView rvFavoriteNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteNotes == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here.
      return new BizWordsMyFavoriteNoteItemBinding((ConstraintLayout) rootView, rvFavoriteNotes,
          tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
