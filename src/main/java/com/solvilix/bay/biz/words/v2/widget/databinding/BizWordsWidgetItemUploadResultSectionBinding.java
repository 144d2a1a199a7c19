/*
 * Binds a section header whose whole layout is a single TextView, so there is no child lookup and
 * no missing-ID path.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import words.widget.res.WordsWidgetLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsWidgetItemUploadResultSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSection;

  private BizWordsWidgetItemUploadResultSectionBinding(@NonNull TextView rootView,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_item_upload_result_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSectionBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would fail on a null root before the cast, so bind checks it
    // here. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the section view, and a root of another class throws ClassCastException
    // at this cast.
    TextView tvSection = (TextView) rootView;
    // The same TextView fills both rootView and tvSection.
    return new BizWordsWidgetItemUploadResultSectionBinding(tvSection, tvSection);
  }
}
