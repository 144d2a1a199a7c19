/*
 * Gives typed access to every view of the pad variant of the bottom sheet dialog layout: the title
 * and content text, the top and content wrappers, and the rows of normal and danger buttons. A
 * caller either inflates through inflate or passes an already inflated root to bind. Both paths
 * end in bind, which finds each child by id, stops at the first one that is absent, and otherwise
 * fills all fields at once. The root view must be a BorderLayout; it serves both as getRoot and as
 * dialogContent.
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
 * Fields are final and set only by the private constructor, which only bind calls after all
 * lookups succeed, so no field is left unset.
 */
public final class BizWgBottomSheetDialogPadBinding implements ViewBinding {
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
   * Filled by casting the root view rather than by an id lookup, so it is always identical to the
   * object getRoot returns.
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
   * Kept as View, so the view with this id may be of any class.
   */
  @NonNull
  public final View vReplaceTvContent;

  private BizWgBottomSheetDialogPadBinding(@NonNull BorderLayout rootView,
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
  public static BizWgBottomSheetDialogPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgBottomSheetDialogPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root itself
    // rather than the parent. The parent is still given so that suitable layout params are created
    // for the root.
    View root = inflater.inflate(LayoutRes2.biz_wg_bottom_sheet_dialog_pad, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgBottomSheetDialogPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup below stores its id before searching, so a break leaves id naming the first
    // absent view; later views are not searched. Falling out of the block happens only on such a
    // break, because the full success path returns inside it.
    missingId: {
      id = ViewIds.btn_danger_opo;
      // A view that has this id but a different class throws ClassCastException here instead of
      // producing the missing-view message.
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

      // This cast comes after six lookups have succeeded, so a root of the wrong class surfaces as
      // ClassCastException at this point.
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

      return new BizWgBottomSheetDialogPadBinding((BorderLayout) rootView, btnDangerOpo,
          btnDangerSub, btnNormalMain, btnNormalMicro, btnNormalSub, contentWrapper, dialogContent,
          llControlDanger, llControlNormal, topWrapper, tvContent, tvTitle, vReplaceTvContent);
    }
    // The numeric id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
