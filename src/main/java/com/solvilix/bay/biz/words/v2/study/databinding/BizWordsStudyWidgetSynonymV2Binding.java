/*
 * Binds the second synonym widget layout, a FrameLayout root, to ten child views: a
 * ConstraintLayout content area, two RelativeLayouts, an ImageView, a FrameLayout, a RecyclerView
 * and four TextViews. inflate creates the tree from the layout resource and delegates to bind.
 * bind fetches each child by id in a fixed order and stores it in a public final field. At the
 * first id with no view, it stops and throws a NullPointerException naming that id. It reuses the
 * rv_synonyms id of the one-field synonym binding, but each lookup runs only under the root it is
 * given.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetSynonymV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSynonymContent;

  @NonNull
  public final RelativeLayout hotArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout ivSynonym;

  @NonNull
  public final RelativeLayout rlSynonymDisable;

  @NonNull
  public final RecyclerView rvSynonyms;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvTabSynonym;

  private BizWordsStudyWidgetSynonymV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSynonymContent, @NonNull RelativeLayout hotArea,
      @NonNull ImageView ivClose, @NonNull FrameLayout ivSynonym,
      @NonNull RelativeLayout rlSynonymDisable, @NonNull RecyclerView rvSynonyms,
      @NonNull TextView tvDesc, @NonNull TextView tvMsg, @NonNull TextView tvOperate,
      @NonNull TextView tvTabSynonym) {
    this.rootView = rootView;
    this.clSynonymContent = clSynonymContent;
    this.hotArea = hotArea;
    this.ivClose = ivClose;
    this.ivSynonym = ivSynonym;
    this.rlSynonymDisable = rlSynonymDisable;
    this.rvSynonyms = rvSynonyms;
    this.tvDesc = tvDesc;
    this.tvMsg = tvMsg;
    this.tvOperate = tvOperate;
    this.tvTabSynonym = tvTabSynonym;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root, and attaching waits for addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_synonym_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetSynonymV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all ten lookups one shared failure path: id is updated before each
    // search, so after a break it identifies the missing view. If tv_msg is absent, for example,
    // the seven views before it were found, tv_operate and tv_tab_synonym are skipped, and the
    // message names tv_msg.
    missingId: {
      id = ViewIds.cl_synonym_content;
      ConstraintLayout clSynonymContent = ViewBindings.findChildViewById(rootView, id);
      if (clSynonymContent == null) {
        break missingId;
      }

      id = ViewIds.hot_area;
      RelativeLayout hotArea = ViewBindings.findChildViewById(rootView, id);
      if (hotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_synonym;
      // The view with the iv_synonym id must be a FrameLayout; any other view class fails this
      // generic assignment with ClassCastException, not with the missing-view exception.
      FrameLayout ivSynonym = ViewBindings.findChildViewById(rootView, id);
      if (ivSynonym == null) {
        break missingId;
      }

      id = ViewIds.rl_synonym_disable;
      RelativeLayout rlSynonymDisable = ViewBindings.findChildViewById(rootView, id);
      if (rlSynonymDisable == null) {
        break missingId;
      }

      id = ViewIds.rv_synonyms;
      RecyclerView rvSynonyms = ViewBindings.findChildViewById(rootView, id);
      if (rvSynonyms == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_synonym;
      TextView tvTabSynonym = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSynonym == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded. The root cast assumes the layout's top
      // view is a FrameLayout, as getRoot declares.
      return new BizWordsStudyWidgetSynonymV2Binding((FrameLayout) rootView, clSynonymContent,
          hotArea, ivClose, ivSynonym, rlSynonymDisable, rvSynonyms, tvDesc, tvMsg, tvOperate,
          tvTabSynonym);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
