/*
 * Binds the spelling-study screen, whose root is a ScrollView, to typed fields for 36 child views
 * found by id, plus spellV2Root. inflate loads the layout and passes it to bind. bind looks each
 * child up in field-declaration order, then either builds the binding from all of them at once or
 * throws naming the first id it could not find. The constructor is private and bind stops at any
 * gap, so every field of a returned binding is non-null. spellV2Root is the same object as
 * rootView, not a separate child.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.TextViewWithSizeListener;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.TransparentEditText;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutStudySpellV2Binding implements ViewBinding {
  /**
   * The same object as spellV2Root. It is kept private and handed out through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout definitionWrapper;

  /**
   * Declared as TransparentEditText, so the view with id et_transparent must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TransparentEditText etTransparent;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView hint1IvAudio;

  @NonNull
  public final ImageView hint2IvAudio;

  @NonNull
  public final TextView hint2TvPart;

  @NonNull
  public final ImageView hint3IvAudio;

  @NonNull
  public final TextView hint3Tv1;

  @NonNull
  public final TextView hint3Tv2;

  @NonNull
  public final TextView hint3TvCorrectAnswer;

  @NonNull
  public final TextView hint3TvYourAnswer;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final LinearLayout llDefContainer;

  @NonNull
  public final TextView showAnswerGoOn;

  @NonNull
  public final TextView showAnswerTvCorrectAnswer;

  @NonNull
  public final FrameLayout spellContainer;

  /**
   * Not a child view: bind fills it by casting the root, so it is the very object getRoot returns.
   */
  @NonNull
  public final ScrollView spellV2Root;

  /**
   * Typed as TextViewWithSizeListener, so bind succeeds only if the view with id text_content is
   * of that class.
   */
  @NonNull
  public final TextViewWithSizeListener textContent;

  @NonNull
  public final TextView textTranslation;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPartHint;

  @NonNull
  public final TextView tvPartHint2;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvShowAnswer;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWordVoice;

  @NonNull
  public final LinearLayout viewHint1;

  @NonNull
  public final LinearLayout viewHint2;

  @NonNull
  public final LinearLayout viewHint3;

  @NonNull
  public final LinearLayout viewPartCorrectAnswer;

  @NonNull
  public final LinearLayout viewShowAnswer;

  @NonNull
  public final TextView viewShowAnswerTv1;

  /**
   * Only bind calls this, passing a non-null view for every argument. Argument order must match
   * that call exactly, because many neighbouring parameters share the TextView or LinearLayout
   * type and a swap would still compile.
   */
  private BizWordsStudyLayoutStudySpellV2Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout definitionWrapper, @NonNull TransparentEditText etTransparent,
      @NonNull TextView hint, @NonNull ImageView hint1IvAudio, @NonNull ImageView hint2IvAudio,
      @NonNull TextView hint2TvPart, @NonNull ImageView hint3IvAudio, @NonNull TextView hint3Tv1,
      @NonNull TextView hint3Tv2, @NonNull TextView hint3TvCorrectAnswer,
      @NonNull TextView hint3TvYourAnswer, @NonNull ImageView ivExample, @NonNull ImageView ivInfo,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutContentWrapper,
      @NonNull LinearLayout llDefContainer, @NonNull TextView showAnswerGoOn,
      @NonNull TextView showAnswerTvCorrectAnswer, @NonNull FrameLayout spellContainer,
      @NonNull ScrollView spellV2Root, @NonNull TextViewWithSizeListener textContent,
      @NonNull TextView textTranslation, @NonNull TextView tvDefinition, @NonNull TextView tvError,
      @NonNull TextView tvPartHint, @NonNull TextView tvPartHint2, @NonNull TextView tvRightAnswer,
      @NonNull TextView tvShowAnswer, @NonNull TextView tvSpace, @NonNull TextView tvSubmit,
      @NonNull TextView tvWordVoice, @NonNull LinearLayout viewHint1,
      @NonNull LinearLayout viewHint2, @NonNull LinearLayout viewHint3,
      @NonNull LinearLayout viewPartCorrectAnswer, @NonNull LinearLayout viewShowAnswer,
      @NonNull TextView viewShowAnswerTv1) {
    this.rootView = rootView;
    this.definitionWrapper = definitionWrapper;
    this.etTransparent = etTransparent;
    this.hint = hint;
    this.hint1IvAudio = hint1IvAudio;
    this.hint2IvAudio = hint2IvAudio;
    this.hint2TvPart = hint2TvPart;
    this.hint3IvAudio = hint3IvAudio;
    this.hint3Tv1 = hint3Tv1;
    this.hint3Tv2 = hint3Tv2;
    this.hint3TvCorrectAnswer = hint3TvCorrectAnswer;
    this.hint3TvYourAnswer = hint3TvYourAnswer;
    this.ivExample = ivExample;
    this.ivInfo = ivInfo;
    this.layoutContent = layoutContent;
    this.layoutContentWrapper = layoutContentWrapper;
    this.llDefContainer = llDefContainer;
    this.showAnswerGoOn = showAnswerGoOn;
    this.showAnswerTvCorrectAnswer = showAnswerTvCorrectAnswer;
    this.spellContainer = spellContainer;
    this.spellV2Root = spellV2Root;
    this.textContent = textContent;
    this.textTranslation = textTranslation;
    this.tvDefinition = tvDefinition;
    this.tvError = tvError;
    this.tvPartHint = tvPartHint;
    this.tvPartHint2 = tvPartHint2;
    this.tvRightAnswer = tvRightAnswer;
    this.tvShowAnswer = tvShowAnswer;
    this.tvSpace = tvSpace;
    this.tvSubmit = tvSubmit;
    this.tvWordVoice = tvWordVoice;
    this.viewHint1 = viewHint1;
    this.viewHint2 = viewHint2;
    this.viewHint3 = viewHint3;
    this.viewPartCorrectAnswer = viewPartCorrectAnswer;
    this.viewShowAnswer = viewShowAnswer;
    this.viewShowAnswerTv1 = viewShowAnswerTv1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflation only borrows parent's layout params. The add happens next
    // on request, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only in bind, so with attachToParent true, a layout missing a required id
    // throws after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can report it. A null result
      // breaks out at once, and no later id is tried.
      id = ViewIds.definition_wrapper;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type at the assignment, so a view of another class with this id
      // throws ClassCastException rather than reaching the null check.
      LinearLayout definitionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (definitionWrapper == null) {
        break missingId;
      }

      id = ViewIds.et_transparent;
      TransparentEditText etTransparent = ViewBindings.findChildViewById(rootView, id);
      if (etTransparent == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Each hint group has its own audio icon with its own id. Removing any single icon from the
      // layout makes binding fail for the whole screen.
      id = ViewIds.hint1_iv_audio;
      ImageView hint1IvAudio = ViewBindings.findChildViewById(rootView, id);
      if (hint1IvAudio == null) {
        break missingId;
      }

      id = ViewIds.hint2_iv_audio;
      ImageView hint2IvAudio = ViewBindings.findChildViewById(rootView, id);
      if (hint2IvAudio == null) {
        break missingId;
      }

      id = ViewIds.hint2_tv_part;
      TextView hint2TvPart = ViewBindings.findChildViewById(rootView, id);
      if (hint2TvPart == null) {
        break missingId;
      }

      id = ViewIds.hint3_iv_audio;
      ImageView hint3IvAudio = ViewBindings.findChildViewById(rootView, id);
      if (hint3IvAudio == null) {
        break missingId;
      }

      // The hint3 text views are separate required children. Their types are checked only at
      // assignment, so each id must belong to a TextView or a subclass.
      id = ViewIds.hint3_tv_1;
      TextView hint3Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (hint3Tv1 == null) {
        break missingId;
      }

      id = ViewIds.hint3_tv_2;
      TextView hint3Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (hint3Tv2 == null) {
        break missingId;
      }

      id = ViewIds.hint3_tv_correct_answer;
      TextView hint3TvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (hint3TvCorrectAnswer == null) {
        break missingId;
      }

      id = ViewIds.hint3_tv_your_answer;
      TextView hint3TvYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (hint3TvYourAnswer == null) {
        break missingId;
      }

      id = ViewIds.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = ViewIds.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // Containers are looked up like any other child. RelativeLayout here and LinearLayout for
      // the wrapper must match the classes the layout actually inflates.
      id = ViewIds.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layout_content_wrapper;
      LinearLayout layoutContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = ViewIds.ll_def_container;
      LinearLayout llDefContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDefContainer == null) {
        break missingId;
      }

      id = ViewIds.show_answer_go_on;
      TextView showAnswerGoOn = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerGoOn == null) {
        break missingId;
      }

      id = ViewIds.show_answer_tv_correct_answer;
      TextView showAnswerTvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTvCorrectAnswer == null) {
        break missingId;
      }

      id = ViewIds.spell_container;
      FrameLayout spellContainer = ViewBindings.findChildViewById(rootView, id);
      if (spellContainer == null) {
        break missingId;
      }

      // This field needs no lookup and no id, and a root that is not a ScrollView throws
      // ClassCastException here. id still holds spell_container, which is harmless because the
      // next lookup overwrites it before any break.
      ScrollView spellV2Root = (ScrollView) rootView;

      // A plain TextView carrying text_content would fail the cast at this assignment, not the
      // null check.
      id = ViewIds.text_content;
      TextViewWithSizeListener textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ViewIds.text_translation;
      TextView textTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textTranslation == null) {
        break missingId;
      }

      id = ViewIds.tv_definition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      // Example: if tv_error and tv_space are both absent, the chain breaks here first and the
      // exception names only tv_error. Restoring it then surfaces tv_space on the next run.
      id = ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tv_part_hint;
      TextView tvPartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPartHint == null) {
        break missingId;
      }

      id = ViewIds.tv_part_hint_2;
      TextView tvPartHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPartHint2 == null) {
        break missingId;
      }

      id = ViewIds.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_show_answer;
      TextView tvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_word_voice;
      TextView tvWordVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvWordVoice == null) {
        break missingId;
      }

      // The three hint groups are bound as LinearLayouts. Their inner widgets were already found
      // above by their own ids, because each lookup searches the whole tree rather than within a
      // group.
      id = ViewIds.view_hint_1;
      LinearLayout viewHint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHint1 == null) {
        break missingId;
      }

      id = ViewIds.view_hint_2;
      LinearLayout viewHint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHint2 == null) {
        break missingId;
      }

      id = ViewIds.view_hint_3;
      LinearLayout viewHint3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHint3 == null) {
        break missingId;
      }

      id = ViewIds.view_part_correct_answer;
      LinearLayout viewPartCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewPartCorrectAnswer == null) {
        break missingId;
      }

      id = ViewIds.view_show_answer;
      LinearLayout viewShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewShowAnswer == null) {
        break missingId;
      }

      // This is the last required child. Passing this check means all 36 lookups succeeded.
      id = ViewIds.view_show_answer_tv1;
      TextView viewShowAnswerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShowAnswerTv1 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and spellV2Root refer to one
      // ScrollView.
      return new BizWordsStudyLayoutStudySpellV2Binding((ScrollView) rootView, definitionWrapper,
          etTransparent, hint, hint1IvAudio, hint2IvAudio, hint2TvPart, hint3IvAudio, hint3Tv1,
          hint3Tv2, hint3TvCorrectAnswer, hint3TvYourAnswer, ivExample, ivInfo, layoutContent,
          layoutContentWrapper, llDefContainer, showAnswerGoOn, showAnswerTvCorrectAnswer,
          spellContainer, spellV2Root, textContent, textTranslation, tvDefinition, tvError,
          tvPartHint, tvPartHint2, tvRightAnswer, tvShowAnswer, tvSpace, tvSubmit, tvWordVoice,
          viewHint1, viewHint2, viewHint3, viewPartCorrectAnswer, viewShowAnswer,
          viewShowAnswerTv1);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // it into package:type/entry text and throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException even though nothing was dereferenced,
    // so code that guards bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
