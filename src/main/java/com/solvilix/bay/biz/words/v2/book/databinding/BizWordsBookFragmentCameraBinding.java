/*
 * Binds the camera screen layout, rooted in a ConstraintLayout, to fields for the back, light and
 * shutter images, the album and light rows, a function container and a CameraPreviewView. inflate
 * builds the view tree and passes its root to bind. bind looks up all seven children by their
 * WordBookViewIds and builds the object only when each one is found. A missing child ends in a
 * NullPointerException naming the resource, so a layout edit that drops or renames one of these
 * ids fails at the first bind.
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
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CameraPreviewView;

public final class BizWordsBookFragmentCameraBinding implements ViewBinding {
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

  @NonNull
  public final CameraPreviewView previewView;

  private BizWordsBookFragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFunction, @NonNull ImageView ivBack,
      @NonNull ImageView ivLight, @NonNull ImageView ivTakePhoto, @NonNull LinearLayout layoutAlbum,
      @NonNull LinearLayout layoutLight, @NonNull CameraPreviewView previewView) {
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
  public static BizWordsBookFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still gives the root its layout params,
    // and the addView below attaches it only on request.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookFragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break out of this block it names the view that
    // was not found. ViewBindings.findChildViewById searches the root's descendants for each id.
    missingId: {
      id = WordBookViewIds.container_function;
      ConstraintLayout containerFunction = ViewBindings.findChildViewById(rootView, id);
      if (containerFunction == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_album;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_light;
      LinearLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = WordBookViewIds.preview_view;
      // Here preview_view must be a CameraPreviewView, while the crop binding reads the same id as
      // a LinearLayout, so the expected type is set by each binding and not by the id.
      CameraPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be that class.
      return new BizWordsBookFragmentCameraBinding((ConstraintLayout) rootView, containerFunction,
          ivBack, ivLight, ivTakePhoto, layoutAlbum, layoutLight, previewView);
    }
    // Reached only through a break, so id holds the first missing view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
