/*
 * Holds typed references to the views of R.layout.biz_words_study_layout_study_spell so callers
 * can reach them without their own lookups. Both inflate overloads end in bind, which is also the
 * entry point when the view tree already exists. bind looks up every required view under the root
 * in a fixed order and only then calls the private constructor. So an instance is either fully
 * populated or never created, and its fields never change afterwards. A missing view makes bind
 * throw instead of returning a partial binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.TextViewWithSizeListener;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.TransparentEditText;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

/**
 * Implements ViewBinding so generic code can treat it like any other binding and reach the layout
 * through getRoot.
 */
public final class BizWordsStudyLayoutStudySpellBinding implements ViewBinding {
    /**
     * The view bind received, kept as a ScrollView because bind casts it to that type; it is
     * reachable only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field is assigned once in the constructor from a lookup in bind that returned
     * non-null, so callers can use it without null checks.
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
    public final RelativeLayout layoutContent;

    @NonNull
    public final TextView showAnswerGoOn;

    @NonNull
    public final TextView showAnswerTvCorrectAnswer;

    @NonNull
    public final FrameLayout spellContainer;

    /**
     * Typed as TextViewWithSizeListener, so bind requires the view with this id to be that class
     * or a subclass, not just any TextView.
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
    public final TextView tvInfo;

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
    public final TextView tvWordVoice;

    /**
     * Typed as plain View, so a view of any class with this id satisfies bind.
     */
    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final LinearLayout viewHint1;

    @NonNull
    public final LinearLayout viewHint2;

    @NonNull
    public final RelativeLayout viewHint3;

    @NonNull
    public final LinearLayout viewPartCorrectAnswer;

    @NonNull
    public final RelativeLayout viewShowAnswer;

    @NonNull
    public final TextView viewShowAnswerTv1;

    /**
     * Private, so instances come only from bind, called directly or through inflate, after every
     * argument was found.
     */
    private BizWordsStudyLayoutStudySpellBinding(@NonNull ScrollView rootView,
            @NonNull TransparentEditText etTransparent, @NonNull TextView hint,
            @NonNull ImageView hint1IvAudio, @NonNull ImageView hint2IvAudio,
            @NonNull TextView hint2TvPart, @NonNull ImageView hint3IvAudio,
            @NonNull TextView hint3Tv1, @NonNull TextView hint3Tv2,
            @NonNull TextView hint3TvCorrectAnswer, @NonNull TextView hint3TvYourAnswer,
            @NonNull RelativeLayout layoutContent, @NonNull TextView showAnswerGoOn,
            @NonNull TextView showAnswerTvCorrectAnswer, @NonNull FrameLayout spellContainer,
            @NonNull TextViewWithSizeListener textContent, @NonNull TextView textTranslation,
            @NonNull TextView tvDefinition, @NonNull TextView tvError, @NonNull TextView tvInfo,
            @NonNull TextView tvPartHint, @NonNull TextView tvPartHint2,
            @NonNull TextView tvRightAnswer, @NonNull TextView tvShowAnswer,
            @NonNull TextView tvSpace, @NonNull TextView tvWordVoice, @NonNull View viewDivider1,
            @NonNull View viewDivider2, @NonNull LinearLayout viewHint1,
            @NonNull LinearLayout viewHint2, @NonNull RelativeLayout viewHint3,
            @NonNull LinearLayout viewPartCorrectAnswer, @NonNull RelativeLayout viewShowAnswer,
            @NonNull TextView viewShowAnswerTv1) {
        // Many parameters share the type TextView, so a change of order between this list, these
        // assignments and the call in bind still compiles but binds the wrong views. A new view
        // needs a field, a parameter, an assignment and a lookup, all kept in step.
        this.rootView = rootView;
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
        this.layoutContent = layoutContent;
        this.showAnswerGoOn = showAnswerGoOn;
        this.showAnswerTvCorrectAnswer = showAnswerTvCorrectAnswer;
        this.spellContainer = spellContainer;
        this.textContent = textContent;
        this.textTranslation = textTranslation;
        this.tvDefinition = tvDefinition;
        this.tvError = tvError;
        this.tvInfo = tvInfo;
        this.tvPartHint = tvPartHint;
        this.tvPartHint2 = tvPartHint2;
        this.tvRightAnswer = tvRightAnswer;
        this.tvShowAnswer = tvShowAnswer;
        this.tvSpace = tvSpace;
        this.tvWordVoice = tvWordVoice;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewHint1 = viewHint1;
        this.viewHint2 = viewHint2;
        this.viewHint3 = viewHint3;
        this.viewPartCorrectAnswer = viewPartCorrectAnswer;
        this.viewShowAnswer = viewShowAnswer;
        this.viewShowAnswerTv1 = viewShowAnswerTv1;
    }

