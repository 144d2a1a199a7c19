/*
 * Holds typed references to the views of the biz_words_study_widget_original_example layout, whose
 * RelativeLayout root has thirteen required child views, among them a FlexboxLayout, a
 * WordSelectionView and several TextViews and ImageViews. Callers either inflate the layout with
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every child by id and then either returns a binding whose fields
 * are all non-null or throws. A caller therefore never receives a half-filled binding.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyWidgetOriginalExampleBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the passed view to RelativeLayout
   * only after all lookups succeed, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIconNew;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llSenseWrapper;

  @NonNull
  public final FlexboxLayout sourceContainerNew;

  @NonNull
  public final TextView tvAppNameNew;

  @NonNull
  public final TextView tvExampleCn;

  /**
   * bind needs the view found under tv_example_en to be this custom type, or the typed assignment
   * in bind throws a ClassCastException.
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

  /**
   * Held as a plain View, so any view type under v_jump_line satisfies bind.
   */
  @NonNull
  public final View vJumpLine;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private BizWordsStudyWidgetOriginalExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAppIconNew, @NonNull ImageView ivAudio, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llSenseWrapper, @NonNull FlexboxLayout sourceContainerNew,
      @NonNull TextView tvAppNameNew, @NonNull TextView tvExampleCn,
      @NonNull WordSelectionView tvExampleEn, @NonNull TextView tvPart, @NonNull TextView tvSenseCn,
      @NonNull TextView tvSourceSubTitle, @NonNull TextView tvSourceTitle, @NonNull View vJumpLine) {
    this.rootView = rootView;
    this.ivAppIconNew = ivAppIconNew;
    this.ivAudio = ivAudio;
    this.ivTitle = ivTitle;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BizWordsStudyWidgetOriginalExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so that the XML layout params can be resolved against it.
   * Attaching is done separately with addView, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static BizWordsStudyWidgetOriginalExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_words_study_widget_original_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child of an existing root in field order and stops at the first lookup that
   * returns null, checking no later ids. For example, a root lacking iv_audio passes the
   * iv_app_icon_new check, then fails with a message ending in id/iv_audio.
   */
  @NonNull
  public static BizWordsStudyWidgetOriginalExampleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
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

      // Reached only when all thirteen lookups succeeded, so every constructor argument is
      // non-null.
      return new BizWordsStudyWidgetOriginalExampleBinding((RelativeLayout) rootView, ivAppIconNew,
          ivAudio, ivTitle, llSenseWrapper, sourceContainerNew, tvAppNameNew, tvExampleCn,
          tvExampleEn, tvPart, tvSenseCn, tvSourceSubTitle, tvSourceTitle, vJumpLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // An id with no resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
