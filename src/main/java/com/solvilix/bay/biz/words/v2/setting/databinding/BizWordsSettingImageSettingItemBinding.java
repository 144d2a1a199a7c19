/*
 * View binding for a setting item whose root BorderLayout is also exposed as blRoot, with an image
 * view and a text view inside. inflate inflates without attaching, adds the root to parent when
 * attachToParent is set, and passes the root to bind. bind casts the root, then finds iv_content
 * and tv_content in turn, throwing for the first one that is absent.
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

public final class BizWordsSettingImageSettingItemBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout blRoot;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvContent;

  private BizWordsSettingImageSettingItemBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout blRoot, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsSettingImageSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsSettingImageSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.biz_words_setting_image_setting_item, parent, false);
    // parent is required when the flag is true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsSettingImageSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // blRoot is the root itself, so the layout needs no bl_root id. A root that isn't a
      // BorderLayout throws ClassCastException here.
      BorderLayout blRoot = (BorderLayout) rootView;
      id = ViewIds.iv_content;
      AppCompatImageView ivContent =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BizWordsSettingImageSettingItemBinding((BorderLayout) rootView, blRoot, ivContent,
          tvContent);
    }
    // Reached only by a break, so id is the lookup that failed. For example, it is
    // ViewIds.tv_content when the image view exists but the text view doesn't, and that id's
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
