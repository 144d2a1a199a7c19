/*
 * Holds typed references to a ConstraintLayout root and to 32 views tied to it, among them several
 * BlurView and BlurTarget views, a LottieAnimationView, two BottomDialogFrameLayout containers and
 * a WalkmanNiceMoreDialogView. Either inflate overload inflates the layout resource and hands its
 * root to bind, which finds each view by id and passes them to the private constructor. Thirty
 * lookups are required and throw on absence. The ivSceneBg lookup is optional and may leave that
 * field null, and llWrapper is not looked up at all, being the root itself. No state is kept
 * beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout;
import com.solvilix.biz.wg.base.blurview.BlurTarget;
import com.solvilix.biz.wg.base.blurview.BlurView;

/**
 * Fields are final and set once; every field except ivSceneBg is non-null in any instance bind
 * returns.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningNiceBinding implements ViewBinding {
  /**
   * Same object as llWrapper: bind casts the view it receives to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blTarget;

  @NonNull
  public final BlurView bvHideExample;

  @NonNull
  public final BlurView bvHideWord;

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

  /**
   * The only nullable field: bind keeps whatever the optional lookup returns, so callers must
   * check it for null before use.
   */
  @Nullable
  public final ImageView ivSceneBg;

  @NonNull
  public final LottieAnimationView lavVoice;

  /**
   * Declared as BlurView, as are tvMore and tvScene, so the views under these ids must be BlurView
   * instances for bind to succeed.
   */
  @NonNull
  public final BlurView llPlayer;

  /**
   * Refers to the root view, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final BlurView sceneBlurView;

  @NonNull
  public final BottomDialogFrameLayout sceneDialog;

  @NonNull
  public final LinearLayout senseWrapper1;

  @NonNull
  public final LinearLayout senseWrapper2;

  @NonNull
  public final BlurView settingBlurView;

  @NonNull
  public final BottomDialogFrameLayout settingDialog;

  @NonNull
  public final WalkmanNiceMoreDialogView settingDialogView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final BlurView tvMore;

  @NonNull
  public final TextView tvPos1;

  @NonNull
  public final TextView tvPos2;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final BlurView tvScene;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Private so that only bind builds instances; it stores references without checking them and
   * relies on bind for the null checks on all but ivSceneBg.
   */
  private BizWordsWalkmanActivityLexiconListenLearningNiceBinding(
      @NonNull ConstraintLayout rootView, @NonNull BlurTarget blTarget,
      @NonNull BlurView bvHideExample, @NonNull BlurView bvHideWord, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayer, @NonNull ImageView ivPre, @NonNull ImageView ivScene0,
      @NonNull ImageView ivScene1, @NonNull ImageView ivScene2, @NonNull ImageView ivScene3,
      @Nullable ImageView ivSceneBg, @NonNull LottieAnimationView lavVoice,
      @NonNull BlurView llPlayer, @NonNull ConstraintLayout llWrapper,
      @NonNull BlurView sceneBlurView, @NonNull BottomDialogFrameLayout sceneDialog,
      @NonNull LinearLayout senseWrapper1, @NonNull LinearLayout senseWrapper2,
      @NonNull BlurView settingBlurView, @NonNull BottomDialogFrameLayout settingDialog,
      @NonNull WalkmanNiceMoreDialogView settingDialogView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvIpa, @NonNull BlurView tvMore, @NonNull TextView tvPos1,
      @NonNull TextView tvPos2, @NonNull TextView tvProgress, @NonNull TextView tvReportError,
      @NonNull BlurView tvScene, @NonNull TextView tvSense1, @NonNull TextView tvSense2,
      @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.blTarget = blTarget;
    this.bvHideExample = bvHideExample;
    this.bvHideWord = bvHideWord;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.ivScene0 = ivScene0;
    this.ivScene1 = ivScene1;
    this.ivScene2 = ivScene2;
    this.ivScene3 = ivScene3;
    this.ivSceneBg = ivSceneBg;
    this.lavVoice = lavVoice;
    this.llPlayer = llPlayer;
    this.llWrapper = llWrapper;
    this.sceneBlurView = sceneBlurView;
    this.sceneDialog = sceneDialog;
    this.senseWrapper1 = senseWrapper1;
    this.senseWrapper2 = senseWrapper2;
    this.settingBlurView = settingBlurView;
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
    this.tvWord = tvWord;
  }

  /**
   * Returns the root that bind received, the same object as llWrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it directly; a non-null parent with false only supplies layout parameters.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, so bind receives
    // the view whose children it searches; attaching is done by hand afterwards.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_nice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is absent the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Finds 30 required views and one optional view under rootView and builds the binding, or throws
   * NullPointerException naming the first missing required id. rootView must be a
   * ConstraintLayout, since it is cast to one both for llWrapper and for the root.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningNiceBinding bind(
      @NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // A failed required lookup breaks out of this block past the constructor call; id is set
    // before each required lookup, so after a break it still names the view that was missing.
    missingId: {
      id = WalkmanViewIds.bl_target;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id; a view of the wrong class fails with
      // ClassCastException on assignment instead.
      BlurTarget blTarget = ViewBindings.findChildViewById(rootView, id);
      if (blTarget == null) {
        break missingId;
      }

      id = WalkmanViewIds.bv_hide_example;
      BlurView bvHideExample = ViewBindings.findChildViewById(rootView, id);
      if (bvHideExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.bv_hide_word;
      BlurView bvHideWord = ViewBindings.findChildViewById(rootView, id);
      if (bvHideWord == null) {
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

      // Optional lookup: it neither sets id nor breaks, so a layout without this view still binds
      // with ivSceneBg null, and a later absent required view still reports its own id. For
      // example, if iv_scene_bg and lav_voice were both absent, bind would fail on lav_voice, not
      // iv_scene_bg.
      ImageView ivSceneBg = ViewBindings.findChildViewById(rootView, WalkmanViewIds.iv_scene_bg);

      id = WalkmanViewIds.lav_voice;
      LottieAnimationView lavVoice = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player;
      BlurView llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      // The root itself is used because findChildViewById never matches rootView; if the root is
      // not a ConstraintLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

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
      TextView tvReportError = ViewBindings.findChildViewById(rootView, id);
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

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded; ivSceneBg is passed on as found,
      // possibly null, and llWrapper and the root argument are the same view.
      return new BizWordsWalkmanActivityLexiconListenLearningNiceBinding((ConstraintLayout) rootView,
          blTarget, bvHideExample, bvHideWord, ivNext, ivPlayer, ivPre, ivScene0, ivScene1, ivScene2,
          ivScene3, ivSceneBg, lavVoice, llPlayer, llWrapper, sceneBlurView, sceneDialog,
          senseWrapper1, senseWrapper2, settingBlurView, settingDialog, settingDialogView,
          toolbarWhite, tvIpa, tvMore, tvPos1, tvPos2, tvProgress, tvReportError, tvScene, tvSense1,
          tvSense2, tvWord);
    }
    // Converts the id of the failed lookup to its resource name so the message identifies the
    // missing view; only ids of required lookups can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
