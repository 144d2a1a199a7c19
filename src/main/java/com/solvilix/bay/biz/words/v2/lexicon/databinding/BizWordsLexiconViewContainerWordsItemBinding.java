/*
 * Binds a word entry tree to typed fields: a LinearLayout root, an ImageView with id
 * iv_sense_shelter and a WordAndIpaView with id word_and_ipa_view. inflate creates the tree and
 * delegates to bind. bind casts the root first, then looks up the two children in order. It throws
 * a NullPointerException naming the first missing one. containerWords and rootView refer to the
 * same object.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordAndIpaView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_view_container_words_item.
 */
public final class BizWordsLexiconViewContainerWordsItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view itself.
     **/
    @NonNull
    public final LinearLayout containerWords;

    @NonNull
    public final ImageView ivSenseShelter;

    @NonNull
    public final WordAndIpaView wordAndIpaView;

    private BizWordsLexiconViewContainerWordsItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout containerWords,
            @NonNull ImageView ivSenseShelter,
            @NonNull WordAndIpaView wordAndIpaView) {
        this.rootView = rootView;
        this.containerWords = containerWords;
        this.ivSenseShelter = ivSenseShelter;
        this.wordAndIpaView = wordAndIpaView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconViewContainerWordsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup and keeps its value on a break. If iv_sense_shelter is
        // found but word_and_ipa_view is not, the message names word_and_ipa_view.
        missingId: {
            // Unlike the child checks, this cast runs before any lookup. A root that is not a
            // LinearLayout fails with ClassCastException even when a child is also missing.
            LinearLayout containerWords = (LinearLayout) rootView;

            id = ViewIds.iv_sense_shelter;
            ImageView ivSenseShelter = ViewBindings.findChildViewById(rootView, id);
            if (ivSenseShelter == null) {
                break missingId;
            }

            id = ViewIds.word_and_ipa_view;
            WordAndIpaView wordAndIpaView = ViewBindings.findChildViewById(rootView, id);
            if (wordAndIpaView == null) {
                break missingId;
            }

            return new BizWordsLexiconViewContainerWordsItemBinding((LinearLayout) rootView, containerWords, ivSenseShelter, wordAndIpaView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name in the message comes from the id held at the moment of the break, not
        // from a fixed id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconViewContainerWordsItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconViewContainerWordsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs the layout params here. The explicit addView below attaches the view
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_container_words_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
