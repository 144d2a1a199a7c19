/*
 * Binds a warning dialog layout rooted at a BorderLayout to a typed object holding its two text
 * views, tvAdd and tvTitle. Both inflate methods funnel into bind. bind fetches each required
 * child by ID and either builds the binding or throws an exception naming the first view it could
 * not find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDeleteWordsWarningDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsBookDeleteWordsWarningDialogBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDeleteWordsWarningDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDeleteWordsWarningDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is set, so a
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_delete_words_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDeleteWordsWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is overwritten before each one; if tvAdd is found but
    // tvTitle is absent, the break leaves id at tv_title and the exception names that view.
    missingId: {
      id = WordBookViewIds.tv_add;
      AppCompatTextView tvAdd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BorderLayout, so binding a view with another root type throws
      // ClassCastException here rather than the missing-view exception.
      return new BizWordsBookDeleteWordsWarningDialogBinding((BorderLayout) rootView, tvAdd,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
