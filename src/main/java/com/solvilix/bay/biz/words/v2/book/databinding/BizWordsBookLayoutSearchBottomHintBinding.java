/*
 * Binds a layout rooted at a LinearLayout that holds a generate-hint text button, a
 * ConstraintLayout block with a cover image, book name and description, and three further
 * TextViews. inflate creates the tree without attaching it, optionally adds it to the parent, then
 * hands it to bind. bind resolves eight child ids in a fixed sequence and casts the root for the
 * ninth field, so the constructor only ever receives non-null views. Callers read the views
 * straight from the public final fields.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutSearchBottomHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnGenerateHint;

  @NonNull
  public final ConstraintLayout clCustomBookInfo;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final LinearLayout llSearchBottomHint;

  @NonNull
  public final AppCompatTextView tvBookDesc;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final TextView tvCreateBook;

  @NonNull
  public final TextView tvDescNew;

  @NonNull
  public final TextView tvTitleOld;

  private BizWordsBookLayoutSearchBottomHintBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnGenerateHint, @NonNull ConstraintLayout clCustomBookInfo,
      @NonNull AppCompatImageView ivCover, @NonNull LinearLayout llSearchBottomHint,
      @NonNull AppCompatTextView tvBookDesc, @NonNull AppCompatTextView tvBookName,
      @NonNull TextView tvCreateBook, @NonNull TextView tvDescNew, @NonNull TextView tvTitleOld) {
    this.rootView = rootView;
    this.btnGenerateHint = btnGenerateHint;
    this.clCustomBookInfo = clCustomBookInfo;
    this.ivCover = ivCover;
    this.llSearchBottomHint = llSearchBottomHint;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvCreateBook = tvCreateBook;
    this.tvDescNew = tvDescNew;
    this.tvTitleOld = tvTitleOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutSearchBottomHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutSearchBottomHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; with false it returns the inflated
    // LinearLayout, which bind expects, instead of the parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_search_bottom_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutSearchBottomHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // since Java keeps labels and variables in separate namespaces.
    missingId: {
      id = WordBookViewIds.btn_generate_hint;
      AppCompatTextView btnGenerateHint = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateHint == null) {
        break missingId;
      }

      id = WordBookViewIds.cl_custom_book_info;
      ConstraintLayout clCustomBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCustomBookInfo == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Unlike its neighbours this field is not looked up; the root itself is cast, which throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llSearchBottomHint = (LinearLayout) rootView;

      id = WordBookViewIds.tv_book_desc;
      AppCompatTextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_create_book;
      TextView tvCreateBook = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateBook == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_desc_new;
      TextView tvDescNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNew == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title_old;
      TextView tvTitleOld = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOld == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView and llSearchBottomHint are
      // passed as the same instance.
      return new BizWordsBookLayoutSearchBottomHintBinding((LinearLayout) rootView,
          btnGenerateHint, clCustomBookInfo, ivCover, llSearchBottomHint, tvBookDesc, tvBookName,
          tvCreateBook, tvDescNew, tvTitleOld);
    }
    // id still holds the last value assigned, so the text names the first absent view in lookup
    // order; if iv_cover were missing, tv_book_desc and later ids would never be tried and the
    // message would name iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
