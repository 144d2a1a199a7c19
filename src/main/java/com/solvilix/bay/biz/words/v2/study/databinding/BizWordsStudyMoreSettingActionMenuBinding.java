/*
 * Inflates or binds the biz_words_study_more_setting_action_menu layout, whose root is a
 * BorderLayout. It exposes five child views as public final fields: an AppCompatTextView, two
 * TextViews and two plain Views with ids v_font_size_line and v_line. Both inflate overloads
 * converge on bind, which resolves the children in a fixed order and either returns a fully
 * populated binding or throws. The binding only holds references; callers read and change the
 * views through the fields.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyMoreSettingActionMenuBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * BorderLayout.
   */
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvFontSizeSetting;

  @NonNull
  public final TextView tvLearnSetting;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final View vFontSizeLine;

  @NonNull
  public final View vLine;

  private BizWordsStudyMoreSettingActionMenuBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvFontSizeSetting, @NonNull TextView tvLearnSetting,
      @NonNull TextView tvReportError, @NonNull View vFontSizeLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvFontSizeSetting = tvFontSizeSetting;
    this.tvLearnSetting = tvLearnSetting;
    this.tvReportError = tvReportError;
    this.vFontSizeLine = vFontSizeLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyMoreSettingActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyMoreSettingActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the layout root, so attachment is
    // done separately below and bind always receives the inflated root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_more_setting_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyMoreSettingActionMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if tv_learn_setting is
    // absent, id still holds that value at the break, so tv_report_error, v_font_size_line and
    // v_line are never searched and the message names tv_learn_setting.
    missingId: {
      id = ViewIds.tv_font_size_setting;
      AppCompatTextView tvFontSizeSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_setting;
      TextView tvLearnSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_report_error;
      TextView tvReportError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportError == null) {
        break missingId;
      }

      id = ViewIds.v_font_size_line;
      // The two line views are typed as plain View, so no cast is applied and any view class with
      // these ids is accepted.
      View vFontSizeLine = ViewBindings.findChildViewById(rootView, id);
      if (vFontSizeLine == null) {
        break missingId;
      }

      id = ViewIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting rootView to BorderLayout throws ClassCastException when bind is given a root of
      // another type.
      return new BizWordsStudyMoreSettingActionMenuBinding((BorderLayout) rootView,
          tvFontSizeSetting, tvLearnSetting, tvReportError, vFontSizeLine, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the failed id rather than its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
