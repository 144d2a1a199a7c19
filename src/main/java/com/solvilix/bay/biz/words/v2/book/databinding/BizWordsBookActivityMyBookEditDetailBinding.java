/*
 * Gives typed access to the views of the book edit detail layout, rooted in a ConstraintLayout.
 * inflate creates the layout and relies on bind, which finds eight children, among them a
 * LoadingRecyclerView for the list content, and builds the binding only if all exist. Callers use
 * getRoot as content and reach the children through the public fields, all of which stay tied to
 * the tree getRoot returns.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsBookActivityMyBookEditDetailBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a FrameLayout, so the view under this id may be any FrameLayout or subclass of it.
   */
  @NonNull
  public final FrameLayout btnCreateCustomWordBook;

  @NonNull
  public final AppCompatImageView ivShadow;

  /**
   * This is the LoadingRecyclerView from com.solvilix.ui.cview.rv, not the one from
   * biz.common.cview.loading used by the my-wordbook binding. The view in the layout must be this
   * class or the assignment in bind throws.
   */
  @NonNull
  public final LoadingRecyclerView rvContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvAddWord;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind is the only caller and passes views it has already null-checked.
   */
  private BizWordsBookActivityMyBookEditDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCreateCustomWordBook, @NonNull AppCompatImageView ivShadow,
      @NonNull LoadingRecyclerView rvContent, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvAddWord, @NonNull TextView tvSave, @NonNull AppCompatTextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateCustomWordBook = btnCreateCustomWordBook;
    this.ivShadow = ivShadow;
    this.rvContent = rvContent;
    this.toolbarWhite = toolbarWhite;
    this.tvAddWord = tvAddWord;
    this.tvSave = tvSave;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityMyBookEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers that install the root themselves; no parent means no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityMyBookEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the new root; with true it would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_my_book_edit_detail, parent, false);
    if (attachToParent) {
      // Manual attachment follows inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityMyBookEditDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = WordBookViewIds.btn_create_custom_word_book;
      // findChildViewById only inspects the root's descendants, so if the root is not a ViewGroup
      // this first lookup already fails and btn_create_custom_word_book is reported.
      FrameLayout btnCreateCustomWordBook = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCustomWordBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_shadow;
      AppCompatImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_content;
      LoadingRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_add_word;
      AppCompatTextView tvAddWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWord == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found; the root must still be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new BizWordsBookActivityMyBookEditDetailBinding((ConstraintLayout) rootView,
          btnCreateCustomWordBook, ivShadow, rvContent, toolbarWhite, tvAddWord, tvSave, tvTip,
          tvTitle);
    }
    // id keeps the value set just before the failed lookup, for example tv_tip when tvTip alone is
    // absent, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
