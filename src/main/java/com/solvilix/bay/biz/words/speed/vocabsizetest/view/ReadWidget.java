/*
 * Shows the word under test in one text view that comes from its own inflated layout. On screens
 * whose height-to-width ratio is at most 1.778, the text's top margin is replaced with the margin5
 * dimension.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import app.resources.DimenRes;

public class ReadWidget extends FrameLayout {
    private TextView textView;

    public ReadWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public ReadWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setupTextView() {
        // Works only after init has inflated the layout into this frame, because the id doesn't
        // exist before that.
        textView = findViewById(WordsViewIds.tv_read_vocab);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, 720x1280 gives 1.7778 and takes the branch below, while 1080x2400 gives
        // 2.22 and keeps the layout's margin.
        float ratio = (float) dm.heightPixels / dm.widthPixels;
        // screens of 16:9 or shorter get a smaller top margin
        if (ratio <= 1.778) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The params are changed in place during construction, before the first layout pass,
            // so the new margin applies when the view is first measured.
            params.topMargin = resources.getDimensionPixelSize(DimenRes.margin5);
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_vocab_size_test_read_v2, this, true);
        setupTextView();
    }

    public void setVocab(String vocab) {
        // textView is always set because every constructor inflates before returning.
        textView.setText(vocab);
    }
}
