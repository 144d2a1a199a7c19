/*
 * Wraps the notification listen-learning layout, whose root is a LinearLayout, and exposes its one
 * ImageView, ivClose. inflate creates the view tree and delegates to bind, which finds iv_close
 * and either constructs the binding or throws with the missing id's name.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanNotificationListenLearningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  private BizWordsWalkmanNotificationListenLearningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanNotificationListenLearningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanNotificationListenLearningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that the returned value is the inflated root, not parent,
    // while parent still supplies layout params; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_notification_listen_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanNotificationListenLearningBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so the error below can name the missing view.
    int id;
    // With only one lookup, the labelled block follows the same pattern: a null from
    // findChildViewById breaks out to the throw with id set to iv_close.
    missingId: {
      id = WalkmanViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new BizWordsWalkmanNotificationListenLearningBinding((LinearLayout) rootView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
