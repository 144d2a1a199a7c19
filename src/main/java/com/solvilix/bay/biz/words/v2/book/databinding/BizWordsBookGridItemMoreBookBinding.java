/*
 * Gives typed access to a grid item whose root is a LinearLayout holding four ImageViews. Both
 * inflate overloads end in bind, which looks up each image by id below the root. If all four are
 * found it builds the binding; otherwise it throws, naming the first id it could not find. The
 * constructor only stores what bind found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 更多词书-Grid item View 对应的 ViewBinding 类
 */
public final class BizWordsBookGridItemMoreBookBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreBook1;

  @NonNull
  public final ImageView ivMoreBook2;

  @NonNull
  public final ImageView ivMoreBook3;

  @NonNull
  public final ImageView ivMoreBook4;

  private BizWordsBookGridItemMoreBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMoreBook1, @NonNull ImageView ivMoreBook2,
      @NonNull ImageView ivMoreBook3, @NonNull ImageView ivMoreBook4) {
    this.rootView = rootView;
    this.ivMoreBook1 = ivMoreBook1;
    this.ivMoreBook2 = ivMoreBook2;
    this.ivMoreBook3 = ivMoreBook3;
    this.ivMoreBook4 = ivMoreBook4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookGridItemMoreBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookGridItemMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so it is added below only on request. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_grid_item_more_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookGridItemMoreBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. For example, if iv_more_book_2 and iv_more_book_4 are both
    // absent, the exception names iv_more_book_2.
    missingId: {
      id = WordBookViewIds.iv_more_book_1;
      ImageView ivMoreBook1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBook1 == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_more_book_2;
      ImageView ivMoreBook2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBook2 == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_more_book_3;
      ImageView ivMoreBook3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBook3 == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_more_book_4;
      ImageView ivMoreBook4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBook4 == null) {
        break missingId;
      }

      return new BizWordsBookGridItemMoreBookBinding((LinearLayout) rootView, ivMoreBook1,
          ivMoreBook2, ivMoreBook3, ivMoreBook4);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
