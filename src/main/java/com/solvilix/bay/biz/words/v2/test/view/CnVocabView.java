/*
 * Displays one line of text in a view inflated from a fixed layout; callers set the text through
 * setTextContent after construction.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

public class CnVocabView extends FrameLayout {

  private TextView textView;

  public CnVocabView(@NonNull Context context) {
    super(context);
    initView(context, null, 0);
  }

  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // Inflated with no parent and then added, so the frame applies its own default layout
    // parameters to the inflated root.
    addView(
        LayoutInflater
            .from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_view_cn_vocab, null));
    textView = findViewById(ViewIds.tv_cn);
  }

  /**
   * Relies on textView being found in initView, which every constructor runs first.
   */
  public void setTextContent(String content) {
    textView.setText(content);
  }

  public CnVocabView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public CnVocabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }
}
