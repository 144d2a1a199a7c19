/*
 * Binds the camera preview layout: a ConstraintLayout root holding a TextureView and a
 * ManualAFCameraPreviewDrawableView, both resolved once and kept as final fields. inflate creates
 * the tree and delegates to bind. bind checks the drawable view first and the texture view second,
 * and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.math.mistakenote.view.ManualAFCameraPreviewDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewManualAfCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ManualAFCameraPreviewDrawableView drawableView;

  @NonNull
  public final TextureView textureView;

  private BizWordsViewManualAfCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ManualAFCameraPreviewDrawableView drawableView, @NonNull TextureView textureView) {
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
  public static BizWordsViewManualAfCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewManualAfCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards. So a
    // true flag with a null parent fails at parent.addView rather than inside inflate.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_manual_af_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewManualAfCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break is the only way to reach the error path; when both views
    // are found, the method returns from inside the block.
    missingId: {
      id = WordsViewIds.drawable_view;
      ManualAFCameraPreviewDrawableView drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = WordsViewIds.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new BizWordsViewManualAfCameraPreviewBinding((ConstraintLayout) rootView, drawableView,
          textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
