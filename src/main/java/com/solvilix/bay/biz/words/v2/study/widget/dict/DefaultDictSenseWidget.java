/*
 * Shows one dictionary row made of a part-of-speech label and a definition. Every constructor runs
 * the same init, which inflates the layout into this frame, looks up both text views, sets their
 * typefaces and applies study font sizing. After that, setData fills the views and binds named
 * fonts to them.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import app.ui.text.FontHelper;

public class DefaultDictSenseWidget extends FrameLayout {

  private TextView tvPart;
  private TextView tvDefine;


  public DefaultDictSenseWidget(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public DefaultDictSenseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public DefaultDictSenseWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void initViews() {
    tvPart = findViewById(ViewIds.tv_part);

    tvDefine = findViewById(ViewIds.item_define);

    tvPart.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_ITALIC));
    tvDefine.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // Inflated without a parent, so the layout's root params are dropped and addView gives it
    // FrameLayout's default match-parent params.
    addView(LayoutInflater.from(context)
        .inflate(WordStudyLayoutIds.biz_words_study_widget_default_sense_v2, null));
    initViews();
    // scale text size
    StudyContentFontSizeController.applyTextSizeLevel(context, tvDefine, 2);
    StudyContentFontSizeController.scaleTextView(context, tvPart);
  }

  /**
   * Does nothing if either view was not found. The named fonts are bound after the typefaces set
   * in initViews, on every call.
   */
  public void setData(String part, SpannableString define) {
    if (tvPart != null && tvDefine != null) {
      tvPart.setText(part);
      tvDefine.setText(define);
      FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvPart,
          "SourceSerif4-SemiBoldItalic");
      FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvDefine,
          "SourceHanSerifCN-SemiBold"
      );
    }
  }
}
