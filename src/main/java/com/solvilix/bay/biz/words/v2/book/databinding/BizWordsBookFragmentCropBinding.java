/*
 * Binds the crop screen layout, rooted in a LinearLayout, to a CropView, a finish image, cancel
 * and rotate rows, a function container and a preview row. inflate creates the tree and hands its
 * root to bind. bind searches for six children in a fixed order and either builds the binding with
 * all of them or throws for the first one missing. The ids container_function and preview_view are
 * the same ones the camera binding reads, found here in a different layout.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CropView;

public final class BizWordsBookFragmentCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerFunction;

  @NonNull
  public final CropView ivCrop;

  @NonNull
  public final ImageView ivCutFinish;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutRotate;

  @NonNull
  public final LinearLayout previewView;

  /**
   * Reachable only from bind, so each argument has been checked non-null before it is stored.
   */
  private BizWordsBookFragmentCropBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerFunction, @NonNull CropView ivCrop,
      @NonNull ImageView ivCutFinish, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutRotate, @NonNull LinearLayout previewView) {
    this.rootView = rootView;
    this.containerFunction = containerFunction;
    this.ivCrop = ivCrop;
    this.ivCutFinish = ivCutFinish;
    this.layoutCancel = layoutCancel;
    this.layoutRotate = layoutRotate;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the attachToParent flag alone decides attachment
    // through addView. When that flag is true, the parent must be non-null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookFragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so leaving the block by break carries the missing view's id to the
    // error below. For example, a layout without iv_cut_finish passes the first two checks and
    // stops at the third.
    missingId: {
      id = WordBookViewIds.container_function;
      ConstraintLayout containerFunction = ViewBindings.findChildViewById(rootView, id);
      if (containerFunction == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_crop;
      CropView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_cut_finish;
      ImageView ivCutFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivCutFinish == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_cancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_rotate;
      LinearLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = WordBookViewIds.preview_view;
      // Read as a LinearLayout here, unlike the CameraPreviewView the camera binding expects under
      // the same id.
      LinearLayout previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BizWordsBookFragmentCropBinding((LinearLayout) rootView, containerFunction, ivCrop,
          ivCutFinish, layoutCancel, layoutRotate, previewView);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
