/*
 * Binds the choose-scene dialog layout, a ConstraintLayout holding four LinearLayout wrappers:
 * llFireWrapper, llForestWrapper, llRainWrapper and llSeaWrapper. inflate inflates the layout
 * against an optional parent and passes the root to bind. bind fetches the four wrappers in a
 * fixed order and either returns the finished binding or throws a NullPointerException carrying
 * the resource name of the first wrapper not found.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanV3DialogChooseSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFireWrapper;

  @NonNull
  public final LinearLayout llForestWrapper;

  @NonNull
  public final LinearLayout llRainWrapper;

  @NonNull
  public final LinearLayout llSeaWrapper;

  /**
   * Private, so instances exist only through bind, after all four lookups have returned non-null
   * views.
   */
  private BizWordsWalkmanV3DialogChooseSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFireWrapper, @NonNull LinearLayout llForestWrapper,
      @NonNull LinearLayout llRainWrapper, @NonNull LinearLayout llSeaWrapper) {
    this.rootView = rootView;
    this.llFireWrapper = llFireWrapper;
    this.llForestWrapper = llForestWrapper;
    this.llRainWrapper = llRainWrapper;
    this.llSeaWrapper = llSeaWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanV3DialogChooseSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanV3DialogChooseSceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root; when attachToParent is true, the
    // root is added to parent afterwards, and parent must not be null.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_v3_dialog_choose_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanV3DialogChooseSceneBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so the error below can name the missing view.
    int id;
    // Lookups run fire, forest, rain, sea; if both rain and sea are missing, the block exits at
    // rain, so only ll_rain_wrapper is reported.
    missingId: {
      id = WalkmanViewIds.ll_fire_wrapper;
      LinearLayout llFireWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFireWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_forest_wrapper;
      LinearLayout llForestWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForestWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_rain_wrapper;
      LinearLayout llRainWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRainWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_sea_wrapper;
      LinearLayout llSeaWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeaWrapper == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new BizWordsWalkmanV3DialogChooseSceneBinding((ConstraintLayout) rootView,
          llFireWrapper, llForestWrapper, llRainWrapper, llSeaWrapper);
    }
    // Reached only through break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
