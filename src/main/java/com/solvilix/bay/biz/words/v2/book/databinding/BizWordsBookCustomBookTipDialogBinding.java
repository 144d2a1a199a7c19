/*
 * Holds typed references to a dialog layout with a BorderLayout root and ten descendants: five
 * BorderLayout children, an AppCompatImageView, two LinearLayoutCompat groups and two
 * AppCompatTextView children. bind resolves them in a fixed order and constructs the object only
 * once every one is found, so all public fields are non-null. dialogContent is not looked up by id
 * but is the root itself, so it and getRoot return the same view. Callers reach bind directly or
 * through the inflate overloads, and a missing child raises a NullPointerException naming its
 * resource.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookCustomBookTipDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout blLearn;

  @NonNull
  public final BorderLayout blLearnV2;

  @NonNull
  public final BorderLayout blShareBook;

  @NonNull
  public final BorderLayout blShareBookV2;

  @NonNull
  public final BorderLayout blWithFriends;

  /**
   * Points at the root view, not at a child; see the cast in bind.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Both study-group containers are required: bind fails if either llHasStudyGroup or
   * llNoStudyGroup is absent from the layout.
   */
  @NonNull
  public final LinearLayoutCompat llHasStudyGroup;

  @NonNull
  public final LinearLayoutCompat llNoStudyGroup;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsBookCustomBookTipDialogBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout blLearn, @NonNull BorderLayout blLearnV2,
      @NonNull BorderLayout blShareBook, @NonNull BorderLayout blShareBookV2,
      @NonNull BorderLayout blWithFriends, @NonNull BorderLayout dialogContent,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llHasStudyGroup,
      @NonNull LinearLayoutCompat llNoStudyGroup, @NonNull AppCompatTextView tvIntroduce,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.blLearn = blLearn;
    this.blLearnV2 = blLearnV2;
    this.blShareBook = blShareBook;
    this.blShareBookV2 = blShareBookV2;
    this.blWithFriends = blWithFriends;
    this.dialogContent = dialogContent;
    this.ivClose = ivClose;
    this.llHasStudyGroup = llHasStudyGroup;
    this.llNoStudyGroup = llNoStudyGroup;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookCustomBookTipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookCustomBookTipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout params while the
    // layout's own root comes back for bind; with attachToParent true, addView then needs a
    // non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_custom_book_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookCustomBookTipDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = WordBookViewIds.bl_learn;
      BorderLayout blLearn = ViewBindings.findChildViewById(rootView, id);
      if (blLearn == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_learn_v2;
      BorderLayout blLearnV2 = ViewBindings.findChildViewById(rootView, id);
      if (blLearnV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_share_book;
      BorderLayout blShareBook = ViewBindings.findChildViewById(rootView, id);
      if (blShareBook == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_share_book_v2;
      BorderLayout blShareBookV2 = ViewBindings.findChildViewById(rootView, id);
      if (blShareBookV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_with_friends;
      BorderLayout blWithFriends = ViewBindings.findChildViewById(rootView, id);
      if (blWithFriends == null) {
        break missingId;
      }

      // This cast sits after the five BorderLayout lookups, so a missing child among those is
      // reported as a NullPointerException before a wrong root type would raise ClassCastException
      // here.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = WordBookViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_has_study_group;
      LinearLayoutCompat llHasStudyGroup = ViewBindings.findChildViewById(rootView, id);
      if (llHasStudyGroup == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_no_study_group;
      LinearLayoutCompat llNoStudyGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNoStudyGroup == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_introduce;
      AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // tv_title is the last lookup; getting past it means all ten ids resolved and the
      // constructor below receives no null.
      id = WordBookViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsBookCustomBookTipDialogBinding((BorderLayout) rootView, blLearn, blLearnV2,
          blShareBook, blShareBookV2, blWithFriends, dialogContent, ivClose, llHasStudyGroup,
          llNoStudyGroup, tvIntroduce, tvTitle);
    }
    // Example: if bl_share_book and iv_close are both absent, the third lookup breaks first and
    // only bl_share_book's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
