/*
 * Gives typed access to the seven required views of the share-note book item layout: a cover
 * image, a LinearLayout and five text views. The inflate overloads create the tree and pass its
 * root to bind. bind looks up all seven by id in the order the fields are declared and builds the
 * holder only when every lookup succeeds, so no public field is ever null.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsShareNoteBookItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBtnLeft;

  @NonNull
  public final AppCompatTextView tvBtnRight;

  @NonNull
  public final AppCompatTextView tvNotesCount;

  /**
   * Private, so the only way in is bind, which guarantees that all seven arguments were found
   * under the given root.
   */
  private BizWordsShareNoteBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBookCover, @NonNull LinearLayout llBtns,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvBtnLeft, @NonNull AppCompatTextView tvBtnRight,
      @NonNull AppCompatTextView tvNotesCount) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.llBtns = llBtns;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvNotesCount = tvNotesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsShareNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsShareNoteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root itself and not the parent. A
    // supplied parent still provides layout params for the root.
    View root = inflater.inflate(WordsLayoutIds.biz_words_share_note_book_item, parent, false);
    // With attachToParent true and a null parent, addView would be called on null, so callers must
    // pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsShareNoteBookItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if it is missing.
    int id;
    // Lookups stop at the first absent view. For example, if both tv_author and tv_btn_right are
    // missing, the break after tv_author leaves id at tv_author, and that is the name reported.
    missingId: {
      id = WordsViewIds.iv_book_cover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = WordsViewIds.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = WordsViewIds.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_btn_left;
      AppCompatTextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = WordsViewIds.tv_btn_right;
      AppCompatTextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = WordsViewIds.tv_notes_count;
      AppCompatTextView tvNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new BizWordsShareNoteBookItemBinding((ConstraintLayout) rootView, ivBookCover,
          llBtns, tvAuthor, tvBookName, tvBtnLeft, tvBtnRight, tvNotesCount);
    }
    // getResourceName turns the int id into its full resource name for the message. An id these
    // resources do not know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
