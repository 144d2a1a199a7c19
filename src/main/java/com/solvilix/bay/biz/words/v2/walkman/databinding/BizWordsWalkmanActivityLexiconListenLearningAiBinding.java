/*
 * Wraps one inflated layout whose root is a ConstraintLayout and keeps typed references to
 * twenty-six of its views, so callers skip repeated lookups. Callers can inflate through either
 * inflate method, which builds the tree from the layout id and passes it to bind, or they can call
 * bind directly on a tree they already hold. bind finds each required child by id in a fixed order
 * and stops at the first one missing, so a binding is built only after every lookup succeeds. The
 * instance does not change after construction and exposes its root through getRoot.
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
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the private root plus one public final field per bound view, so callers read views
 * straight from the fields.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningAiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same root object into llWrapper as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final FrameLayout listenModeDes;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentInner;

  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final LinearLayout llPlayer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvListenMode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoAiTip;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvShield;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVocabType;

  /**
   * Typed as AppCompatTextView, unlike the other text fields. The generic lookup result is cast to
   * this class at assignment, so a plain TextView under tv_word would throw ClassCastException
   * during bind.
   */
  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Private, so instances come only from bind, which has already resolved every argument; the
   * constructor just stores the references without checking them.
   */
  private BizWordsWalkmanActivityLexiconListenLearningAiBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivAiCircle,
      @NonNull ImageView ivAiExpand, @NonNull ImageView ivNext, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPre, @NonNull FrameLayout listenModeDes, @NonNull LinearLayout llAiTips,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContentInner,
      @NonNull LinearLayout llContentWrapper, @NonNull LinearLayout llPlayer,
      @NonNull ConstraintLayout llWrapper, @NonNull NestedScrollView nsvContent,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvContent, @NonNull TextView tvIpa,
      @NonNull TextView tvListenMode, @NonNull TextView tvMore, @NonNull TextView tvNoAiTip,
      @NonNull TextView tvProgress, @NonNull TextView tvReportError, @NonNull TextView tvScene,
      @NonNull TextView tvShield, @NonNull TextView tvTimer, @NonNull TextView tvVocabType,
      @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.ivAiCircle = ivAiCircle;
    this.ivAiExpand = ivAiExpand;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.listenModeDes = listenModeDes;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llContentInner = llContentInner;
    this.llContentWrapper = llContentWrapper;
    this.llPlayer = llPlayer;
    this.llWrapper = llWrapper;
    this.nsvContent = nsvContent;
    this.toolbarWhite = toolbarWhite;
    this.tvContent = tvContent;
    this.tvIpa = tvIpa;
    this.tvListenMode = tvListenMode;
    this.tvMore = tvMore;
    this.tvNoAiTip = tvNoAiTip;
    this.tvProgress = tvProgress;
    this.tvReportError = tvReportError;
    this.tvScene = tvScene;
    this.tvShield = tvShield;
    this.tvTimer = tvTimer;
    this.tvVocabType = tvVocabType;
    this.tvWord = tvWord;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The root's layout_ attributes therefore become no
   * layout params until a caller adds the view to a container.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningAiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningAiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent still supplies
    // layout params for the root, and inflate returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_ai, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ConstraintLayout. Every view except llWrapper is searched for
   * beneath that root.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningAiBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the error names the earliest missing view in this
      // order. If both iv_ai_circle and tv_word are absent, the message reports iv_ai_circle.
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

      id = WalkmanViewIds.listen_mode_des;
      FrameLayout listenModeDes = ViewBindings.findChildViewById(rootView, id);
      if (listenModeDes == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_ai_tips;
      LinearLayout llAiTips = ViewBindings.findChildViewById(rootView, id);
      if (llAiTips == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content_inner;
      LinearLayout llContentInner = ViewBindings.findChildViewById(rootView, id);
      if (llContentInner == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_content_wrapper;
      LinearLayout llContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llContentWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, after the eleven lookups above have already passed.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = WalkmanViewIds.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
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

      id = WalkmanViewIds.tv_listen_mode;
      TextView tvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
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
      TextView tvReportError = ViewBindings.findChildViewById(rootView, id);
      if (tvReportError == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_shield;
      TextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_vocab_type;
      TextView tvVocabType = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabType == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have found a view. The root is cast again here
      // for the private rootView field.
      return new BizWordsWalkmanActivityLexiconListenLearningAiBinding((ConstraintLayout) rootView,
          ivAiCircle, ivAiExpand, ivNext, ivPlayer, ivPre, listenModeDes, llAiTips, llContent,
          llContentInner, llContentWrapper, llPlayer, llWrapper, nsvContent, toolbarWhite, tvContent,
          tvIpa, tvListenMode, tvMore, tvNoAiTip, tvProgress, tvReportError, tvScene, tvShield,
          tvTimer, tvVocabType, tvWord);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for a readable
    // message. getResourceName throws Resources.NotFoundException instead if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
