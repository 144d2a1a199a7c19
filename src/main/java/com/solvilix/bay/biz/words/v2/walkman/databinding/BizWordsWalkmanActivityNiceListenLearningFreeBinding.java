/*
 * Binds the views of one inflated layout to typed fields so callers can reach each of them without
 * doing their own lookups. Callers either use inflate, which inflates the layout and hands the
 * root to bind, or call bind directly on a root that is already inflated. bind resolves each child
 * by id in a fixed order. It stops at the first required view it cannot find and throws with that
 * view's resource name. Only after every required lookup succeeds does it build an instance
 * through the private constructor, whose final fields are assigned once and then refer to that one
 * view tree.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * The constructor is private and is called only from bind, so every instance comes from bind,
 * either directly or through one of the inflate methods.
 */
public final class BizWordsWalkmanActivityNiceListenLearningFreeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes in the same object it was given, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blTarget;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout exampleContainer;

  @NonNull
  public final LinearLayout exampleContent;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  /**
   * The four scene images are each required; bind throws if any one of them is absent.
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
   * The only field that bind fills without a null check, so it is null when the tree has no view
   * with id iv_scene_bg; callers must test it before use.
   */
  @Nullable
  public final ImageView ivSceneBg;

  @NonNull
  public final LottieAnimationView lavVoice;

  @NonNull
  public final BlurView listenExample;

  @NonNull
  public final BlurView listenSense;

  @NonNull
  public final BlurView llPlayer;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same object as rootView and
   * getRoot().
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
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvExampleSource;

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
  public final ImageView tvReportError;

  @NonNull
  public final BlurView tvScene;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Takes the views in the order bind resolved them and runs no checks of its own, so the non-null
   * promises on the fields rest entirely on bind.
   */
  private BizWordsWalkmanActivityNiceListenLearningFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blTarget, @NonNull ScrollView contentContainer,
      @NonNull LinearLayout exampleContainer, @NonNull LinearLayout exampleContent,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayer, @NonNull ImageView ivPre,
      @NonNull ImageView ivScene0, @NonNull ImageView ivScene1, @NonNull ImageView ivScene2,
      @NonNull ImageView ivScene3, @Nullable ImageView ivSceneBg,
      @NonNull LottieAnimationView lavVoice, @NonNull BlurView listenExample,
      @NonNull BlurView listenSense, @NonNull BlurView llPlayer, @NonNull ConstraintLayout llWrapper,
      @NonNull BlurView sceneBlurView, @NonNull BottomDialogFrameLayout sceneDialog,
      @NonNull LinearLayout senseWrapper1, @NonNull LinearLayout senseWrapper2,
      @NonNull BlurView settingBlurView, @NonNull BottomDialogFrameLayout settingDialog,
      @NonNull WalkmanNiceMoreDialogView settingDialogView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvExampleSource, @NonNull TextView tvIpa, @NonNull BlurView tvMore,
      @NonNull TextView tvPos1, @NonNull TextView tvPos2, @NonNull TextView tvProgress,
      @NonNull ImageView tvReportError, @NonNull BlurView tvScene, @NonNull TextView tvSense1,
      @NonNull TextView tvSense2, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.blTarget = blTarget;
    this.contentContainer = contentContainer;
    this.exampleContainer = exampleContainer;
    this.exampleContent = exampleContent;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.ivScene0 = ivScene0;
    this.ivScene1 = ivScene1;
    this.ivScene2 = ivScene2;
    this.ivScene3 = ivScene3;
    this.ivSceneBg = ivSceneBg;
    this.lavVoice = lavVoice;
    this.listenExample = listenExample;
    this.listenSense = listenSense;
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
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleSource = tvExampleSource;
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
   * Returns the ConstraintLayout given to bind, the same object llWrapper holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and attachToParent false, so the
   * returned root is detached and its XML layout attributes are not turned into layout params.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningFreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false; when attachToParent is
   * true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningFreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps root pointing at the inflated
    // view; with true, LayoutInflater would return the parent instead, and bind would then look up
    // the ids under the parent.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_nice_listen_learning_free, parent, false);
    // Attaching only after inflation has finished gives the parent the root with the params
    // already generated from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing required view throws after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only one produced by inflate; rootView
   * is cast to ConstraintLayout, so a root of another type fails with ClassCastException once the
   * lookups before the cast have succeeded.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenLearningFreeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still identifies the view that was
    // not found, and the code after the block turns it into a resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with a single
    // break, skipping the constructor call at the end of the block.
    missingId: {
      id = WalkmanViewIds.bl_target;
      // Each lookup assigns the generic result to a typed local, so a view with the right id but a
      // different class fails with ClassCastException instead of the missing-view error.
      BlurTarget blTarget = ViewBindings.findChildViewById(rootView, id);
      if (blTarget == null) {
        break missingId;
      }

      id = WalkmanViewIds.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = WalkmanViewIds.example_container;
      LinearLayout exampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (exampleContainer == null) {
        break missingId;
      }

      id = WalkmanViewIds.example_content;
      LinearLayout exampleContent = ViewBindings.findChildViewById(rootView, id);
      if (exampleContent == null) {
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

      // The checks run in this fixed order, so when several views are absent only the first in the
      // sequence is reported; if both iv_scene_1 and tv_word are missing, the message names
      // iv_scene_1.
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

      // No id assignment and no null check here: a missing iv_scene_bg does not stop binding, and
      // id keeps its previous value, which is harmless because no break follows this lookup.
      ImageView ivSceneBg = ViewBindings.findChildViewById(rootView, WalkmanViewIds.iv_scene_bg);

      id = WalkmanViewIds.lav_voice;
      LottieAnimationView lavVoice = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_example;
      BlurView listenExample = ViewBindings.findChildViewById(rootView, id);
      if (listenExample == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_sense;
      BlurView listenSense = ViewBindings.findChildViewById(rootView, id);
      if (listenSense == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player;
      BlurView llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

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

      id = WalkmanViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_example_source;
      TextView tvExampleSource = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSource == null) {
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

      // Last required lookup; once it passes, the block falls through to the constructor call.
      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when no required lookup broke out of the block; the first argument and
      // llWrapper are the same root object.
      return new BizWordsWalkmanActivityNiceListenLearningFreeBinding((ConstraintLayout) rootView,
          blTarget, contentContainer, exampleContainer, exampleContent, ivNext, ivPlayer, ivPre,
          ivScene0, ivScene1, ivScene2, ivScene3, ivSceneBg, lavVoice, listenExample, listenSense,
          llPlayer, llWrapper, sceneBlurView, sceneDialog, senseWrapper1, senseWrapper2,
          settingBlurView, settingDialog, settingDialogView, toolbarWhite, tvExampleCn, tvExampleEn,
          tvExampleSource, tvIpa, tvMore, tvPos1, tvPos2, tvProgress, tvReportError, tvScene,
          tvSense1, tvSense2, tvWord);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tv_word
    // produces a message ending in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    // A tree that lacks a required id fails here, at binding, instead of later when one of the
    // fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
