/*
 * Holds typed references to a dialog layout whose root is a BorderLayout and to its five
 * LinearLayoutCompat children. Both inflate overloads end in bind, which first takes the root
 * itself as dialogContent and then resolves the five children in order, constructing the object
 * only when all are present. dialogContent and the private rootView therefore refer to one and the
 * same view. A missing child raises a NullPointerException carrying its resource name.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookCustomBookShareDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Set from the root itself rather than from a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final LinearLayoutCompat llShareCode;

  @NonNull
  public final LinearLayoutCompat llShareQq;

  @NonNull
  public final LinearLayoutCompat llShareWx;

  @NonNull
  public final LinearLayoutCompat llShareWxFriend;

  @NonNull
  public final LinearLayoutCompat llShareXhs;

  private BizWordsBookCustomBookShareDialogBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull LinearLayoutCompat llShareCode,
      @NonNull LinearLayoutCompat llShareQq, @NonNull LinearLayoutCompat llShareWx,
      @NonNull LinearLayoutCompat llShareWxFriend, @NonNull LinearLayoutCompat llShareXhs) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.llShareCode = llShareCode;
    this.llShareQq = llShareQq;
    this.llShareWx = llShareWx;
    this.llShareWxFriend = llShareWxFriend;
    this.llShareXhs = llShareXhs;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookCustomBookShareDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookCustomBookShareDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent while
    // returning the root itself; attaching, when asked, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_custom_book_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookCustomBookShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a BorderLayout fails with ClassCastException
      // before any missing child could be reported.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = WordBookViewIds.ll_share_code;
      LinearLayoutCompat llShareCode = ViewBindings.findChildViewById(rootView, id);
      if (llShareCode == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_share_qq;
      LinearLayoutCompat llShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llShareQq == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_share_wx;
      LinearLayoutCompat llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_share_wx_friend;
      LinearLayoutCompat llShareWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (llShareWxFriend == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_share_xhs;
      LinearLayoutCompat llShareXhs = ViewBindings.findChildViewById(rootView, id);
      if (llShareXhs == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast here repeats the one taken for
      // dialogContent.
      return new BizWordsBookCustomBookShareDialogBinding((BorderLayout) rootView, dialogContent,
          llShareCode, llShareQq, llShareWx, llShareWxFriend, llShareXhs);
    }
    // Example: with ll_share_code and ll_share_qq found and ll_share_wx absent, the third step
    // breaks out, so the message names ll_share_wx even if later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
