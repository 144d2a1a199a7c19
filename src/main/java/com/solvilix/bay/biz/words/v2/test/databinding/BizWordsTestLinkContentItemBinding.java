/*
 * Wraps a list item layout with a FrameLayout root and three required children: a BorderLayout, an
 * ImageView and a TextView. Both inflate overloads end in bind, which checks the children in the
 * order bl_content, iv_error, tv_content and throws a NullPointerException naming the first id it
 * cannot resolve. The root is also returned as itemContent, so itemContent and getRoot are the
 * same view.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BorderLayout blContent;

  @NonNull
  public final FrameLayout itemContent;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvContent;

  private BizWordsTestLinkContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull BorderLayout blContent, @NonNull FrameLayout itemContent, @NonNull ImageView ivError,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.itemContent = itemContent;
    this.ivError = ivError;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLinkContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only through addView, so bind gets the layout
    // root rather than the parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkContentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.bl_content;
      BorderLayout blContent = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      // itemContent is the root cast to FrameLayout, placed between the lookups. A root of another
      // type throws ClassCastException here, after bl_content has already been found and before
      // iv_error is searched.
      FrameLayout itemContent = (FrameLayout) rootView;

      id = ViewIds.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      // Only an absent child yields null and the missing-view exception. A child that has this id
      // but is not a TextView throws ClassCastException at the cast instead.
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BizWordsTestLinkContentItemBinding((FrameLayout) rootView, blContent, itemContent,
          ivError, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
