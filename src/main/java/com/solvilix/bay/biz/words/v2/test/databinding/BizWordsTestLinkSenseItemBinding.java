/*
 * Wraps a sense item layout: a FrameLayout root, reused as itemContent, plus five required
 * children made up of a border container, an error image, a LinearLayout group and two text views.
 * Both inflate overloads inflate the view detached, attach it with addView when asked, and
 * delegate to bind. bind resolves the children one by one in the order bl_content, iv_error,
 * ll_sense_1, tv_content, tv_pos. The first one not found ends the search with a
 * NullPointerException that carries that id's resource name.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkSenseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BorderLayout blContent;

  @NonNull
  public final FrameLayout itemContent;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llSense1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPos;

  private BizWordsTestLinkSenseItemBinding(@NonNull FrameLayout rootView,
      @NonNull BorderLayout blContent, @NonNull FrameLayout itemContent, @NonNull ImageView ivError,
      @NonNull LinearLayout llSense1, @NonNull TextView tvContent, @NonNull TextView tvPos) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.itemContent = itemContent;
    this.ivError = ivError;
    this.llSense1 = llSense1;
    this.tvContent = tvContent;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLinkSenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkSenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_sense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkSenseItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.bl_content;
      BorderLayout blContent = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a FrameLayout throws
      // ClassCastException here once bl_content has been found.
      FrameLayout itemContent = (FrameLayout) rootView;

      id = ViewIds.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, so the value left in id when the block exits is
      // exactly the child that failed. For example, with ll_sense_1 absent, id is ll_sense_1, and
      // tv_content and tv_pos are never searched.
      id = ViewIds.ll_sense_1;
      LinearLayout llSense1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSense1 == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_pos;
      TextView tvPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      return new BizWordsTestLinkSenseItemBinding((FrameLayout) rootView, blContent, itemContent,
          ivError, llSense1, tvContent, tvPos);
    }
    // getResourceName resolves the id through the root's Resources to its package:type/name
    // string, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
