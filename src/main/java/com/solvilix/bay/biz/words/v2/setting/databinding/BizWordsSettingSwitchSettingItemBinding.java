/*
 * Binds a switch-style setting row: inflate builds the view tree from the layout resource, and
 * bind looks up the switch, the content text and the tip text by id, in that order, and keeps them
 * with the root in an immutable holder. Inflation always passes false for attaching and adds the
 * root to the parent itself only when asked, so the root handed to bind is the same in both cases.
 * If several children are missing, only the first one in lookup order is named in the thrown
 * NullPointerException.
 */
package com.solvilix.bay.biz.words.v2.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsSettingSwitchSettingItemBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final WordsSwitch switchEnable;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTip;

  private BizWordsSettingSwitchSettingItemBinding(@NonNull BorderLayout rootView,
      @NonNull WordsSwitch switchEnable, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.switchEnable = switchEnable;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsSettingSwitchSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsSettingSwitchSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.biz_words_setting_switch_setting_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsSettingSwitchSettingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // A break from any lookup skips construction and reaches the error path with id holding the
    // failed lookup.
    missingId:
    {
      id = ViewIds.switch_enable;
      WordsSwitch switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root element of the layout must be a BorderLayout, or this cast throws
      // ClassCastException.
      return new BizWordsSettingSwitchSettingItemBinding((BorderLayout) rootView, switchEnable,
          tvContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
