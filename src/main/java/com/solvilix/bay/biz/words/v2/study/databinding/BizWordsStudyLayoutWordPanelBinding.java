/*
 * Binds the word panel layout, whose root is a LinearLayout. inflate builds the tree, and bind
 * requires two children, ll_relate and tv_link, returning a holder of them or throwing a
 * NullPointerException that names the first one not found.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutWordPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRelate;

  @NonNull
  public final TextView tvLink;

  private BizWordsStudyLayoutWordPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRelate, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.llRelate = llRelate;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout's own root is returned. attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups are mandatory. If ll_relate is missing, the break leaves id at that value and
    // tv_link is not searched for.
    missingId: {
      id = ViewIds.ll_relate;
      LinearLayout llRelate = ViewBindings.findChildViewById(rootView, id);
      if (llRelate == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new BizWordsStudyLayoutWordPanelBinding((LinearLayout) rootView, llRelate, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
