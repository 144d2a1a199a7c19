/*
 * Binds the views of the membership dialog layout, whose root is a ConstraintLayout, to typed
 * fields. Either inflate overload reads the layout and hands its root to bind. bind looks up the
 * four child views by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Callers then reach the views only through the final fields.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookMembershipDialogBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout blMembershipBg;

  @NonNull
  public final ImageView ivMembershipLogo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJoinMembership;

  private BizWordsBookMembershipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout blMembershipBg, @NonNull ImageView ivMembershipLogo,
      @NonNull TextView tvCancel, @NonNull TextView tvJoinMembership) {
    this.rootView = rootView;
    this.blMembershipBg = blMembershipBg;
    this.ivMembershipLogo = ivMembershipLogo;
    this.tvCancel = tvCancel;
    this.tvJoinMembership = tvJoinMembership;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookMembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view gets no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookMembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching there would make it return the
    // parent instead of the layout root that bind needs. Attachment is done by hand below, so with
    // attachToParent true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookMembershipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the identifier that failed. For example, a layout lacking tv_cancel
    // leaves id at WordBookViewIds.tv_cancel.
    missingId: {
      id = WordBookViewIds.bl_membership_bg;
      BorderLayout blMembershipBg = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blMembershipBg == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_membership_logo;
      ImageView ivMembershipLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipLogo == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_join_membership;
      TextView tvJoinMembership = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMembership == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout. The
      // child casts above fail in the same way if a view with the right id has another type.
      return new BizWordsBookMembershipDialogBinding((ConstraintLayout) rootView, blMembershipBg,
          ivMembershipLogo, tvCancel, tvJoinMembership);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
