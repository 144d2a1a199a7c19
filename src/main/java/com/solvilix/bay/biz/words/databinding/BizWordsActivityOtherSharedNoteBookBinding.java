/*
 * Inflates the WordsLayoutIds.biz_words_activity_other_shared_note_book layout and exposes its
 * LinearLayout root plus six required children: a ConstraintLayout, an image view, a Toolbar and
 * three text views. Callers either use an inflate overload or call bind on a view that is already
 * inflated. All of these paths create the object only in bind, after every child has been found.
 * The first child that cannot be found ends bind with a NullPointerException carrying that view's
 * resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsActivityOtherSharedNoteBookBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes its argument both here and to the public root field,
   * so they hold the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clShareNotes;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBtnAdd;

  @NonNull
  public final AppCompatTextView tvMyShareTitle;

  private BizWordsActivityOtherSharedNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShareNotes, @NonNull AppCompatImageView ivBookCover,
      @NonNull LinearLayout root, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvBtnAdd,
      @NonNull AppCompatTextView tvMyShareTitle) {
    this.rootView = rootView;
    this.clShareNotes = clShareNotes;
    this.ivBookCover = ivBookCover;
    this.root = root;
    this.toolbarWhite = toolbarWhite;
    this.tvBookName = tvBookName;
    this.tvBtnAdd = tvBtnAdd;
    this.tvMyShareTitle = tvMyShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityOtherSharedNoteBookBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityOtherSharedNoteBookBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attachment is decided by
    // attachToParent through the addView call that follows.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_other_shared_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityOtherSharedNoteBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. As a
    // result, only one missing view is reported even when several are absent.
    missingId: {
      id = WordsViewIds.cl_share_notes;
      ConstraintLayout clShareNotes = ViewBindings.findChildViewById(rootView, id);
      if (clShareNotes == null) {
        break missingId;
      }

      id = WordsViewIds.iv_book_cover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a missing cl_share_notes or iv_book_cover
      // raises the NullPointerException first. Otherwise, a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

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

      id = WordsViewIds.tv_btn_add;
      AppCompatTextView tvBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAdd == null) {
        break missingId;
      }

      id = WordsViewIds.tv_my_share_title;
      AppCompatTextView tvMyShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyShareTitle == null) {
        break missingId;
      }

      return new BizWordsActivityOtherSharedNoteBookBinding((LinearLayout) rootView, clShareNotes,
          ivBookCover, rootView1, toolbarWhite, tvBookName, tvBtnAdd, tvMyShareTitle);
    }
    // getResourceName turns the int id into its resource name. For example, if four lookups
    // succeed and tv_btn_add is missing, the message ends with the resource name of tv_btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
