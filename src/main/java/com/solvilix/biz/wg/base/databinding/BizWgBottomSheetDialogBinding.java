/*
 * Wraps the views of the bottom sheet dialog layout in typed final fields, so callers reach the
 * title, content text, wrappers and the normal and danger button rows without looking them up.
 * inflate always inflates the layout unattached, optionally adds it to the given parent, and then
 * hands it to bind. bind resolves each view by id in a fixed order. It either builds a binding
 * with every field filled or throws on the first missing id. The layout root must be a
 * BorderLayout; getRoot returns it and it is also stored as dialogContent.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.biz.wg.base.btn.WgNormalBtn;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res.ViewIds;
import app.res.LayoutRes2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every field is assigned once
 * there, so a binding never changes which views it points to.
 */
public final class BizWgBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final WgNormalBtn btnDangerOpo;

  @NonNull
  public final WgNormalBtn btnDangerSub;

  @NonNull
  public final WgNormalBtn btnNormalMain;

  @NonNull
  public final WgNormalBtn btnNormalMicro;

  @NonNull
  public final WgNormalBtn btnNormalSub;

  @NonNull
  public final FrameLayout contentWrapper;

  /**
   * This is never looked up by id: bind casts the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final LinearLayoutCompat llControlDanger;

  @NonNull
  public final LinearLayoutCompat llControlNormal;

  @NonNull
  public final FrameLayout topWrapper;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted without a cast.
   */
  @NonNull
  public final View vReplaceTvContent;

  private BizWgBottomSheetDialogBinding(@NonNull BorderLayout rootView,
      @NonNull WgNormalBtn btnDangerOpo, @NonNull WgNormalBtn btnDangerSub,
      @NonNull WgNormalBtn btnNormalMain, @NonNull WgNormalBtn btnNormalMicro,
      @NonNull WgNormalBtn btnNormalSub, @NonNull FrameLayout contentWrapper,
      @NonNull BorderLayout dialogContent, @NonNull LinearLayoutCompat llControlDanger,
      @NonNull LinearLayoutCompat llControlNormal, @NonNull FrameLayout topWrapper,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull View vReplaceTvContent) {
    this.rootView = rootView;
    this.btnDangerOpo = btnDangerOpo;
    this.btnDangerSub = btnDangerSub;
    this.btnNormalMain = btnNormalMain;
    this.btnNormalMicro = btnNormalMicro;
    this.btnNormalSub = btnNormalSub;
    this.contentWrapper = contentWrapper;
    this.dialogContent = dialogContent;
    this.llControlDanger = llControlDanger;
    this.llControlNormal = llControlNormal;
    this.topWrapper = topWrapper;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vReplaceTvContent = vReplaceTvContent;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so that the root's layout params are generated for
    // it.
    View root = inflater.inflate(LayoutRes2.biz_wg_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order below and stop at the first null, so when several views are missing
    // only the first one's id is reported. A successful pass returns from inside the block, so the
    // code after it runs only on failure.
    missingId: {
      id = ViewIds.btn_danger_opo;
      // The cast throws ClassCastException if a view with this id exists but has another class,
      // which is a different failure from a missing view.
      WgNormalBtn btnDangerOpo = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnDangerOpo == null) {
        break missingId;
      }

      id = ViewIds.btn_danger_sub;
      WgNormalBtn btnDangerSub = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnDangerSub == null) {
        break missingId;
      }

      id = ViewIds.btn_normal_main;
      WgNormalBtn btnNormalMain = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNormalMain == null) {
        break missingId;
      }

      id = ViewIds.btn_normal_micro;
      WgNormalBtn btnNormalMicro = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNormalMicro == null) {
        break missingId;
      }

      id = ViewIds.btn_normal_sub;
      WgNormalBtn btnNormalSub = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnNormalSub == null) {
        break missingId;
      }

      id = ViewIds.content_wrapper;
      FrameLayout contentWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      // The root is cast only after the first six lookups. A root that is not a BorderLayout but
      // has those six children fails with ClassCastException instead of the missing-view error.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = ViewIds.ll_control_danger;
      LinearLayoutCompat llControlDanger =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llControlDanger == null) {
        break missingId;
      }

      id = ViewIds.ll_control_normal;
      LinearLayoutCompat llControlNormal =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llControlNormal == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_replace_tv_content;
      View vReplaceTvContent = ViewBindings.findChildViewById(rootView, id);
      if (vReplaceTvContent == null) {
        break missingId;
      }

      return new BizWgBottomSheetDialogBinding((BorderLayout) rootView, btnDangerOpo, btnDangerSub,
          btnNormalMain, btnNormalMicro, btnNormalSub, contentWrapper, dialogContent,
          llControlDanger, llControlNormal, topWrapper, tvContent, tvTitle, vReplaceTvContent);
    }
    // id still holds the last id that was tried, which is the one whose lookup returned null. Its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
