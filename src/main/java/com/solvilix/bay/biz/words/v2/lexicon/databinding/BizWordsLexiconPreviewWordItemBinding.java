/*
 * Binds one preview-word item layout with a ConstraintLayout root, an ImageView named ivAudio and
 * four AppCompatTextView fields for word, phonetic, pos and sense. inflate creates the item and
 * bind resolves the five children in the order iv_audio, tv_phonetic, tv_pos, tv_sense, tv_word. A
 * missing child raises a NullPointerException carrying that id's resource name. Otherwise the
 * holder keeps every view in a final field, so repeated access costs no further lookups.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, and the private constructor fixes each field for the holder's
 * lifetime.
 */
public final class BizWordsLexiconPreviewWordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final AppCompatTextView tvPhonetic;

    @NonNull
    public final AppCompatTextView tvPos;

    @NonNull
    public final AppCompatTextView tvSense;

    @NonNull
    public final AppCompatTextView tvWord;

    /**
     * Receives views that bind has already checked for null.
     */
    private BizWordsLexiconPreviewWordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAudio, @NonNull AppCompatTextView tvPhonetic,
            @NonNull AppCompatTextView tvPos, @NonNull AppCompatTextView tvSense,
            @NonNull AppCompatTextView tvWord) {
        this.rootView = rootView;
        this.ivAudio = ivAudio;
        this.tvPhonetic = tvPhonetic;
        this.tvPos = tvPos;
        this.tvSense = tvSense;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconPreviewWordItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconPreviewWordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item's own root comes back for bind; parent only lends
        // layout parameters.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_preview_word_item, parent, false);
        // parent must be non-null when this is true; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconPreviewWordItemBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so a missing view can be reported by name.
        int id = ViewIds.iv_audio;
        // Each cast requires the layout to declare the view with the matching type, or bind throws
        // ClassCastException instead of the missing-view error.
        ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAudio != null) {
            id = ViewIds.tv_phonetic;
            AppCompatTextView tvPhonetic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhonetic != null) {
                id = ViewIds.tv_pos;
                AppCompatTextView tvPos = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPos != null) {
                    id = ViewIds.tv_sense;
                    AppCompatTextView tvSense = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSense != null) {
                        id = ViewIds.tv_word;
                        AppCompatTextView tvWord = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvWord != null) {
                            // The root is cast to ConstraintLayout only after all five lookups
                            // pass, so a missing child is always reported before a wrong root
                            // type.
                            return new BizWordsLexiconPreviewWordItemBinding((ConstraintLayout) rootView, ivAudio,
                                    tvPhonetic, tvPos, tvSense, tvWord);
                        }
                    }
                }
            }
        }
        // For example, if iv_audio and tv_phonetic exist but tv_pos does not, id still holds
        // ViewIds.tv_pos, and that resource name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
