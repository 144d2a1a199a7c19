/*
 * Binds a radio-style setting row: inflate builds the view tree from the layout resource, and bind
 * finds the selected-mark image and the content text by id and keeps them with the root in an
 * immutable holder. Inflation always passes false for attaching and adds the root to the parent
 * itself only when asked, so bind gets the same root either way. A missing child view stops
 * binding with a NullPointerException that names the id that was not found.
 */
package com.solvilix.bay.biz.words.v2.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsSettingRadioSettingItemBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvContent;

  private BizWordsSettingRadioSettingItemBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsSettingRadioSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsSettingRadioSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.biz_words_setting_radio_setting_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsSettingRadioSettingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, with id
    // still set to the view that was not found.
    missingId:
    {
      id = ViewIds.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a BorderLayout; any other root throws
      // ClassCastException.
      return new BizWordsSettingRadioSettingItemBinding((BorderLayout) rootView, ivSelected,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
