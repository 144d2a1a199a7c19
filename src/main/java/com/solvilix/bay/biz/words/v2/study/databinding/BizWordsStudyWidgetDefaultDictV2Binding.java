/*
 * Binds the default_dict_v2 layout: a RelativeLayout root holding a sense wrapper with its text,
 * and an example block with a title icon and a RecyclerView. inflate creates the tree, and bind
 * resolves the five children by id, returning the binding only when every one is found. Nothing
 * here sets an adapter or layout manager on rvSysExample, so the caller supplies both before it
 * can show rows.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetDefaultDictV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExampleTitle;

  @NonNull
  public final LinearLayout layoutExample;

  @NonNull
  public final RecyclerView rvSysExample;

  @NonNull
  public final LinearLayout senseWrapper;

  @NonNull
  public final TextView tvSense;

  private BizWordsStudyWidgetDefaultDictV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExampleTitle, @NonNull LinearLayout layoutExample,
      @NonNull RecyclerView rvSysExample, @NonNull LinearLayout senseWrapper,
      @NonNull TextView tvSense) {
    this.rootView = rootView;
    this.ivExampleTitle = ivExampleTitle;
    this.layoutExample = layoutExample;
    this.rvSysExample = rvSysExample;
    this.senseWrapper = senseWrapper;
    this.tvSense = tvSense;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultDictV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultDictV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false defers attachment to the addView below. That call requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_default_dict_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultDictV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Each lookup writes id first, so on a break id names that child. For example, if
      // layout_example is missing, ivExampleTitle was already found and rvSysExample is never
      // searched.
      id = ViewIds.iv_example_title;
      ImageView ivExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleTitle == null) {
        break missingId;
      }

      id = ViewIds.layout_example;
      LinearLayout layoutExample = ViewBindings.findChildViewById(rootView, id);
      if (layoutExample == null) {
        break missingId;
      }

      id = ViewIds.rv_sys_example;
      RecyclerView rvSysExample = ViewBindings.findChildViewById(rootView, id);
      if (rvSysExample == null) {
        break missingId;
      }

      id = ViewIds.sense_wrapper;
      LinearLayout senseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found.
      return new BizWordsStudyWidgetDefaultDictV2Binding((RelativeLayout) rootView, ivExampleTitle,
          layoutExample, rvSysExample, senseWrapper, tvSense);
    }
    // getResourceName turns the stored integer into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
