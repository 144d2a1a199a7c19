/*
 * Binds the views of an inflated layout to typed, final fields so callers can reach each view
 * without their own lookups. Besides a toolbar, a rights view and a few shared text views, the
 * layout has four parallel sets of views whose names start with cn, en, free and sleep. Each set
 * is a ShadowLayout wrapper, an ImageView tip, a TextView label and a TextView tip. The inflate
 * methods create the layout and hand it to bind. bind looks up every required child in a fixed
 * order, stops at the first missing one and throws with its resource name, or else builds one
 * holder rooted at the layout's ConstraintLayout. The class keeps no state beyond these view
 * references.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.view.ListenV3RightsView;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot; the twenty-four
 * public fields are the only other way to reach the layout's views.
 */
public final class BizWordsWalkmanActivityLexiconListenEnterV2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind stores the same object here and in wrapperContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the four wrappers; like the others it must be present, so a layout variant that drops
   * one mode fails in bind rather than leaving a field null.
   */
  @NonNull
  public final ShadowLayout cnListenModeWrapper;

  /**
   * Looked up with the same WalkmanViewIds constant and type as the field of the same name in
   * BizWordsWalkmanActivityLexiconListenEnterBinding.
   */
  @NonNull
  public final ShadowLayout cvListenMode;

  @NonNull
  public final ShadowLayout enListenModeWrapper;

  @NonNull
  public final ShadowLayout freeListenModeWrapper;

  /**
   * Declared as plain ImageView, so the cast in bind accepts any ImageView subclass the layout
   * places under this id.
   */
  @NonNull
  public final ImageView ivCnListenModeTip;

  @NonNull
  public final ImageView ivEnListenModeTip;

  @NonNull
  public final ImageView ivFreeListenModeTip;

  @NonNull
  public final ImageView ivSleepListenModeTip;

  /**
   * Held as a FrameLayout, so bind's cast accepts that class or any subclass of it.
   */
  @NonNull
  public final FrameLayout nsvListenMode;

  @NonNull
  public final ShadowLayout sleepListenModeWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCnListenMode;

  @NonNull
  public final TextView tvCnListenModeTip;

  @NonNull
  public final TextView tvEnListenMode;

  @NonNull
  public final TextView tvEnListenModeTip;

  @NonNull
  public final TextView tvFreeListenMode;

  @NonNull
  public final TextView tvFreeListenModeTip;

  /**
   * This field and tvScapeSelected use the same ids as the two fields of the same names in the
   * other listen-enter binding.
   */
  @NonNull
  public final TextView tvScapeItem;

  @NonNull
  public final TextView tvScapeSelected;

  @NonNull
  public final TextView tvSleepListenMode;

  @NonNull
  public final TextView tvSleepListenModeTip;

  /**
   * Plain View, so whatever view class the layout uses under this id is accepted without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Typed as the module's own view class; bind throws ClassCastException if the layout holds a
   * different class under this id.
   */
  @NonNull
  public final ListenV3RightsView viewRights;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout wrapperContent;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private BizWordsWalkmanActivityLexiconListenEnterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout cnListenModeWrapper, @NonNull ShadowLayout cvListenMode,
      @NonNull ShadowLayout enListenModeWrapper, @NonNull ShadowLayout freeListenModeWrapper,
      @NonNull ImageView ivCnListenModeTip, @NonNull ImageView ivEnListenModeTip,
      @NonNull ImageView ivFreeListenModeTip, @NonNull ImageView ivSleepListenModeTip,
      @NonNull FrameLayout nsvListenMode, @NonNull ShadowLayout sleepListenModeWrapper,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvCnListenMode,
      @NonNull TextView tvCnListenModeTip, @NonNull TextView tvEnListenMode,
      @NonNull TextView tvEnListenModeTip, @NonNull TextView tvFreeListenMode,
      @NonNull TextView tvFreeListenModeTip, @NonNull TextView tvScapeItem,
      @NonNull TextView tvScapeSelected, @NonNull TextView tvSleepListenMode,
      @NonNull TextView tvSleepListenModeTip, @NonNull View viewBottom,
      @NonNull ListenV3RightsView viewRights, @NonNull ConstraintLayout wrapperContent) {
    this.rootView = rootView;
    this.cnListenModeWrapper = cnListenModeWrapper;
    this.cvListenMode = cvListenMode;
    this.enListenModeWrapper = enListenModeWrapper;
    this.freeListenModeWrapper = freeListenModeWrapper;
    this.ivCnListenModeTip = ivCnListenModeTip;
    this.ivEnListenModeTip = ivEnListenModeTip;
    this.ivFreeListenModeTip = ivFreeListenModeTip;
    this.ivSleepListenModeTip = ivSleepListenModeTip;
    this.nsvListenMode = nsvListenMode;
    this.sleepListenModeWrapper = sleepListenModeWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvCnListenMode = tvCnListenMode;
    this.tvCnListenModeTip = tvCnListenModeTip;
    this.tvEnListenMode = tvEnListenMode;
    this.tvEnListenModeTip = tvEnListenModeTip;
    this.tvFreeListenMode = tvFreeListenMode;
    this.tvFreeListenModeTip = tvFreeListenModeTip;
    this.tvScapeItem = tvScapeItem;
    this.tvScapeSelected = tvScapeSelected;
    this.tvSleepListenMode = tvSleepListenMode;
    this.tvSleepListenModeTip = tvSleepListenModeTip;
    this.viewBottom = viewBottom;
    this.viewRights = viewRights;
    this.wrapperContent = wrapperContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false still lets the inflater build layout params
    // from parent, while leaving attachment to the step below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_enter_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child throws even though the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path with id still set to
    // the missing view; the block ends normally only through the return at its end.
    missingId: {
      id = WalkmanViewIds.cn_listen_mode_wrapper;
      // Lookups follow the alphabetical order of the id names, not the grouping by mode. If both
      // iv_cn_listen_mode_tip and tv_free_listen_mode are missing, the first is reported, because
      // it is checked earlier.
      ShadowLayout cnListenModeWrapper = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (cnListenModeWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.cv_listen_mode;
      ShadowLayout cvListenMode = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.en_listen_mode_wrapper;
      ShadowLayout enListenModeWrapper = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (enListenModeWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.free_listen_mode_wrapper;
      ShadowLayout freeListenModeWrapper = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeListenModeWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_cn_listen_mode_tip;
      ImageView ivCnListenModeTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCnListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_en_listen_mode_tip;
      ImageView ivEnListenModeTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_free_listen_mode_tip;
      ImageView ivFreeListenModeTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFreeListenModeTip == null) {
        break missingId;
      }

      // The sleep set is checked at separate points in this sequence, namely this tip icon, the
      // wrapper and the two text views further down, so its views are not validated together.
      id = WalkmanViewIds.iv_sleep_listen_mode_tip;
      ImageView ivSleepListenModeTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSleepListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.nsv_listen_mode;
      FrameLayout nsvListenMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nsvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.sleep_listen_mode_wrapper;
      ShadowLayout sleepListenModeWrapper = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (sleepListenModeWrapper == null) {
        break missingId;
      }

      // Same id and type as in the other listen-enter binding, so the same toolbar setup code can
      // work on either layout's field.
      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_cn_listen_mode;
      TextView tvCnListenMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCnListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_cn_listen_mode_tip;
      TextView tvCnListenModeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCnListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_en_listen_mode;
      TextView tvEnListenMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_en_listen_mode_tip;
      TextView tvEnListenModeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_free_listen_mode;
      TextView tvFreeListenMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_free_listen_mode_tip;
      TextView tvFreeListenModeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_item;
      TextView tvScapeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScapeItem == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_selected;
      TextView tvScapeSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScapeSelected == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_sleep_listen_mode;
      TextView tvSleepListenMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSleepListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_sleep_listen_mode_tip;
      TextView tvSleepListenModeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSleepListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_bottom;
      // This is the only lookup without a cast, matching the field's plain View type.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_rights;
      ListenV3RightsView viewRights = (ListenV3RightsView) ViewBindings.findChildViewById(rootView, id);
      if (viewRights == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here only after all twenty-three child lookups have succeeded.
      ConstraintLayout wrapperContent = (ConstraintLayout) rootView;

      // Reached only when every lookup returned non-null, so every field of the new holder is set.
      return new BizWordsWalkmanActivityLexiconListenEnterV2Binding((ConstraintLayout) rootView,
          cnListenModeWrapper, cvListenMode, enListenModeWrapper, freeListenModeWrapper,
          ivCnListenModeTip, ivEnListenModeTip, ivFreeListenModeTip, ivSleepListenModeTip,
          nsvListenMode, sleepListenModeWrapper, toolbarWhite, tvCnListenMode, tvCnListenModeTip,
          tvEnListenMode, tvEnListenModeTip, tvFreeListenMode, tvFreeListenModeTip, tvScapeItem,
          tvScapeSelected, tvSleepListenMode, tvSleepListenModeTip, viewBottom, viewRights,
          wrapperContent);
    }
    // Reached only through a break; getResourceName converts the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning a partial binding, so a caller never sees
    // a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
