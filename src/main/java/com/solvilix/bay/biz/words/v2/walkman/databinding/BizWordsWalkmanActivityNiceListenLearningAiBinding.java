/*
 * Binds a layout whose root is a ConstraintLayout to typed fields, so callers can reach its child
 * views directly. Both inflate overloads inflate the layout and hand the result to bind. bind can
 * also be called on a view inflated elsewhere. bind looks up each child id in a fixed order and
 * throws on the first required view that is absent. Otherwise it passes every view to the private
 * constructor, which stores them in final fields. Once an instance exists, every field except
 * ivSceneBg is non-null, and llWrapper is the root itself.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout;
import com.solvilix.biz.wg.base.blurview.BlurTarget;
import com.solvilix.biz.wg.base.blurview.BlurView;

public final class BizWordsWalkmanActivityNiceListenLearningAiBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the view bind received, cast to ConstraintLayout, which is the same
   * object as llWrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blTarget;

  @NonNull
  public final ImageView ivAiCircle;

  @NonNull
  public final ImageView ivAiExpand;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  /**
   * ivScene0 to ivScene3 are four separate required image views, each with its own id. bind fails
   * if any one of them is absent.
   */
  @NonNull
  public final ImageView ivScene0;

  @NonNull
  public final ImageView ivScene1;

  @NonNull
  public final ImageView ivScene2;

  @NonNull
  public final ImageView ivScene3;

  /**
   * This is the only view bind does not require. It is null when the layout lacks iv_scene_bg, so
   * check it before use.
   */
  @Nullable
  public final ImageView ivSceneBg;

  @NonNull
  public final LottieAnimationView lavVoice;

  @NonNull
  public final LinearLayout llAiTips;

  /**
   * Typed as plain View, so any layout- or widget-specific call needs a cast, which this binding
   * does not perform.
   */
  @NonNull
  public final View llContent;

  @NonNull
  public final LinearLayout llContentInner;

  @NonNull
  public final BlurView llContentWrapper;

  @NonNull
  public final BlurView llPlayer;

  /**
   * Not looked up by id. bind fills it with the root itself, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final BlurView sceneBlurView;

  @NonNull
  public final BottomDialogFrameLayout sceneDialog;

  @NonNull
  public final BlurView settingBlurView;

  @NonNull
  public final BottomDialogFrameLayout settingDialog;

  @NonNull
  public final WalkmanNiceMoreDialogView settingDialogView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIpa;

  /**
   * Typed BlurView, as are tvScene, llPlayer, llContentWrapper, sceneBlurView and settingBlurView.
   * Only BlurView members are reachable on these fields without a cast.
   */
  @NonNull
  public final BlurView tvMore;

  @NonNull
  public final TextView tvNoAiTip;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed ImageView, so only ImageView members are available on this field without a cast.
   */
  @NonNull
  public final ImageView tvReportError;

  @NonNull
  public final BlurView tvScene;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Private, so instances come only from bind, after every required view has been found. Many
   * parameters share a type (ten ImageView, six BlurView, four TextView), so a swapped argument
   * would still compile but bind views to the wrong fields.
   */
  private BizWordsWalkmanActivityNiceListenLearningAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blTarget, @NonNull ImageView ivAiCircle, @NonNull ImageView ivAiExpand,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayer, @NonNull ImageView ivPre,
      @NonNull ImageView ivScene0, @NonNull ImageView ivScene1, @NonNull ImageView ivScene2,
      @NonNull ImageView ivScene3, @Nullable ImageView ivSceneBg,
      @NonNull LottieAnimationView lavVoice, @NonNull LinearLayout llAiTips, @NonNull View llContent,
      @NonNull LinearLayout llContentInner, @NonNull BlurView llContentWrapper,
      @NonNull BlurView llPlayer, @NonNull ConstraintLayout llWrapper,
      @NonNull NestedScrollView nsvContent, @NonNull BlurView sceneBlurView,
      @NonNull BottomDialogFrameLayout sceneDialog, @NonNull BlurView settingBlurView,
      @NonNull BottomDialogFrameLayout settingDialog,
      @NonNull WalkmanNiceMoreDialogView settingDialogView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvContent, @NonNull TextView tvIpa, @NonNull BlurView tvMore,
      @NonNull TextView tvNoAiTip, @NonNull TextView tvProgress, @NonNull ImageView tvReportError,
      @NonNull BlurView tvScene, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.blTarget = blTarget;
    this.ivAiCircle = ivAiCircle;
    this.ivAiExpand = ivAiExpand;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.ivScene0 = ivScene0;
    this.ivScene1 = ivScene1;
    this.ivScene2 = ivScene2;
    this.ivScene3 = ivScene3;
    this.ivSceneBg = ivSceneBg;
    this.lavVoice = lavVoice;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llContentInner = llContentInner;
    this.llContentWrapper = llContentWrapper;
    this.llPlayer = llPlayer;
    this.llWrapper = llWrapper;
    this.nsvContent = nsvContent;
    this.sceneBlurView = sceneBlurView;
    this.sceneDialog = sceneDialog;
    this.settingBlurView = settingBlurView;
    this.settingDialog = settingDialog;
    this.settingDialogView = settingDialogView;
    this.toolbarWhite = toolbarWhite;
    this.tvContent = tvContent;
    this.tvIpa = tvIpa;
    this.tvMore = tvMore;
    this.tvNoAiTip = tvNoAiTip;
    this.tvProgress = tvProgress;
    this.tvReportError = tvReportError;
    this.tvScene = tvScene;
    this.tvWord = tvWord;
  }

  /**
   * Returns the root view that bind received, the same object as llWrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attaches nothing. With a null parent, the inflater does not apply the
   * layout_ parameters of the layout root.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningAiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningAiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root rather than the
    // parent. parent still supplies the root's layout params, and attaching happens just below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_nice_listen_learning_ai, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent. With a null parent this call throws
      // NullPointerException and bind never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; rootView must already be the inflated layout root. The error names
   * the first missing view in check order: if ll_player and tv_word are both absent, the message
   * names ll_player, because it is checked well before tv_word.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningAiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = WalkmanViewIds.bl_target;
      BlurTarget blTarget = ViewBindings.findChildViewById(rootView, id);
      if (blTarget == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_ai_circle;
      ImageView ivAiCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCircle == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_ai_expand;
      ImageView ivAiExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivAiExpand == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_scene_0;
      ImageView ivScene0 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene0 == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_scene_1;
      ImageView ivScene1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_scene_2;
      ImageView ivScene2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_scene_3;
      ImageView ivScene3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene3 == null) {
        break missingId;
      }

      // Not null-checked: if iv_scene_bg is absent, ivSceneBg stays null and the walk continues on
      // to lav_voice.
      id = WalkmanViewIds.iv_scene_bg;
      ImageView ivSceneBg = ViewBindings.findChildViewById(rootView, id);

      id = WalkmanViewIds.lav_voice;
      LottieAnimationView lavVoice = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_ai_tips;
      LinearLayout llAiTips = ViewBindings.findChildViewById(rootView, id);
      if (llAiTips == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content_inner;
      LinearLayout llContentInner = ViewBindings.findChildViewById(rootView, id);
      if (llContentInner == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content_wrapper;
      BlurView llContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llContentWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player;
      BlurView llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is taken by cast instead. A root
      // that is not a ConstraintLayout throws ClassCastException here rather than producing the
      // missing-view message.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = WalkmanViewIds.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.sceneBlurView;
      BlurView sceneBlurView = ViewBindings.findChildViewById(rootView, id);
      if (sceneBlurView == null) {
        break missingId;
      }

      id = WalkmanViewIds.sceneDialog;
      BottomDialogFrameLayout sceneDialog = ViewBindings.findChildViewById(rootView, id);
      if (sceneDialog == null) {
        break missingId;
      }

      id = WalkmanViewIds.settingBlurView;
      BlurView settingBlurView = ViewBindings.findChildViewById(rootView, id);
      if (settingBlurView == null) {
        break missingId;
      }

      id = WalkmanViewIds.settingDialog;
      BottomDialogFrameLayout settingDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingDialog == null) {
        break missingId;
      }

      // Looked up from the root like every other view, not from inside settingDialog. It only has
      // to be a descendant somewhere in the layout.
      id = WalkmanViewIds.settingDialogView;
      WalkmanNiceMoreDialogView settingDialogView = ViewBindings.findChildViewById(rootView, id);
      if (settingDialogView == null) {
        break missingId;
      }

      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      // The remaining lookups run in the same pattern through tv_word; each one can still end the
      // walk with its own id.
      id = WalkmanViewIds.tv_more;
      BlurView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_no_ai_tip;
      TextView tvNoAiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAiTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_report_error;
      ImageView tvReportError = ViewBindings.findChildViewById(rootView, id);
      if (tvReportError == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scene;
      BlurView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all required lookups have succeeded. The root is passed twice, as
      // rootView and as llWrapper, and ivSceneBg may be null.
      return new BizWordsWalkmanActivityNiceListenLearningAiBinding((ConstraintLayout) rootView,
          blTarget, ivAiCircle, ivAiExpand, ivNext, ivPlayer, ivPre, ivScene0, ivScene1, ivScene2,
          ivScene3, ivSceneBg, lavVoice, llAiTips, llContent, llContentInner, llContentWrapper,
          llPlayer, llWrapper, nsvContent, sceneBlurView, sceneDialog, settingBlurView,
          settingDialog, settingDialogView, toolbarWhite, tvContent, tvIpa, tvMore, tvNoAiTip,
          tvProgress, tvReportError, tvScene, tvWord);
    }
    // Only a break reaches this line, so id still holds the failed lookup. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no instance ever holds null in a required
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
