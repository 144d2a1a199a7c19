/*
 * Wraps a layout whose only view is a TextView, returned by getRoot() and also exposed as title;
 * inflate creates it and bind wraps it with no lookups.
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

public final class BizWordsItemProfileTextTagCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileTextTagCardBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileTextTagCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileTextTagCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_text_tag_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileTextTagCardBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and title are the same object; a root that is not a TextView throws ClassCastException.
    TextView title = (TextView) rootView;

    return new BizWordsItemProfileTextTagCardBinding((TextView) rootView, title);
  }
}
