/*
 * Gives typed access to the views of the delete-notebook confirmation dialog layout: the title,
 * the content text, a button row and its left and right buttons. inflate builds the tree from the
 * layout resource and hands it to bind. bind finds the five children by id in order, stops at the
 * first missing one and throws a NullPointerException with its resource name. Only after all are
 * found is the root cast to ConstraintLayout and the private constructor called, so a built
 * instance never holds a null field.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsDeleteNoteBookDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmDialogLeftBtn;

  @NonNull
  public final AppCompatTextView confirmDialogRightBtn;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, so each argument has already been found and cast.
   */
  private BizWordsDeleteNoteBookDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmDialogLeftBtn,
      @NonNull AppCompatTextView confirmDialogRightBtn, @NonNull LinearLayout llBtns,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.llBtns = llBtns;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsDeleteNoteBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach set to false gives the root that parent's layout params without
   * adding it; attaching, if asked for, is done by addView, which needs a non-null parent.
   */
  @NonNull
  public static BizWordsDeleteNoteBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_delete_note_book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsDeleteNoteBookDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // Lookups run in field order; if confirm_dialog_left_btn is present but tv_content is
      // missing, id ends as tv_content and that name is reported.
      id = WordsViewIds.confirm_dialog_left_btn;
      AppCompatTextView confirmDialogLeftBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogLeftBtn == null) {
        break missingId;
      }

      id = WordsViewIds.confirm_dialog_right_btn;
      AppCompatTextView confirmDialogRightBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRightBtn == null) {
        break missingId;
      }

      // The button row is required too, even though each button is also looked up by its own id.
      id = WordsViewIds.ll_btns;
      LinearLayout llBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = WordsViewIds.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class only shows up as ClassCastException when
      // every child id was found.
      return new BizWordsDeleteNoteBookDialogBinding((ConstraintLayout) rootView,
          confirmDialogLeftBtn, confirmDialogRightBtn, llBtns, tvContent, tvTitle);
    }
    // Runs only after a break, when id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
