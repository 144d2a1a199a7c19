/*
 * Wraps the biz_words_study_quick_finish_activity layout in typed references: two image views, a
 * toolbar, six text views and the root. inflate creates the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order, casts the root, and builds an immutable holder, or
 * throws naming the first missing view. Callers use getRoot for the whole screen and the public
 * final fields for individual views, which all belong to the inflated tree.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyQuickFinishActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes the same cast root for both it and the public rootView
   * field, so the two always point to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final AppCompatImageView ivShape;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvCheckin;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGreat;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final AppCompatTextView tvStudyAgain;

  @NonNull
  public final AppCompatTextView tvTip;

  private BizWordsStudyQuickFinishActivityBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivBookCover, @NonNull AppCompatImageView ivShape,
      @NonNull ConstraintLayout rootView, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvCheckin, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvGreat, @NonNull AppCompatTextView tvIcon,
      @NonNull AppCompatTextView tvStudyAgain, @NonNull AppCompatTextView tvTip) {
    this.rootView_ = rootView_;
    this.ivBookCover = ivBookCover;
    this.ivShape = ivShape;
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
    this.tvCheckin = tvCheckin;
    this.tvContent = tvContent;
    this.tvGreat = tvGreat;
    this.tvIcon = tvIcon;
    this.tvStudyAgain = tvStudyAgain;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsStudyQuickFinishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyQuickFinishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root itself. When
    // attachToParent is true, parent is attached by hand and must be non-null, or addView fails.
    // Either way bind receives the same view.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_finish_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuickFinishActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first null. If, say, tv_content and tv_tip
    // are both absent, the exception names tv_content, because tv_tip is never reached.
    missingId: {
      id = ViewIds.iv_book_cover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = ViewIds.iv_shape;
      AppCompatImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      // The root is cast here, not looked up, since findChildViewById only searches below the root
      // it is given. Because the cast sits between lookups, a root that is not a ConstraintLayout
      // throws ClassCastException only once iv_book_cover and iv_shape are found. A missing one of
      // those two is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_checkin;
      AppCompatTextView tvCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckin == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_great;
      AppCompatTextView tvGreat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreat == null) {
        break missingId;
      }

      id = ViewIds.tv_icon;
      AppCompatTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_study_again;
      AppCompatTextView tvStudyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView_ appears twice, filling both the getRoot field and the public rootView field. The
      // argument order must match the constructor's parameter order.
      return new BizWordsStudyQuickFinishActivityBinding(rootView_, ivBookCover, ivShape, rootView_,
          toolbarWhite, tvCheckin, tvContent, tvGreat, tvIcon, tvStudyAgain, tvTip);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message. An
    // id the resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
