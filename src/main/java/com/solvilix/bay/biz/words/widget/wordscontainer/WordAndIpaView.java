/*
 * FrameLayout that inflates one fixed layout into itself whichever constructor is used.
 */
package com.solvilix.bay.biz.words.widget.wordscontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;

/**
 * Description: 只有单词和音标 <br>
 */
public class WordAndIpaView extends FrameLayout {
    public WordAndIpaView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public WordAndIpaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public WordAndIpaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * With attachToRoot true the inflated views become children of this view; each constructor
     * calls this once, so each instance holds one copy.
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_word_and_ipa, this, true);
    }
}
