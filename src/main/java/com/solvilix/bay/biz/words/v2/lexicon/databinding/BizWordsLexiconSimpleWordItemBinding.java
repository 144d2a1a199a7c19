/*
 * Binds a word list row to typed fields: a ConstraintLayout root, an audio ImageView, a selection
 * icon and four AppCompatTextViews (word, phonetic, pos, sense). inflate produces the tree and
 * passes it to bind. bind looks up all six children in a fixed order and builds the instance only
 * when every one is present. Otherwise it throws a NullPointerException with the resource name of
 * the first missing child.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_simple_word_item.
 */
public final class BizWordsLexiconSimpleWordItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final AppCompatImageView ivSelectIcon;

    @NonNull
    public final AppCompatTextView tvPhonetic;

    @NonNull
    public final AppCompatTextView tvPos;

    @NonNull
    public final AppCompatTextView tvSense;

    @NonNull
    public final AppCompatTextView tvWord;

    private BizWordsLexiconSimpleWordItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAudio,
            @NonNull AppCompatImageView ivSelectIcon,
            @NonNull AppCompatTextView tvPhonetic,
            @NonNull AppCompatTextView tvPos,
            @NonNull AppCompatTextView tvSense,
            @NonNull AppCompatTextView tvWord) {
        this.rootView = rootView;
        this.ivAudio = ivAudio;
        this.ivSelectIcon = ivSelectIcon;
        this.tvPhonetic = tvPhonetic;
        this.tvPos = tvPos;
        this.tvSense = tvSense;
        this.tvWord = tvWord;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconSimpleWordItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order iv_audio, iv_select_icon, tv_phonetic, tv_pos, tv_sense,
        // tv_word, and id is overwritten before each. For example, if the first three are found
        // and tv_pos is absent, the break leaves id equal to tv_pos. The exception then names
        // tv_pos even if tv_sense or tv_word are also missing. Reordering these blocks changes
        // which id is reported.
        missingId: {
            id = ViewIds.iv_audio;
            ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = ViewIds.iv_select_icon;
            AppCompatImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_phonetic;
            AppCompatTextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
            if (tvPhonetic == null) {
                break missingId;
            }

            id = ViewIds.tv_pos;
            AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
            if (tvPos == null) {
                break missingId;
            }

            id = ViewIds.tv_sense;
            AppCompatTextView tvSense = ViewBindings.findChildViewById(rootView, id);
            if (tvSense == null) {
                break missingId;
            }

            id = ViewIds.tv_word;
            AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            // The root is cast only after all six children are found. A root of another type
            // throws ClassCastException here.
            return new BizWordsLexiconSimpleWordItemBinding((ConstraintLayout) rootView, ivAudio, ivSelectIcon, tvPhonetic, tvPos, tvSense, tvWord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconSimpleWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSimpleWordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the view is added only through the explicit addView below. That call
        // needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_simple_word_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
