/*
 * Wraps the popup toast layout, whose root is itself the only TextView, so no child lookup is
 * needed and bind just casts the root.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsWalkmanPopupToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private BizWordsWalkmanPopupToastBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanPopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanPopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_popup_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanPopupToastBinding bind(@NonNull View rootView) {
    // Guards a null argument explicitly, since there is no findChildViewById call here that would
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView end up as the same TextView object, so setting text on content changes
    // the root.
    TextView content = (TextView) rootView;

    return new BizWordsWalkmanPopupToastBinding((TextView) rootView, content);
  }
}
