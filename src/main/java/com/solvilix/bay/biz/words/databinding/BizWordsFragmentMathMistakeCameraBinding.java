/*
 * Binds the camera screen layout: a ConstraintLayout root with a nested ConstraintLayout, three
 * ImageViews, two LinearLayouts and a ManualAFCameraPreviewView. inflate inflates the layout,
 * optionally attaches it, and passes the root to bind. bind resolves the seven children in
 * declaration order and builds the binding only if all are present. A missing child throws
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.solvilix.bay.biz.words.databinding;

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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.math.mistakenote.view.ManualAFCameraPreviewView;

public final class BizWordsFragmentMathMistakeCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFunction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final LinearLayout layoutLight;

  /**
   * Typed as the custom preview class, so callers can use its own methods without casting; the
   * same id name maps to a plain LinearLayout in the cut binding, so each layout decides the type.
   */
  @NonNull
  public final ManualAFCameraPreviewView previewView;

  private BizWordsFragmentMathMistakeCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFunction, @NonNull ImageView ivBack,
      @NonNull ImageView ivLight, @NonNull ImageView ivTakePhoto, @NonNull LinearLayout layoutAlbum,
      @NonNull LinearLayout layoutLight, @NonNull ManualAFCameraPreviewView previewView) {
    this.rootView = rootView;
    this.containerFunction = containerFunction;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.ivTakePhoto = ivTakePhoto;
    this.layoutAlbum = layoutAlbum;
    this.layoutLight = layoutLight;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it; addView then attaches it once when asked.
    View root = inflater.inflate(WordsLayoutIds.biz_words_fragment_math_mistake_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCameraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = WordsViewIds.container_function;
      ConstraintLayout containerFunction = ViewBindings.findChildViewById(rootView, id);
      if (containerFunction == null) {
        break missingId;
      }

      id = WordsViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = WordsViewIds.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = WordsViewIds.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = WordsViewIds.layout_album;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = WordsViewIds.layout_light;
      LinearLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      // The assignment casts the found view to ManualAFCameraPreviewView, so a preview_view of
      // another class in this layout throws ClassCastException rather than reaching the break.
      id = WordsViewIds.preview_view;
      ManualAFCameraPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; every child was
      // already found by this point.
      return new BizWordsFragmentMathMistakeCameraBinding((ConstraintLayout) rootView,
          containerFunction, ivBack, ivLight, ivTakePhoto, layoutAlbum, layoutLight, previewView);
    }
    // Example: if iv_light is absent, container_function and iv_back were found, id holds
    // iv_light, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
