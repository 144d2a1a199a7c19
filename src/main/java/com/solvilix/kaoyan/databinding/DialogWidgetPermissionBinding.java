/*
 * Binds the dialog_widget_permission layout, whose root is a ConstraintLayout holding a settings
 * button container, close and guide images, and title and content texts. Inflation and binding
 * follow one path: both inflate overloads end in bind, which finds the five children by id in
 * order and throws naming the first one absent.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class DialogWidgetPermissionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one, and getRoot
   * hands it back with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout rather than a button; if the layout declares btn_goto_setting as another view
   * type, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnGotoSetting;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogWidgetPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnGotoSetting, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGuide, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotoSetting = btnGotoSetting;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself, so bind always gets the layout's
    // ConstraintLayout and not the parent; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.dialog_widget_permission, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_goto_setting;
      FrameLayout btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: if only tv_title is absent, the four lookups before it succeed, id holds
      // R.id.tv_title, and the exception names that id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWidgetPermissionBinding((ConstraintLayout) rootView, btnGotoSetting, ivClose,
          ivGuide, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
