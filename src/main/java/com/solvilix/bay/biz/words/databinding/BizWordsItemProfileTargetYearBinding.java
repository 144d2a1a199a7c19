/*
 * Wraps a layout whose root is a single TextView and exposes it as title; inflate builds the view
 * and bind wraps it without looking up any children.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsItemProfileTargetYearBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileTargetYearBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileTargetYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileTargetYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only sets layout parameters; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_target_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileTargetYearBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are one object; a root that is not a TextView throws ClassCastException.
    TextView title = (TextView) rootView;

    return new BizWordsItemProfileTargetYearBinding((TextView) rootView, title);
  }
}
