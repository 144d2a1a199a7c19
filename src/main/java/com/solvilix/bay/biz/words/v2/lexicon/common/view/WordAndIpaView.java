/*
 * Inflates the word-and-IPA layout into itself from each constructor and adds no behaviour of its
 * own. ContainerWordsItemView looks up the text views inside it by id, measures them and changes
 * their layout.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;

/**
 * 显示word及音标的view
 */
public class WordAndIpaView extends FrameLayout {

    public WordAndIpaView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WordAndIpaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WordAndIpaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because attachToRoot is true, the inflated views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_word_and_ipa, this, true);
    }

}
