/*
 * Binds the navigation notification layout, a FrameLayout root with one ImageView badge. bind
 * looks up the badge under the root and builds the holder. If the badge is absent, it throws a
 * NullPointerException naming the badge ID.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutNavNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badge;

  private BizWordsLayoutNavNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutNavNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutNavNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_nav_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutNavNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.badge;
      // There is a single lookup, so badge is the only ID the error path can report.
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the badge is found.
      return new BizWordsLayoutNavNotificationBinding((FrameLayout) rootView, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
