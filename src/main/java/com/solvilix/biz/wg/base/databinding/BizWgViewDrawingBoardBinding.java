/*
 * Gives typed access to the drawing board's views: its toolbar and tool buttons, pen size and
 * colour containers, palette, orientation and export areas, landscape tip, guide overlay images
 * and the SmoothDrawingView canvas. inflate adds the layout's contents straight into a
 * caller-supplied parent and then binds from that parent. Unlike the other bindings in this
 * package, the root is that parent rather than a view the binding creates, and bind never casts
 * it. bind resolves all 32 children by id in field order and throws on the first one missing, so a
 * returned binding has every field set.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.drawing.InterceptGuideLayout;
import com.solvilix.biz.wg.base.drawing.SmoothDrawingView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class BizWgViewDrawingBoardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent inflate received or whatever view bind was
   * given; bind never casts it, so any view works as long as it contains every required id.
   */
  @NonNull
  private final View rootView;

  /**
   * The fourteen ImageView fields from btnClose through btnToolPen are only looked up by id; bind
   * assigns each lookup to an ImageView variable, so each id must name an ImageView or a subclass,
   * or that assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ImageView btnHandSetting;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnOrientation;

  @NonNull
  public final ImageView btnPre;

  @NonNull
  public final ImageView btnSizeLarge;

  @NonNull
  public final ImageView btnSizeMiddle;

  @NonNull
  public final ImageView btnSizeSmall;

  @NonNull
  public final ImageView btnToolClear;

  @NonNull
  public final ImageView btnToolEraser;

  @NonNull
  public final ImageView btnToolHide;

  @NonNull
  public final ImageView btnToolHighlighter;

  @NonNull
  public final ImageView btnToolPen;

  /**
   * containerColors and containerSizes must be LinearLayout instances (or subclasses) in the
   * layout, since bind assigns their lookups to that type.
   */
  @NonNull
  public final LinearLayout containerColors;

  @NonNull
  public final LinearLayout containerSizes;

  /**
   * Declared as View, the loosest type in this binding, so the layout may use any view class for
   * this id.
   */
  @NonNull
  public final View dividerPalette;

  /**
   * The guide image fields are AppCompatImageView rather than ImageView, so the views inflated for
   * these ids must be AppCompatImageView instances or subclasses, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivGuide1;

  @NonNull
  public final AppCompatImageView ivGuide2;

  @NonNull
  public final AppCompatImageView ivGuide3;

  @NonNull
  public final AppCompatImageView ivGuide4;

  @NonNull
  public final AppCompatImageView ivGuideTap;

  @NonNull
  public final ImageView ivLandscapeTipIcon;

  @NonNull
  public final FrameLayout layoutExport;

  /**
   * A view class from the drawing package; the layout must create an InterceptGuideLayout or a
   * subclass under this id for bind to succeed.
   */
  @NonNull
  public final InterceptGuideLayout layoutGuide;

  @NonNull
  public final LinearLayout layoutLandscapeTip;

  @NonNull
  public final FrameLayout layoutOrientation;

  @NonNull
  public final LinearLayout layoutPalette;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * The drawing canvas, another drawing-package class; as with layoutGuide, the view under this id
   * must be a SmoothDrawingView or a subclass.
   */
  @NonNull
  public final SmoothDrawingView smoothDrawingView;

  @NonNull
  public final TextView tvLandscapeTipAction;

  @NonNull
  public final TextView tvLandscapeTipText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references with no checks of its own.
   */
  private BizWgViewDrawingBoardBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnExport, @NonNull ImageView btnHandSetting, @NonNull ImageView btnNext,
      @NonNull ImageView btnOrientation, @NonNull ImageView btnPre, @NonNull ImageView btnSizeLarge,
      @NonNull ImageView btnSizeMiddle, @NonNull ImageView btnSizeSmall,
      @NonNull ImageView btnToolClear, @NonNull ImageView btnToolEraser,
      @NonNull ImageView btnToolHide, @NonNull ImageView btnToolHighlighter,
      @NonNull ImageView btnToolPen, @NonNull LinearLayout containerColors,
      @NonNull LinearLayout containerSizes, @NonNull View dividerPalette,
      @NonNull AppCompatImageView ivGuide1, @NonNull AppCompatImageView ivGuide2,
      @NonNull AppCompatImageView ivGuide3, @NonNull AppCompatImageView ivGuide4,
      @NonNull AppCompatImageView ivGuideTap, @NonNull ImageView ivLandscapeTipIcon,
      @NonNull FrameLayout layoutExport, @NonNull InterceptGuideLayout layoutGuide,
      @NonNull LinearLayout layoutLandscapeTip, @NonNull FrameLayout layoutOrientation,
      @NonNull LinearLayout layoutPalette, @NonNull RelativeLayout layoutToolbar,
      @NonNull SmoothDrawingView smoothDrawingView, @NonNull TextView tvLandscapeTipAction,
      @NonNull TextView tvLandscapeTipText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnExport = btnExport;
    this.btnHandSetting = btnHandSetting;
    this.btnNext = btnNext;
    this.btnOrientation = btnOrientation;
    this.btnPre = btnPre;
    this.btnSizeLarge = btnSizeLarge;
    this.btnSizeMiddle = btnSizeMiddle;
    this.btnSizeSmall = btnSizeSmall;
    this.btnToolClear = btnToolClear;
    this.btnToolEraser = btnToolEraser;
    this.btnToolHide = btnToolHide;
    this.btnToolHighlighter = btnToolHighlighter;
    this.btnToolPen = btnToolPen;
    this.containerColors = containerColors;
    this.containerSizes = containerSizes;
    this.dividerPalette = dividerPalette;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.ivGuide4 = ivGuide4;
    this.ivGuideTap = ivGuideTap;
    this.ivLandscapeTipIcon = ivLandscapeTipIcon;
    this.layoutExport = layoutExport;
    this.layoutGuide = layoutGuide;
    this.layoutLandscapeTip = layoutLandscapeTip;
    this.layoutOrientation = layoutOrientation;
    this.layoutPalette = layoutPalette;
    this.layoutToolbar = layoutToolbar;
    this.smoothDrawingView = smoothDrawingView;
    this.tvLandscapeTipAction = tvLandscapeTipAction;
    this.tvLandscapeTipText = tvLandscapeTipText;
  }

  /**
   * When the binding came from inflate this is the caller's parent container, not a view created
   * by this binding, so removing getRoot removes the caller's container too.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: there is no inflater-only or attachToParent form, and the layout is
   * always attached to the given parent.
   */
  @NonNull
  public static BizWgViewDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime; this check throws with the parameter name before
    // inflate is handed a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the bound root.
    inflater.inflate(LayoutRes2.biz_wg_view_drawing_board, parent);
    // bind searches from parent, so the lookups see every view under it, including any that were
    // there before this inflate; where ids repeat, the first match found is the one bound.
    return bind(parent);
  }

  /**
   * The 32 lookups run in field order; the first id that returns null stops bind with a
   * NullPointerException carrying that id's resource name, and none of the later ids are searched.
   */
  @NonNull
  public static BizWgViewDrawingBoardBinding bind(@NonNull View rootView) {
    ImageView btnClose = ViewBindings.findChildViewById(rootView, ViewIds.btn_close);
    if (btnClose == null) {
      // getResourceName turns the int id into its full resource name for the message; it runs only
      // on the failure path, so a successful bind never queries resources.
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_close);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnExport = ViewBindings.findChildViewById(rootView, ViewIds.btn_export);
    if (btnExport == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_export);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnHandSetting = ViewBindings.findChildViewById(rootView, ViewIds.btn_hand_setting);
    if (btnHandSetting == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_hand_setting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnNext = ViewBindings.findChildViewById(rootView, ViewIds.btn_next);
    if (btnNext == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_next);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnOrientation = ViewBindings.findChildViewById(rootView, ViewIds.btn_orientation);
    if (btnOrientation == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_orientation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnPre = ViewBindings.findChildViewById(rootView, ViewIds.btn_pre);
    if (btnPre == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_pre);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnSizeLarge = ViewBindings.findChildViewById(rootView, ViewIds.btn_size_large);
    if (btnSizeLarge == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_size_large);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnSizeMiddle = ViewBindings.findChildViewById(rootView, ViewIds.btn_size_middle);
    if (btnSizeMiddle == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_size_middle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnSizeSmall = ViewBindings.findChildViewById(rootView, ViewIds.btn_size_small);
    if (btnSizeSmall == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_size_small);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The four tool buttons from clear to pen follow the size buttons; as with the others, their
    // lookups are assigned to ImageView, so a view of another class under these ids fails with
    // ClassCastException rather than the missing-view message.
    ImageView btnToolClear = ViewBindings.findChildViewById(rootView, ViewIds.btn_tool_clear);
    if (btnToolClear == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_tool_clear);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnToolEraser = ViewBindings.findChildViewById(rootView, ViewIds.btn_tool_eraser);
    if (btnToolEraser == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_tool_eraser);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnToolHide = ViewBindings.findChildViewById(rootView, ViewIds.btn_tool_hide);
    if (btnToolHide == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_tool_hide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnToolHighlighter = ViewBindings.findChildViewById(rootView, ViewIds.btn_tool_highlighter);
    if (btnToolHighlighter == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_tool_highlighter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnToolPen = ViewBindings.findChildViewById(rootView, ViewIds.btn_tool_pen);
    if (btnToolPen == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.btn_tool_pen);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The size and colour containers are assigned as LinearLayout; a different layout class under
    // these ids throws ClassCastException here instead of the missing-view error.
    LinearLayout containerColors = ViewBindings.findChildViewById(rootView, ViewIds.container_colors);
    if (containerColors == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.container_colors);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout containerSizes = ViewBindings.findChildViewById(rootView, ViewIds.container_sizes);
    if (containerSizes == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.container_sizes);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Because the target is View, this lookup can only fail through a missing id, never through a
    // type mismatch.
    View dividerPalette = ViewBindings.findChildViewById(rootView, ViewIds.divider_palette);
    if (dividerPalette == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.divider_palette);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The five guide lookups assign to AppCompatImageView, the strictest image type in this
    // binding; a plain ImageView under these ids fails here.
    AppCompatImageView ivGuide1 = ViewBindings.findChildViewById(rootView, ViewIds.iv_guide1);
    if (ivGuide1 == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_guide1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatImageView ivGuide2 = ViewBindings.findChildViewById(rootView, ViewIds.iv_guide2);
    if (ivGuide2 == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_guide2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatImageView ivGuide3 = ViewBindings.findChildViewById(rootView, ViewIds.iv_guide3);
    if (ivGuide3 == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_guide3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatImageView ivGuide4 = ViewBindings.findChildViewById(rootView, ViewIds.iv_guide4);
    if (ivGuide4 == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_guide4);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatImageView ivGuideTap = ViewBindings.findChildViewById(rootView, ViewIds.iv_guide_tap);
    if (ivGuideTap == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_guide_tap);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivLandscapeTipIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_landscape_tip_icon);
    if (ivLandscapeTipIcon == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.iv_landscape_tip_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout layoutExport = ViewBindings.findChildViewById(rootView, ViewIds.layout_export);
    if (layoutExport == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_export);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The lookup is assigned to the project class InterceptGuideLayout, so a layout that declares
    // another view class under layout_guide throws ClassCastException at this line.
    InterceptGuideLayout layoutGuide = ViewBindings.findChildViewById(rootView, ViewIds.layout_guide);
    if (layoutGuide == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_guide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout layoutLandscapeTip = ViewBindings.findChildViewById(rootView, ViewIds.layout_landscape_tip);
    if (layoutLandscapeTip == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_landscape_tip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout layoutOrientation = ViewBindings.findChildViewById(rootView, ViewIds.layout_orientation);
    if (layoutOrientation == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_orientation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout layoutPalette = ViewBindings.findChildViewById(rootView, ViewIds.layout_palette);
    if (layoutPalette == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_palette);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, ViewIds.layout_toolbar);
    if (layoutToolbar == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.layout_toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The canvas lookup is assigned to SmoothDrawingView and fails the same way if the layout uses
    // another class under this id.
    SmoothDrawingView smoothDrawingView = ViewBindings.findChildViewById(rootView, ViewIds.smooth_drawing_view);
    if (smoothDrawingView == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.smooth_drawing_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvLandscapeTipAction = ViewBindings.findChildViewById(rootView, ViewIds.tv_landscape_tip_action);
    if (tvLandscapeTipAction == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.tv_landscape_tip_action);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is the last lookup; reaching the return below means all 32 ids were found under
    // rootView with compatible types.
    TextView tvLandscapeTipText = ViewBindings.findChildViewById(rootView, ViewIds.tv_landscape_tip_text);
    if (tvLandscapeTipText == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.tv_landscape_tip_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments follow the constructor's parameter order, which is alphabetical by field name; a
    // new view must go in at the same position in the fields, the constructor and this call,
    // because many neighbours share a type and a misplaced argument would still compile.
    return new BizWgViewDrawingBoardBinding(rootView, btnClose, btnExport, btnHandSetting, btnNext,
        btnOrientation, btnPre, btnSizeLarge, btnSizeMiddle, btnSizeSmall, btnToolClear,
        btnToolEraser, btnToolHide, btnToolHighlighter, btnToolPen, containerColors, containerSizes,
        dividerPalette, ivGuide1, ivGuide2, ivGuide3, ivGuide4, ivGuideTap, ivLandscapeTipIcon,
        layoutExport, layoutGuide, layoutLandscapeTip, layoutOrientation, layoutPalette,
        layoutToolbar, smoothDrawingView, tvLandscapeTipAction, tvLandscapeTipText);
  }
}
