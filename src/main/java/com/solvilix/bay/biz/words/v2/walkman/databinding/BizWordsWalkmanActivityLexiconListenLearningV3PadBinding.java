/*
 * Binds one inflated layout to typed view references. inflate turns the layout resource into a
 * view tree and hands it to bind. bind looks up each required child by view id and passes the
 * results to the private constructor, which stores them in public final fields so callers reach
 * views without repeated lookups. bind can also be called directly on a tree that was inflated
 * elsewhere. Lookups run in a fixed order and stop at the first missing id, which becomes an
 * exception naming that resource. The root itself must be a ConstraintLayout, and it is exposed
 * both through getRoot and through llWrapper.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

/**
 * Holds one typed reference per required view, each filled once in bind. The fields are final, so
 * a binding stays tied to the tree it was built from; a new tree needs a new binding.
 */
public final class BizWordsWalkmanActivityLexiconListenLearningV3PadBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the object getRoot returns. bind also stores this same object
   * in llWrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout exampleContainer;

  @NonNull
  public final LinearLayout exampleContent;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as ShadowLayout, so the view with this id in the layout must be that class or a
   * subclass. Any other type fails with a ClassCastException at the typed assignment in bind.
   */
  @NonNull
  public final ShadowLayout listenContent;

  @NonNull
  public final FrameLayout listenModeDes;

  @NonNull
  public final ShadowLayout listenWordsIpaCover;

  @NonNull
  public final LinearLayout llPlayerControl;

  /**
   * Not looked up by id. bind assigns the root view here, so llWrapper and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final LinearLayout senseWrapper1;

  @NonNull
  public final LinearLayout senseWrapper2;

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
  public final TextView tvListenMode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPos1;

  @NonNull
  public final TextView tvPos2;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSense1;

  @NonNull
  public final TextView tvSense2;

  @NonNull
  public final TextView tvShield;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVocabType;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view inflated for this id must be
   * an AppCompatTextView or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null and of the
   * declared type. It only stores references and does no lookups itself.
   */
  private BizWordsWalkmanActivityLexiconListenLearningV3PadBinding(
      @NonNull ConstraintLayout rootView, @NonNull ScrollView contentContainer,
      @NonNull LinearLayout exampleContainer, @NonNull LinearLayout exampleContent,
      @NonNull ImageView ivExample, @NonNull ImageView ivNext, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivPre, @NonNull LinearLayout layoutContent,
      @NonNull ShadowLayout listenContent, @NonNull FrameLayout listenModeDes,
      @NonNull ShadowLayout listenWordsIpaCover, @NonNull LinearLayout llPlayerControl,
      @NonNull ConstraintLayout llWrapper, @NonNull LinearLayout senseWrapper1,
      @NonNull LinearLayout senseWrapper2, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvExampleSource, @NonNull TextView tvIpa, @NonNull TextView tvListenMode,
      @NonNull TextView tvMore, @NonNull TextView tvPos1, @NonNull TextView tvPos2,
      @NonNull TextView tvProgress, @NonNull TextView tvReportError, @NonNull TextView tvScene,
      @NonNull TextView tvSense1, @NonNull TextView tvSense2, @NonNull TextView tvShield,
      @NonNull TextView tvTimer, @NonNull TextView tvVocabType,
      @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.exampleContainer = exampleContainer;
    this.exampleContent = exampleContent;
    this.ivExample = ivExample;
    this.ivNext = ivNext;
    this.ivPlayer = ivPlayer;
    this.ivPre = ivPre;
    this.layoutContent = layoutContent;
    this.listenContent = listenContent;
    this.listenModeDes = listenModeDes;
    this.listenWordsIpaCover = listenWordsIpaCover;
    this.llPlayerControl = llPlayerControl;
    this.llWrapper = llWrapper;
    this.senseWrapper1 = senseWrapper1;
    this.senseWrapper2 = senseWrapper2;
    this.toolbarWhite = toolbarWhite;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleSource = tvExampleSource;
    this.tvIpa = tvIpa;
    this.tvListenMode = tvListenMode;
    this.tvMore = tvMore;
    this.tvPos1 = tvPos1;
    this.tvPos2 = tvPos2;
    this.tvProgress = tvProgress;
    this.tvReportError = tvReportError;
    this.tvScene = tvScene;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvShield = tvShield;
    this.tvTimer = tvTimer;
    this.tvVocabType = tvVocabType;
    this.tvWord = tvWord;
  }

  /**
   * Returns the same ConstraintLayout that bind received, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The layout is inflated standalone, so the root's layout_
   * attributes get no parent to build layout params from, and nothing is attached.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3PadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3PadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. false is passed
    // because attaching through the inflater would make it return the parent instead of the layout
    // root, and bind needs the root itself.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_learning_v3_pad, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching first does not change what bind finds, because its lookups search only under root.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from the matching layout. Example: if tv_timer is absent,
   * every earlier lookup succeeds, id is set to tv_timer, and that lookup returns null. Control
   * then jumps past the labelled block to report that name.
   */
  @NonNull
  public static BizWordsWalkmanActivityLexiconListenLearningV3PadBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup leave with break. Only the final return exits it
    // normally, so reaching the code after the block always means some id was missing.
    missingId: {
      id = WalkmanViewIds.content_container;
      // findChildViewById returns null when no view under rootView carries the id. It checks the
      // root's children and their descendants, not the root itself.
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

      id = WalkmanViewIds.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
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

      id = WalkmanViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_content;
      ShadowLayout listenContent = ViewBindings.findChildViewById(rootView, id);
      if (listenContent == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_mode_des;
      FrameLayout listenModeDes = ViewBindings.findChildViewById(rootView, id);
      if (listenModeDes == null) {
        break missingId;
      }

      id = WalkmanViewIds.listen_words_ipa_cover;
      ShadowLayout listenWordsIpaCover = ViewBindings.findChildViewById(rootView, id);
      if (listenWordsIpaCover == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_player_control;
      LinearLayout llPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerControl == null) {
        break missingId;
      }

      // No lookup here: the root is taken as it is. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, which is also the type rootView and getRoot declare.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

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
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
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
      // Last lookup. Once it succeeds every local is non-null, which is what the constructor's
      // NonNull parameters require.
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts act on the same object,
      // so rootView and llWrapper end up identical.
      return new BizWordsWalkmanActivityLexiconListenLearningV3PadBinding((ConstraintLayout) rootView,
          contentContainer, exampleContainer, exampleContent, ivExample, ivNext, ivPlayer, ivPre,
          layoutContent, listenContent, listenModeDes, listenWordsIpaCover, llPlayerControl,
          llWrapper, senseWrapper1, senseWrapper2, toolbarWhite, tvExampleCn, tvExampleEn,
          tvExampleSource, tvIpa, tvListenMode, tvMore, tvPos1, tvPos2, tvProgress, tvReportError,
          tvScene, tvSense1, tvSense2, tvShield, tvTimer, tvVocabType, tvWord);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. For the tv_timer
    // case traced above, the message ends in id/tv_timer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
