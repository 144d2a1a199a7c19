/*
 * Builds a typed holder for the views of one screen layout so callers can reach each child without
 * their own id lookups. The two inflate methods inflate that layout, optionally add it to a
 * parent, and then hand the root to bind. bind resolves every child by id and keeps them in final
 * fields of a new instance. If any required child is absent it throws a NullPointerException
 * naming that child's resource. The scene background image is the one lookup allowed to be absent,
 * and the wrapper field reuses the root itself rather than a found child.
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
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout;
import com.solvilix.biz.wg.base.blurview.BlurTarget;
import com.solvilix.biz.wg.base.blurview.BlurView;

/**
 * Instances exist only through bind (the constructor is private), so every field marked non-null
 * has already been checked against the inflated tree; the holder stores references and performs no
 * further lookups or view changes.
 */
public final class BizWordsWalkmanActivityNiceListenLearningFilmBinding implements ViewBinding {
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

    @NonNull
    public final ImageView ivScene0;

    @NonNull
    public final ImageView ivScene1;

    @NonNull
    public final ImageView ivScene2;

    @NonNull
    public final ImageView ivScene3;

    /**
     * Only this view may be null, because bind looks it up without a null check; callers must test
     * it before use, since a layout without that id still binds successfully.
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
     * Holds the same object as rootView: bind casts the root instead of searching for a child, so
     * changes made through this field and through getRoot() affect one view.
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
    public final TextView tvSense1;

    @NonNull
    public final TextView tvSense2;

    @NonNull
    public final AppCompatTextView tvWord;

    /**
     * Kept private and exposed through getRoot(), which satisfies the ViewBinding contract; bind
     * only creates an instance when the supplied root casts to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments arrive in the order bind passes them, and every one except ivSceneBg has already
     * been null-checked there; swapping two parameters of the same type would silently bind the
     * wrong view, so the call in bind and this list must change together.
     */
    private BizWordsWalkmanActivityNiceListenLearningFilmBinding(@NonNull ConstraintLayout rootView,
        @NonNull BlurTarget blTarget, @NonNull ScrollView contentContainer,
        @NonNull LinearLayout exampleContainer, @NonNull LinearLayout exampleContent,
        @NonNull ImageView ivNext, @NonNull ImageView ivPlayer, @NonNull ImageView ivPre,
        @NonNull ImageView ivScene0, @NonNull ImageView ivScene1, @NonNull ImageView ivScene2,
        @NonNull ImageView ivScene3, @Nullable ImageView ivSceneBg,
        @NonNull LottieAnimationView lavVoice, @NonNull BlurView listenExample,
        @NonNull BlurView listenSense, @NonNull BlurView llPlayer,
        @NonNull ConstraintLayout llWrapper, @NonNull BlurView sceneBlurView,
        @NonNull BottomDialogFrameLayout sceneDialog, @NonNull LinearLayout senseWrapper1,
        @NonNull LinearLayout senseWrapper2, @NonNull BlurView settingBlurView,
        @NonNull BottomDialogFrameLayout settingDialog,
        @NonNull WalkmanNiceMoreDialogView settingDialogView, @NonNull Toolbar toolbarWhite,
        @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
        @NonNull TextView tvExampleSource, @NonNull TextView tvIpa, @NonNull BlurView tvMore,
        @NonNull TextView tvPos1, @NonNull TextView tvPos2, @NonNull TextView tvProgress,
        @NonNull ImageView tvReportError, @NonNull TextView tvSense1, @NonNull TextView tvSense2,
        @NonNull AppCompatTextView tvWord) {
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
      this.tvSense1 = tvSense1;
      this.tvSense2 = tvSense2;
      this.tvWord = tvWord;
    }

    /**
     * Returns the view whose children were bound, which is the view to pass to
     * Activity.setContentView or to add to a container when inflate was called without attaching.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Shortcut for a standalone root: with no parent the inflater cannot build layout params for
     * the root, so callers that later add it to a container get that container's defaults.
     */
    @NonNull
    public static BizWordsWalkmanActivityNiceListenLearningFilmBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the code calls parent.addView on
     * it directly; with false, parent may be null and is only used for layout params.
     */
    @NonNull
    public static BizWordsWalkmanActivityNiceListenLearningFilmBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is always refused here, even when attachToParent is true, because LayoutInflater
      // returns the parent rather than the inflated view when it attaches, and bind needs the
      // layout's own root; passing parent still lets the inflater generate fitting layout params.
      View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_nice_listen_learning_film, parent, false);
      if (attachToParent) {
        // Adds the root as the last child of parent, carrying the layout params produced during
        // inflation.
        parent.addView(root);
      }
      // Binding happens after any attach, so the found views are the same objects now inside
      // parent.
      return bind(root);
    }

    /**
     * The root passed in must be a ConstraintLayout, because it is cast both for llWrapper and for
     * the constructor; another root type fails with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static BizWordsWalkmanActivityNiceListenLearningFilmBinding bind(@NonNull View rootView) {
      // Required views are looked up in turn; the first one missing is reported after the block.
      int id;
      // The labeled block lets any failed lookup jump straight past the return to the error code;
      // id must be assigned before each search so that, after a break, it still holds the id that
      // was not found.
      missingId: {
        // If, for example, bl_target is found but content_container is not, the break leaves id
        // set to content_container, and that is the name placed in the exception message.
        id = WalkmanViewIds.bl_target;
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

        // Searched without assigning id or checking for null, so a missing scene background never
        // reaches the error path and binds as null.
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

        // No id lookup is done for this field, so it cannot fail here; it simply reuses the root,
        // which is why no break guards it.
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

        // Reached only when every guarded lookup succeeded; the root is cast again for the private
        // rootView field, so llWrapper and getRoot() return one instance.
        return new BizWordsWalkmanActivityNiceListenLearningFilmBinding((ConstraintLayout) rootView,
            blTarget, contentContainer, exampleContainer, exampleContent, ivNext, ivPlayer, ivPre,
            ivScene0, ivScene1, ivScene2, ivScene3, ivSceneBg, lavVoice, listenExample, listenSense,
            llPlayer, llWrapper, sceneBlurView, sceneDialog, senseWrapper1, senseWrapper2,
            settingBlurView, settingDialog, settingDialogView, toolbarWhite, tvExampleCn,
            tvExampleEn, tvExampleSource, tvIpa, tvMore, tvPos1, tvPos2, tvProgress, tvReportError,
            tvSense1, tvSense2, tvWord);
      }
      // Reached only through a break, so id is the first required view not found in the tree;
      // getResourceName turns it into the "package:type/entry" form, and throws
      // Resources.NotFoundException instead if the id is not a known resource.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException signals the failure so callers see which required view the inflated
      // layout lacks; no partial binding is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
