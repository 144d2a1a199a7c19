/*
 * Holds typed references to the views of one walkman listening screen, so callers reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the walkman layout
 * and hands its root to bind, or straight from bind when the view tree already exists. bind
 * resolves 32 child ids in a fixed order and returns a binding only when each one is found,
 * otherwise it throws a NullPointerException naming the first id that was missing. After that the
 * instance keeps only these references, and getRoot returns the inflated ConstraintLayout.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView;
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout;
import com.solvilix.biz.wg.base.blurview.BlurTarget;
import com.solvilix.biz.wg.base.blurview.BlurView;
import com.solvilix.tools.media.widget.video.VideoView;

public final class BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same ConstraintLayout object that it puts in the
   * public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Public copy of the root, kept for callers; the constructor call in bind makes this and
   * rootView_ one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the media tools VideoView, not android.widget.VideoView, so the layout must declare
   * that class under bgVideo.
   */
  @NonNull
  public final VideoView bgVideo;

  @NonNull
  public final BlurTarget blTarget;

  @NonNull
  public final BlurView bottomBlurView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivScene0;

  @NonNull
  public final ImageView ivScene1;

  @NonNull
  public final ImageView ivScene2;

  @NonNull
  public final ImageView ivScene3;

  @NonNull
  public final LottieAnimationView lavVoice;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout listenContent;

  /**
   * A BlurView even though other fields of this name style are layouts; field types must match the
   * layout's classes, because the generic lookup in bind casts silently and a mismatch throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final BlurView llPlayer;

  @NonNull
  public final BlurView sceneBlurView;

  @NonNull
  public final BottomDialogFrameLayout sceneDialog;

  @NonNull
  public final LinearLayout senseWrapper1;

  @NonNull
  public final LinearLayout senseWrapper2;

  @NonNull
  public final BottomDialogFrameLayout settingDialog;

  /**
   * A custom dialog view with its own id, looked up on its own and not reached through
   * settingDialog.
   */
  @NonNull
  public final WalkmanNiceMoreDialogView settingDialogView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvIpa;

  /**
   * Like tvScene, this is a BlurView, not a TextView, so text calls cannot be made on it.
   */
  @NonNull
  public final BlurView tvMore;

  @NonNull
  public final TextView tvPos1;

  @NonNull
  public final TextView tvPos2;

  @NonNull
  public final TextView tvProgress;

  /**
   * An ImageView despite its name; bind casts the found view to ImageView.
   */
  @NonNull
  public final ImageView tvReportError;

  @NonNull
  public final BlurView tvScene;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final TextView tvShield;

  /**
   * The one AppCompatTextView among the text fields, so the layout must declare that class or a
   * subclass under tv_word.
   */
  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument with no null
   * checks and relies on bind having rejected missing views. Argument order must match bind's call
   * exactly, since many parameters share a type (seven TextViews, eight ImageViews, five
   * BlurViews) and a swap would still compile.
   */
  private BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding(
      @NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout rootView,
      @NonNull VideoView bgVideo, @NonNull BlurTarget blTarget, @NonNull BlurView bottomBlurView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayer, @NonNull ImageView ivPre,
      @NonNull ImageView ivScene0, @NonNull ImageView ivScene1, @NonNull ImageView ivScene2,
      @NonNull ImageView ivScene3, @NonNull LottieAnimationView lavVoice,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout listenContent,
      @NonNull BlurView llPlayer, @NonNull BlurView sceneBlurView,
      @NonNull BottomDialogFrameLayout sceneDialog, @NonNull LinearLayout senseWrapper1,
      @NonNull LinearLayout senseWrapper2, @NonNull BottomDialogFrameLayout settingDialog,
      @NonNull WalkmanNiceMoreDialogView settingDialogView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvIpa, @NonNull BlurView tvMore, @NonNull TextView tvPos1,
      @NonNull TextView tvPos2, @NonNull TextView tvProgress, @NonNull ImageView tvReportError,
      @NonNull BlurView tvScene, @NonNull TextView tvSense1, @NonNull TextView tvSense2,
      @NonNull TextView tvShield, @NonNull AppCompatTextView tvWord) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.bgVideo = bgVideo;
    this.blTarget = blTarget;
    this.bottomBlurView = bottomBlurView;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.ivScene0 = ivScene0;
    this.ivScene1 = ivScene1;
    this.ivScene2 = ivScene2;
    this.ivScene3 = ivScene3;
    this.lavVoice = lavVoice;
    this.layoutContent = layoutContent;
    this.listenContent = listenContent;
    this.llPlayer = llPlayer;
    this.sceneBlurView = sceneBlurView;
    this.sceneDialog = sceneDialog;
    this.senseWrapper1 = senseWrapper1;
    this.senseWrapper2 = senseWrapper2;
    this.settingDialog = settingDialog;
    this.settingDialogView = settingDialogView;
    this.toolbarWhite = toolbarWhite;
    this.tvIpa = tvIpa;
    this.tvMore = tvMore;
    this.tvPos1 = tvPos1;
    this.tvPos2 = tvPos2;
    this.tvProgress = tvProgress;
    this.tvReportError = tvReportError;
    this.tvScene = tvScene;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvShield = tvShield;
    this.tvWord = tvWord;
  }

  /**
   * Meets the ViewBinding contract; the returned root is the view to hand to setContentView or add
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params until some
   * container adds the root.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when attachToParent is
   * false. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_nice_sleep, parent, false);
    // Attaching by hand after inflation keeps the returned binding tied to the inflated root while
    // still placing it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. rootView must be a ConstraintLayout, and
   * all 32 child ids must resolve under it for a binding to be returned.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed check jump to the error code after it with id still set;
    // only the return at the block's end leaves without an exception.
    missingId: {
      // Order decides what gets reported: if both bgVideo and tv_word are missing, the message
      // names only bgVideo.
      id = WalkmanViewIds.bgVideo;
      // Each lookup searches the tree below rootView, so a view is found however deep it sits; a
      // null means no descendant carries that id.
      VideoView bgVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgVideo == null) {
        break missingId;
      }

      id = WalkmanViewIds.bl_target;
      BlurTarget blTarget = ViewBindings.findChildViewById(rootView, id);
      if (blTarget == null) {
        break missingId;
      }

      id = WalkmanViewIds.bottomBlurView;
      BlurView bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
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

      id = WalkmanViewIds.lav_voice;
      LottieAnimationView lavVoice = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice == null) {
        break missingId;
      }

      id = WalkmanViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_content;
      FrameLayout listenContent = ViewBindings.findChildViewById(rootView, id);
      if (listenContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player;
      BlurView llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first fourteen lookups succeed; a view missing before
      // this point is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = WalkmanViewIds.sceneBlurView;
      BlurView sceneBlurView = ViewBindings.findChildViewById(rootView, id);
      if (sceneBlurView == null) {
        break missingId;
      }

      // sceneDialog and settingDialog share the BottomDialogFrameLayout type, so swapping their
      // ids in the layout would pass these checks unnoticed.
      id = WalkmanViewIds.sceneDialog;
      BottomDialogFrameLayout sceneDialog = ViewBindings.findChildViewById(rootView, id);
      if (sceneDialog == null) {
        break missingId;
      }

      id = WalkmanViewIds.sense_wrapper_1;
      LinearLayout senseWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.sense_wrapper_2;
      LinearLayout senseWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.settingDialog;
      BottomDialogFrameLayout settingDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingDialog == null) {
        break missingId;
      }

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

      id = WalkmanViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_more;
      BlurView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_pos_1;
      TextView tvPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPos1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_pos_2;
      TextView tvPos2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPos2 == null) {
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

      id = WalkmanViewIds.tv_sense_1;
      TextView tvSense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_sense_2;
      TextView tvSense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_shield;
      TextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is passed twice, once cast here and once as root, so rootView_ and rootView hold
      // the same object.
      return new BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding((ConstraintLayout) rootView, root,
          bgVideo, blTarget, bottomBlurView, ivNext, ivPlayer, ivPre, ivScene0, ivScene1,
          ivScene2, ivScene3, lavVoice, layoutContent, listenContent, llPlayer, sceneBlurView,
          sceneDialog, senseWrapper1, senseWrapper2, settingDialog, settingDialogView,
          toolbarWhite, tvIpa, tvMore, tvPos1, tvPos2, tvProgress, tvReportError, tvScene,
          tvSense1, tvSense2, tvShield, tvWord);
    }
    // Reached only through a break, with id naming the lookup that failed; getResourceName turns
    // the number into its full package:type/entry form, for example one ending in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout missing any of the 32 views
    // fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
