/*
 * Binds the biz_words_study_widget_applet_advert layout, whose root is itself a TextView, so bind
 * does no lookups and getRoot and tvApplet return the same object.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyWidgetAppletAdvertBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changes to it are changes to the root.
   */
  @NonNull
  public final TextView tvApplet;

  private BizWordsStudyWidgetAppletAdvertBinding(@NonNull TextView rootView,
      @NonNull TextView tvApplet) {
    this.rootView = rootView;
    this.tvApplet = tvApplet;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetAppletAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_applet_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletAdvertBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView: casting null succeeds, so without this a
    // binding holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvApplet = (TextView) rootView;

    return new BizWordsStudyWidgetAppletAdvertBinding((TextView) rootView, tvApplet);
  }
}
