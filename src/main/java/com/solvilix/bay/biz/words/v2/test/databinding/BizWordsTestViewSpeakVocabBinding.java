/*
 * Binds the views of the speak-vocab test layout to typed fields so callers can reach them without
 * doing their own lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which resolves every required
 * child by id in a fixed order and then hands them all to the private constructor. After that the
 * binding holds only final references and never looks a view up again, so a missing view shows up
 * once, at bind time, as a NullPointerException naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewSpeakVocabBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that class; getRoot
   * returns it with that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat audioHotArea;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupScoreIvs;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivGoalEmm;

  @NonNull
  public final AppCompatImageView ivGoalExcellent;

  @NonNull
  public final AppCompatImageView ivGoalGood;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final LottieAnimationView lavSpeaker;

  @NonNull
  public final LinearLayoutCompat layoutAudio;

  @NonNull
  public final LinearLayoutCompat llCountdown;

  @NonNull
  public final LinearLayoutCompat llFirstWord;

  @NonNull
  public final LinearLayoutCompat llSense;

  /**
   * WordsSwitch is a project widget; bind only requires that the view carrying this id can be
   * assigned to this type.
   */
  @NonNull
  public final WordsSwitch switchOpenFirstWord;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvRecorderTime;

  @NonNull
  public final AppCompatTextView tvScoreIng;

  @NonNull
  public final TextView tvSeeAnswer;

  @NonNull
  public final TextView tvSenseCn;

  @NonNull
  public final TextView tvSensePos;

  @NonNull
  public final TextView tvSpeakerTip;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vBottomLine;

  /**
   * Reached only from bind, after every lookup has succeeded, so rootView and all 24 child fields
   * are non-null for the binding's whole life; the arguments follow the field order.
   */
  private BizWordsTestViewSpeakVocabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat audioHotArea, @NonNull AppCompatButton btnNext,
      @NonNull Group groupScoreIvs, @NonNull ImageView ivAudio, @NonNull AppCompatImageView ivGoalEmm,
      @NonNull AppCompatImageView ivGoalExcellent, @NonNull AppCompatImageView ivGoalGood,
      @NonNull AppCompatImageView ivSpeaker, @NonNull LottieAnimationView lavSpeaker,
      @NonNull LinearLayoutCompat layoutAudio, @NonNull LinearLayoutCompat llCountdown,
      @NonNull LinearLayoutCompat llFirstWord, @NonNull LinearLayoutCompat llSense,
      @NonNull WordsSwitch switchOpenFirstWord, @NonNull TextView tvCountdown, @NonNull TextView tvIpa,
      @NonNull TextView tvRecorderTime, @NonNull AppCompatTextView tvScoreIng,
      @NonNull TextView tvSeeAnswer, @NonNull TextView tvSenseCn, @NonNull TextView tvSensePos,
      @NonNull TextView tvSpeakerTip, @NonNull TextView tvWord, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.audioHotArea = audioHotArea;
    this.btnNext = btnNext;
    this.groupScoreIvs = groupScoreIvs;
    this.ivAudio = ivAudio;
    this.ivGoalEmm = ivGoalEmm;
    this.ivGoalExcellent = ivGoalExcellent;
    this.ivGoalGood = ivGoalGood;
    this.ivSpeaker = ivSpeaker;
    this.lavSpeaker = lavSpeaker;
    this.layoutAudio = layoutAudio;
    this.llCountdown = llCountdown;
    this.llFirstWord = llFirstWord;
    this.llSense = llSense;
    this.switchOpenFirstWord = switchOpenFirstWord;
    this.tvCountdown = tvCountdown;
    this.tvIpa = tvIpa;
    this.tvRecorderTime = tvRecorderTime;
    this.tvScoreIng = tvScoreIng;
    this.tvSeeAnswer = tvSeeAnswer;
    this.tvSenseCn = tvSenseCn;
    this.tvSensePos = tvSensePos;
    this.tvSpeakerTip = tvSpeakerTip;
    this.tvWord = tvWord;
    this.vBottomLine = vBottomLine;
  }

  /**
   * Returns the root stored at construction; the ConstraintLayout return type narrows the View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: no layout params come from a parent and nothing is attached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BizWordsTestViewSpeakVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BizWordsTestViewSpeakVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching through
    // addView below means this call returns the layout's own root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_speak_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as a root inflated elsewhere. The
   * root itself must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   * Each lookup result is cast to its declared local type, so a view with the right id but a
   * different class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BizWordsTestViewSpeakVocabBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one ends the block with its id.
    int id;
    // A successful pass returns from inside the block and never reaches the error code below it; a
    // break leaves id holding the id that was just tried.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names exactly the absent view
      // and not an earlier one that was found.
      id = ViewIds.audio_hot_area;
      LinearLayoutCompat audioHotArea = ViewBindings.findChildViewById(rootView, id);
      if (audioHotArea == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.group_score_ivs;
      Group groupScoreIvs = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreIvs == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_goal_emm;
      AppCompatImageView ivGoalEmm = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalEmm == null) {
        break missingId;
      }

      id = ViewIds.iv_goal_excellent;
      AppCompatImageView ivGoalExcellent = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalExcellent == null) {
        break missingId;
      }

      id = ViewIds.iv_goal_good;
      AppCompatImageView ivGoalGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalGood == null) {
        break missingId;
      }

      id = ViewIds.iv_speaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = ViewIds.lav_speaker;
      LottieAnimationView lavSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (lavSpeaker == null) {
        break missingId;
      }

      id = ViewIds.layout_audio;
      LinearLayoutCompat layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = ViewIds.ll_countdown;
      LinearLayoutCompat llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = ViewIds.ll_first_word;
      LinearLayoutCompat llFirstWord = ViewBindings.findChildViewById(rootView, id);
      if (llFirstWord == null) {
        break missingId;
      }

      id = ViewIds.ll_sense;
      LinearLayoutCompat llSense = ViewBindings.findChildViewById(rootView, id);
      if (llSense == null) {
        break missingId;
      }

      id = ViewIds.switch_open_first_word;
      WordsSwitch switchOpenFirstWord = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenFirstWord == null) {
        break missingId;
      }

      // Order decides which id is reported: if both tv_ipa and tv_word are absent, tv_ipa is
      // checked first, so the message names it and tv_word is never searched.
      id = ViewIds.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_recorder_time;
      TextView tvRecorderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderTime == null) {
        break missingId;
      }

      id = ViewIds.tv_score_ing;
      AppCompatTextView tvScoreIng = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreIng == null) {
        break missingId;
      }

      id = ViewIds.tv_see_answer;
      TextView tvSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_pos;
      TextView tvSensePos = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePos == null) {
        break missingId;
      }

      id = ViewIds.tv_speaker_tip;
      TextView tvSpeakerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerTip == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view; the cast narrows rootView to the
      // ConstraintLayout held by the root field.
      return new BizWordsTestViewSpeakVocabBinding((ConstraintLayout) rootView, audioHotArea,
          btnNext, groupScoreIvs, ivAudio, ivGoalEmm, ivGoalExcellent, ivGoalGood, ivSpeaker,
          lavSpeaker, layoutAudio, llCountdown, llFirstWord, llSense, switchOpenFirstWord,
          tvCountdown, tvIpa, tvRecorderTime, tvScoreIng, tvSeeAnswer, tvSenseCn, tvSensePos,
          tvSpeakerTip, tvWord, vBottomLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which becomes
    // the message text of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
