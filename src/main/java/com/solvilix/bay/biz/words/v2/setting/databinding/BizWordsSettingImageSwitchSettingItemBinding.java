/*
 * View binding for a switch-style setting item: a LinearLayout root containing a BorderLayout, two
 * AppCompatImageViews and an AppCompatTextView. inflate inflates without attaching, adds the root
 * to parent when asked, and passes it to bind. bind finds bl_root, iv_content, iv_select and
 * tv_content in that order and throws on the first one that is absent.
 */
package com.solvilix.bay.biz.words.v2.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsSettingImageSwitchSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike in BizWordsSettingImageSettingItemBinding, blRoot here is a child found by the bl_root
   * id, not the root.
   */
  @NonNull
  public final BorderLayout blRoot;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvContent;

  private BizWordsSettingImageSwitchSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout blRoot, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.ivContent = ivContent;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsSettingImageSwitchSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsSettingImageSwitchSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the root is added only once, by the addView
    // below. parent must be non-null when the flag is true.
    View root = inflater.inflate(LayoutIds.biz_words_setting_image_switch_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsSettingImageSwitchSettingItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.bl_root;
      // If a view with this id has another type, this throws ClassCastException instead of
      // reaching the missing-id path.
      BorderLayout blRoot = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      AppCompatImageView ivContent =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      AppCompatImageView ivSelect =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root that isn't a
      // LinearLayout throws ClassCastException.
      return new BizWordsSettingImageSwitchSettingItemBinding((LinearLayout) rootView, blRoot,
          ivContent, ivSelect, tvContent);
    }
    // Example: if bl_root and iv_content are found but iv_select is absent, id equals
    // ViewIds.iv_select and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
