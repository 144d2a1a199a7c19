/*
 * Gives typed access to the original example layout, whose root is a ConstraintLayout, and to its
 * fourteen required child views. These include image views, linear wrappers, a FlexboxLayout,
 * plain text views and one WordSelectionView. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds each child by id in declaration order and constructs the binding
 * only if none is missing. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id it failed to find. The references are final and fixed from construction on.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetOriginalExampleV2Binding implements ViewBinding {
  /**
   * Private, with getRoot returning it typed as ConstraintLayout so callers need no cast of their
   * own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIconNew;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llExampleEnWrapper;

  @NonNull
  public final LinearLayout llSenseWrapper;

  @NonNull
  public final FlexboxLayout sourceContainerNew;

  @NonNull
  public final TextView tvAppNameNew;

  @NonNull
  public final TextView tvExampleCn;

  /**
   * Declared with the custom WordSelectionView type rather than TextView, so the view under this
   * id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final WordSelectionView tvExampleEn;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvSenseCn;

  @NonNull
  public final TextView tvSourceSubTitle;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final View vJumpLine;

  /**
   * Only bind calls this, after each child has passed its null check.
   */
  private BizWordsStudyWidgetOriginalExampleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIconNew, @NonNull ImageView ivAudio, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llExampleEnWrapper, @NonNull LinearLayout llSenseWrapper,
      @NonNull FlexboxLayout sourceContainerNew, @NonNull TextView tvAppNameNew,
      @NonNull TextView tvExampleCn, @NonNull WordSelectionView tvExampleEn, @NonNull TextView tvPart,
      @NonNull TextView tvSenseCn, @NonNull TextView tvSourceSubTitle,
      @NonNull TextView tvSourceTitle, @NonNull View vJumpLine) {
    this.rootView = rootView;
    this.ivAppIconNew = ivAppIconNew;
    this.ivAudio = ivAudio;
    this.ivTitle = ivTitle;
    this.llExampleEnWrapper = llExampleEnWrapper;
    this.llSenseWrapper = llSenseWrapper;
    this.sourceContainerNew = sourceContainerNew;
    this.tvAppNameNew = tvAppNameNew;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvPart = tvPart;
    this.tvSenseCn = tvSenseCn;
    this.tvSourceSubTitle = tvSourceSubTitle;
    this.tvSourceTitle = tvSourceTitle;
    this.vJumpLine = vJumpLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetOriginalExampleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching, so layout params from the layout
    // root's own attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetOriginalExampleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root, which bind
    // expects; when attachToParent is true the root is added by hand next, and parent must then be
    // non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_original_example_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetOriginalExampleV2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step stores the id before looking it up, so on any break the id variable names exactly
    // the view that was not found, and views later in the sequence are never searched.
    missingId: {
      id = ViewIds.iv_app_icon_new;
      ImageView ivAppIconNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIconNew == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_example_en_wrapper;
      LinearLayout llExampleEnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llExampleEnWrapper == null) {
        break missingId;
      }

      id = ViewIds.ll_sense_wrapper;
      LinearLayout llSenseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llSenseWrapper == null) {
        break missingId;
      }

      id = ViewIds.source_container_new;
      FlexboxLayout sourceContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (sourceContainerNew == null) {
        break missingId;
      }

      id = ViewIds.tv_app_name_new;
      TextView tvAppNameNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameNew == null) {
        break missingId;
      }

      id = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      // The lookup's generic result is cast to the declared type at this assignment, so a view
      // with this id of an unrelated class fails with ClassCastException here rather than with the
      // missing-view message.
      WordSelectionView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      id = ViewIds.tv_source_sub_title;
      TextView tvSourceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_source_title;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = ViewIds.v_jump_line;
      View vJumpLine = ViewBindings.findChildViewById(rootView, id);
      if (vJumpLine == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException even when all fourteen children exist.
      return new BizWordsStudyWidgetOriginalExampleV2Binding((ConstraintLayout) rootView,
          ivAppIconNew, ivAudio, ivTitle, llExampleEnWrapper, llSenseWrapper, sourceContainerNew,
          tvAppNameNew, tvExampleCn, tvExampleEn, tvPart, tvSenseCn, tvSourceSubTitle, tvSourceTitle,
          vJumpLine);
    }
    // Reached only through a break, so id always holds a real lookup target here; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
