/*
 * Binds the Ask-AI widget layout, holding its RecyclerView, a text view named tv_ask_ai_et and a
 * title under a LinearLayout root. Both inflate forms inflate the layout unattached, add it to the
 * parent when asked, and finish in bind. bind resolves the three children in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyAskAiWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; bind sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvAskAi;

  @NonNull
  public final TextView tvAskAiEt;

  @NonNull
  public final TextView tvTitle;

  private BizWordsStudyAskAiWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAskAi, @NonNull TextView tvAskAiEt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvAskAi = rvAskAi;
    this.tvAskAiEt = tvAskAiEt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyAskAiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyAskAiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ask_ai_widget, parent, false);
    // Setting attachToParent to true with a null parent fails at addView, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyAskAiWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_ask_ai;
      RecyclerView rvAskAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAskAi == null) {
        break missingId;
      }

      id = ViewIds.tv_ask_ai_et;
      TextView tvAskAiEt = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAiEt == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsStudyAskAiWidgetBinding((LinearLayout) rootView, rvAskAi, tvAskAiEt,
          tvTitle);
    }
    // getResourceName turns the stored integer into a readable resource name. For example, the
    // message names the tv_title entry when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
