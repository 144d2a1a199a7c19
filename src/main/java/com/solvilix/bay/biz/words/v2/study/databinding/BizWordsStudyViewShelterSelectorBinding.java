/*
 * Gives typed access to the BorderLayout root of the shelter-selector layout and its single
 * TextView child. Inflation through either overload ends in bind, which finds the text child by id
 * and reuses the root itself as the wrapper.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewShelterSelectorBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BorderLayout wrapperContent;

  private BizWordsStudyViewShelterSelectorBinding(@NonNull BorderLayout rootView,
      @NonNull TextView tvContent, @NonNull BorderLayout wrapperContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.wrapperContent = wrapperContent;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewShelterSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewShelterSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_shelter_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewShelterSelectorBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so no labeled block is needed; a missing text view throws
    // immediately with its resource name.
    int id = ViewIds.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup happens here: the root itself is cast, so wrapperContent and getRoot() return the
    // same object, and a root that is not a BorderLayout fails with ClassCastException.
    BorderLayout wrapperContent = (BorderLayout) rootView;

    return new BizWordsStudyViewShelterSelectorBinding((BorderLayout) rootView, tvContent, wrapperContent);
  }
}
