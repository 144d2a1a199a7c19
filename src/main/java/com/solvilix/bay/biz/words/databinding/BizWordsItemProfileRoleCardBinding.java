/*
 * Binds the profile role card item, whose FrameLayout root doubles as btn and contains an avatar
 * image and a shadow image. bind finds avatar, takes btn from the root, then finds iv_shadow. It
 * throws with the name of the first missing image view. getRoot and btn return the same view.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemProfileRoleCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final ImageView ivShadow;

  private BizWordsItemProfileRoleCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull FrameLayout btn, @NonNull ImageView ivShadow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.ivShadow = ivShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileRoleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_role_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileRoleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing avatar breaks out before the btn cast, so that case yields the missing-ID
      // message even for a wrong root type.
      id = WordsViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root view itself serves as the button
      FrameLayout btn = (FrameLayout) rootView;

      // Checked last, so iv_shadow is named only when avatar is present.
      id = WordsViewIds.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      // btn and the first argument are the same FrameLayout, already cast when btn was assigned.
      return new BizWordsItemProfileRoleCardBinding((FrameLayout) rootView, avatar, btn, ivShadow);
    }
    // id is avatar or iv_shadow here, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
