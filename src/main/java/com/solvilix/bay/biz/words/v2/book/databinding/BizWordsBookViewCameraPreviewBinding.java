/*
 * Binds the camera-preview layout, whose ConstraintLayout root holds a CameraPreviewDrawableView
 * and a TextureView. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id and either returns a binding holding both views or throws, naming the
 * first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CameraPreviewDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraPreviewDrawableView drawableView;

  @NonNull
  public final TextureView textureView;

  private BizWordsBookViewCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraPreviewDrawableView drawableView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.drawableView = drawableView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done separately below;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewCameraPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id is set before each lookup, so after a break it names the failed one: with drawable_view
    // present but texture_view absent, the message names texture_view.
    missingId: {
      id = WordBookViewIds.drawable_view;
      CameraPreviewDrawableView drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = WordBookViewIds.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BizWordsBookViewCameraPreviewBinding((ConstraintLayout) rootView, drawableView,
          textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
