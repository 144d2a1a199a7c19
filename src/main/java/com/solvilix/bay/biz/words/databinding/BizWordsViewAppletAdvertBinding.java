/*
 * Gives typed access to a layout whose top view is itself an AppletAdvertWidget, with no child
 * views to resolve. inflate builds the view and optionally attaches it, then bind only checks for
 * null and casts.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.v2.study.widget.applet.AppletAdvertWidget;

import androidx.viewbinding.ViewBinding;

public final class BizWordsViewAppletAdvertBinding implements ViewBinding {
  @NonNull
  private final AppletAdvertWidget rootView;

  private BizWordsViewAppletAdvertBinding(@NonNull AppletAdvertWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppletAdvertWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewAppletAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewAppletAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_applet_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewAppletAdvertBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at run time, so this check turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of some other type.
    return new BizWordsViewAppletAdvertBinding((AppletAdvertWidget) rootView);
  }
}