    /**
     * Returns the same object bind received, not a copy or a child of it.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to build layout params from, so the root's layout_
     * attributes from the XML are ignored and the caller must add the root to a container itself.
     */
    @NonNull
    public static BizWordsStudyLayoutStudySpellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsStudyLayoutStudySpellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to generate layout params for the root; attachToRoot is
        // always false, so attaching happens below under this method's control.
        View root = inflater.inflate(R.layout.biz_words_study_layout_study_spell, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the root is already in the parent.
        return bind(root);
    }

    /**
     * Precondition: rootView is a ScrollView whose descendants include every id listed below, each
     * with the expected class; otherwise the method throws and returns nothing.
     */
    @NonNull
    public static BizWordsStudyLayoutStudySpellBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The block can end only by the return with a finished binding or by a break, so the lines
        // after it run solely for a missing view. Example: if hint2_tv_part is absent, the first
        // four lookups succeed, id holds ViewIds.hint2_tv_part at the break, and hint3_iv_audio
        // and all later ids are never searched.
        missingId: {
            id = ViewIds.et_transparent;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. It is generic, so the declared local type decides the cast, and a view of
            // another class with this id fails with ClassCastException instead of returning null.
            TransparentEditText etTransparent = ViewBindings.findChildViewById(rootView, id);
            if (etTransparent == null) {
                break missingId;
            }

            id = ViewIds.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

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

            id = ViewIds.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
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

            id = ViewIds.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // This id, like the two divider ids, is read from R.id rather than ViewIds; the id
            // variable holds either kind, and the error path resolves it the same way.
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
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

            id = ViewIds.tv_word_voice;
            TextView tvWordVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvWordVoice == null) {
                break missingId;
            }

            id = R.id.view_divider1;
            View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.view_divider2;
            View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider2 == null) {
                break missingId;
            }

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
            RelativeLayout viewHint3 = ViewBindings.findChildViewById(rootView, id);
            if (viewHint3 == null) {
                break missingId;
            }

            id = ViewIds.view_part_correct_answer;
            LinearLayout viewPartCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
            if (viewPartCorrectAnswer == null) {
                break missingId;
            }

            id = ViewIds.view_show_answer;
            RelativeLayout viewShowAnswer = ViewBindings.findChildViewById(rootView, id);
            if (viewShowAnswer == null) {
                break missingId;
            }

            // Last lookup; the order of these blocks decides which id is reported when several
            // views are absent.
            id = ViewIds.view_show_answer_tv1;
            TextView viewShowAnswerTv1 = ViewBindings.findChildViewById(rootView, id);
            if (viewShowAnswerTv1 == null) {
                break missingId;
            }

            // Reached only when all 33 lookups found their views. The root is cast to ScrollView
            // only here, so a root of another class throws ClassCastException after the children
            // were found, not the missing-view exception.
            return new BizWordsStudyLayoutStudySpellBinding((ScrollView) rootView, etTransparent,
                    hint, hint1IvAudio, hint2IvAudio, hint2TvPart, hint3IvAudio, hint3Tv1, hint3Tv2,
                    hint3TvCorrectAnswer, hint3TvYourAnswer, layoutContent, showAnswerGoOn,
                    showAnswerTvCorrectAnswer, spellContainer, textContent, textTranslation,
                    tvDefinition, tvError, tvInfo, tvPartHint, tvPartHint2, tvRightAnswer,
                    tvShowAnswer, tvSpace, tvWordVoice, viewDivider1, viewDivider2, viewHint1,
                    viewHint2, viewHint3, viewPartCorrectAnswer, viewShowAnswer, viewShowAnswerTv1);
        }
        // getResourceName turns the int into a package:type/entry string for the message; it
        // throws Resources.NotFoundException instead if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with a null field is ever built; the message names only
        // the first missing view, even when later ones are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
