/*
 * Inflates or binds the biz_words_study_note_panel_new layout, whose root is a LinearLayout, and
 * exposes fourteen descendants. These are a tab header container, three tab containers each paired
 * with a TextView and an underline View, two ImageViews, a RecyclerView and an empty-hint
 * TextView. Both inflate overloads lead into bind, which resolves the fourteen ids in a fixed
 * order and either builds the binding or throws on the first one absent. The binding keeps only
 * view references and holds no selection or list state of its own.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNotePanelNewBinding implements ViewBinding {

  /**
   * Private and returned by getRoot, which narrows the ViewBinding type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTabsHeader;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMoreArrow;

  /**
   * Returned as found: the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvNotes;

  /**
   * tabMine and tabShared are FrameLayouts while tabRecommend is a LinearLayout. bind casts each
   * to exactly that type, so changing a tab's container class in the layout also requires changing
   * its field type here.
   */
  @NonNull
  public final FrameLayout tabMine;

  @NonNull
  public final LinearLayout tabRecommend;

  @NonNull
  public final FrameLayout tabShared;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabRecommend;

  @NonNull
  public final TextView tvTabShared;

  /**
   * The underlines are plain Views, so bind applies no cast and accepts any view class at these
   * ids.
   */
  @NonNull
  public final View underlineMine;

  @NonNull
  public final View underlineRecommend;

  @NonNull
  public final View underlineShared;

  private BizWordsStudyNotePanelNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTabsHeader, @NonNull ImageView ivFilter,
      @NonNull ImageView ivMoreArrow, @NonNull RecyclerView rvNotes, @NonNull FrameLayout tabMine,
      @NonNull LinearLayout tabRecommend, @NonNull FrameLayout tabShared,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvTabMine, @NonNull TextView tvTabRecommend,
      @NonNull TextView tvTabShared, @NonNull View underlineMine,
      @NonNull View underlineRecommend, @NonNull View underlineShared) {
    this.rootView = rootView;
    this.containerTabsHeader = containerTabsHeader;
    this.ivFilter = ivFilter;
    this.ivMoreArrow = ivMoreArrow;
    this.rvNotes = rvNotes;
    this.tabMine = tabMine;
    this.tabRecommend = tabRecommend;
    this.tabShared = tabShared;
    this.tvEmptyHint = tvEmptyHint;
    this.tvTabMine = tvTabMine;
    this.tvTabRecommend = tvTabRecommend;
    this.tvTabShared = tvTabShared;
    this.underlineMine = underlineMine;
    this.underlineRecommend = underlineRecommend;
    this.underlineShared = underlineShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNotePanelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNotePanelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than parent; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_panel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNotePanelNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if underline_recommend is absent, the first
    // twelve succeed, underline_shared is never searched and the exception names
    // underline_recommend.
    missingId: {
      id = ViewIds.container_tabs_header;
      // The search covers descendants of rootView, so views nested inside the tab containers are
      // found directly without first resolving their parent.
      LinearLayout containerTabsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTabsHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_more_arrow;
      ImageView ivMoreArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = ViewIds.rv_notes;
      RecyclerView rvNotes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = ViewIds.tab_mine;
      FrameLayout tabMine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = ViewIds.tab_recommend;
      LinearLayout tabRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      id = ViewIds.tab_shared;
      FrameLayout tabShared = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabShared == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_hint;
      TextView tvEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_mine;
      TextView tvTabMine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_recommend;
      TextView tvTabRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_shared;
      TextView tvTabShared = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabShared == null) {
        break missingId;
      }

      id = ViewIds.underline_mine;
      View underlineMine = ViewBindings.findChildViewById(rootView, id);
      if (underlineMine == null) {
        break missingId;
      }

      id = ViewIds.underline_recommend;
      View underlineRecommend = ViewBindings.findChildViewById(rootView, id);
      if (underlineRecommend == null) {
        break missingId;
      }

      id = ViewIds.underline_shared;
      View underlineShared = ViewBindings.findChildViewById(rootView, id);
      if (underlineShared == null) {
        break missingId;
      }

      // Built only after every lookup succeeds; casting rootView to LinearLayout throws
      // ClassCastException for a root of another type.
      return new BizWordsStudyNotePanelNewBinding((LinearLayout) rootView, containerTabsHeader,
          ivFilter, ivMoreArrow, rvNotes, tabMine, tabRecommend, tabShared, tvEmptyHint, tvTabMine,
          tvTabRecommend, tvTabShared, underlineMine, underlineRecommend, underlineShared);
    }
    // Reached only through break, with id still holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
