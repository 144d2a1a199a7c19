/*
 * Holds typed, direct references to the views of one layout, so callers use fields instead of
 * repeated id lookups. Callers get an instance from an inflate overload, which inflates
 * BookLayoutIds.biz_words_book_activity_book_plan_v2 and may add it to a parent. They can also
 * call bind on a view tree that already exists, and both inflate overloads end in bind. bind finds
 * each required descendant by its WordBookViewIds entry in a fixed order and passes them all to
 * the private constructor, so an instance exists only when every lookup succeeded. The first
 * absent view stops binding with a NullPointerException naming that view's resource. Every field
 * is final and points into the single tree returned by getRoot.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.AccelerationDaysView;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.ui.cview.iv.ImageView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root view
 * through getRoot. The constructor is private, so bind is the only place where instances are
 * built.
 */
public final class BizWordsBookActivityBookPlanV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It refers to the same object as the public
   * llWrapper field, because bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccelerationDaysView accelerationDaysView;

  @NonNull
  public final BorderLayout blSimpleTip;

  @NonNull
  public final CheckBox cbChangePgMode;

  @NonNull
  public final ConstraintLayout clPlanRatio;

  @NonNull
  public final LinearLayout containerChangePgMode;

  @NonNull
  public final LinearLayout containerWrapper;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final LinearLayout extWrapper;

  /**
   * Typed as com.solvilix.ui.cview.iv.ImageView, the imported class. The other image fields are
   * spelled android.widget.ImageView because the short name ImageView already means the imported
   * class in this file. If the layout puts a plain platform ImageView under iv_book, the typed
   * assignment in bind fails with a ClassCastException rather than a null check.
   */
  @NonNull
  public final ImageView ivBook;

  /**
   * Fully qualified to keep it apart from the imported ImageView type. Code that changes this
   * field's type must change the matching local and constructor parameter in bind as well.
   */
  @NonNull
  public final android.widget.ImageView ivIconQuestion;

  @NonNull
  public final android.widget.ImageView ivOnlyReviewAdjustArrow;

  @NonNull
  public final android.widget.ImageView ivPgModeTip;

  @NonNull
  public final android.widget.ImageView ivRatioMenu;

  @NonNull
  public final android.widget.ImageView ivTaskTitleDot;

  @NonNull
  public final BorderLayout layoutBorder;

  @NonNull
  public final LinearLayout layoutPlanLabel;

  @NonNull
  public final LinearLayout layoutPlanLabelV2;

  @NonNull
  public final LinearLayout layoutPlanRatio;

  @NonNull
  public final BorderLayout layoutSure;

  @NonNull
  public final LinearLayout llOnlyReviewAdjust;

  @NonNull
  public final LinearLayout llPickerView;

  @NonNull
  public final LinearLayout llUnitInfo;

  /**
   * The layout's root cast to LinearLayout, not a separately found child. Changing its visibility
   * or layout params changes the whole bound tree.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final LinearLayout previewWrapper;

  @NonNull
  public final LinearLayout ratioSelectWrapper;

  @NonNull
  public final WordsRecyclerPickerView recyclerPickerView;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvFinishDate;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlyReviewTag;

  @NonNull
  public final TextView tvPreviewItems;

  @NonNull
  public final TextView tvRatioSelect;

  @NonNull
  public final TextView tvRatioTitle;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvSkipWords;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View vHotPlan;

  @NonNull
  public final View vHotUnit;

  @NonNull
  public final View vTaskTitleBrush;

  /**
   * Takes the root plus one argument per public field, in the same order as the field
   * declarations. bind passes them positionally, so the argument list in bind and this parameter
   * list must be reordered together. Many parameters share a type (LinearLayout, TextView,
   * android.widget.ImageView), so a swap would still compile and silently wire the wrong view.
   */
  private BizWordsBookActivityBookPlanV2Binding(@NonNull LinearLayout rootView,
      @NonNull AccelerationDaysView accelerationDaysView, @NonNull BorderLayout blSimpleTip,
      @NonNull CheckBox cbChangePgMode, @NonNull ConstraintLayout clPlanRatio,
      @NonNull LinearLayout containerChangePgMode, @NonNull LinearLayout containerWrapper,
      @NonNull ConstraintLayout contentWrapper, @NonNull LinearLayout extWrapper,
      @NonNull ImageView ivBook, @NonNull android.widget.ImageView ivIconQuestion,
      @NonNull android.widget.ImageView ivOnlyReviewAdjustArrow,
      @NonNull android.widget.ImageView ivPgModeTip, @NonNull android.widget.ImageView ivRatioMenu,
      @NonNull android.widget.ImageView ivTaskTitleDot, @NonNull BorderLayout layoutBorder,
      @NonNull LinearLayout layoutPlanLabel, @NonNull LinearLayout layoutPlanLabelV2,
      @NonNull LinearLayout layoutPlanRatio, @NonNull BorderLayout layoutSure,
      @NonNull LinearLayout llOnlyReviewAdjust, @NonNull LinearLayout llPickerView,
      @NonNull LinearLayout llUnitInfo, @NonNull LinearLayout llWrapper,
      @NonNull FrameLayout pastExamWrapper, @NonNull LinearLayout previewWrapper,
      @NonNull LinearLayout ratioSelectWrapper, @NonNull WordsRecyclerPickerView recyclerPickerView,
      @NonNull ScrollView svContent, @NonNull Toolbar toolbarWhite, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvExt, @NonNull TextView tvFinishDate,
      @NonNull TextView tvFinishTitle, @NonNull TextView tvName,
      @NonNull TextView tvOnlyReviewTag, @NonNull TextView tvPreviewItems,
      @NonNull TextView tvRatioSelect, @NonNull TextView tvRatioTitle,
      @NonNull TextView tvReviewCount, @NonNull TextView tvSkipWords, @NonNull TextView tvTaskTitle,
      @NonNull View vHotPlan, @NonNull View vHotUnit, @NonNull View vTaskTitleBrush) {
    // Stores references only and does no checking. Non-nullness rests on bind having rejected
    // every null lookup before calling this constructor.
    this.rootView = rootView;
    this.accelerationDaysView = accelerationDaysView;
    this.blSimpleTip = blSimpleTip;
    this.cbChangePgMode = cbChangePgMode;
    this.clPlanRatio = clPlanRatio;
    this.containerChangePgMode = containerChangePgMode;
    this.containerWrapper = containerWrapper;
    this.contentWrapper = contentWrapper;
    this.extWrapper = extWrapper;
    this.ivBook = ivBook;
    this.ivIconQuestion = ivIconQuestion;
    this.ivOnlyReviewAdjustArrow = ivOnlyReviewAdjustArrow;
    this.ivPgModeTip = ivPgModeTip;
    this.ivRatioMenu = ivRatioMenu;
    this.ivTaskTitleDot = ivTaskTitleDot;
    this.layoutBorder = layoutBorder;
    this.layoutPlanLabel = layoutPlanLabel;
    this.layoutPlanLabelV2 = layoutPlanLabelV2;
    this.layoutPlanRatio = layoutPlanRatio;
    this.layoutSure = layoutSure;
    this.llOnlyReviewAdjust = llOnlyReviewAdjust;
    this.llPickerView = llPickerView;
    this.llUnitInfo = llUnitInfo;
    this.llWrapper = llWrapper;
    this.pastExamWrapper = pastExamWrapper;
    this.previewWrapper = previewWrapper;
    this.ratioSelectWrapper = ratioSelectWrapper;
    this.recyclerPickerView = recyclerPickerView;
    this.svContent = svContent;
    this.toolbarWhite = toolbarWhite;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvExt = tvExt;
    this.tvFinishDate = tvFinishDate;
    this.tvFinishTitle = tvFinishTitle;
    this.tvName = tvName;
    this.tvOnlyReviewTag = tvOnlyReviewTag;
    this.tvPreviewItems = tvPreviewItems;
    this.tvRatioSelect = tvRatioSelect;
    this.tvRatioTitle = tvRatioTitle;
    this.tvReviewCount = tvReviewCount;
    this.tvSkipWords = tvSkipWords;
    this.tvTaskTitle = tvTaskTitle;
    this.vHotPlan = vHotPlan;
    this.vHotUnit = vHotUnit;
    this.vTaskTitleBrush = vTaskTitleBrush;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast done in bind. Callers
   * can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The inflated root therefore gets no
   * layout params from a container, and the caller must add it somewhere, for example via
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static BizWordsBookActivityBookPlanV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * When it is false, parent may be null, and is then only handed to the inflater.
   */
  @NonNull
  public static BizWordsBookActivityBookPlanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even if the caller asked to attach. The inflater
    // then returns the layout's own root instead of parent, which is what bind needs to cast to
    // LinearLayout. A non-null parent still lets the inflater build matching layout params for
    // that root.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_book_plan_v2, parent, false);
    // Attaching is done here by hand after inflation, so the returned root and the attached view
    // are the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a missing view surfaces here as the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the children of rootView and their descendants
   * but does not match rootView itself; the root is therefore taken by casting instead of by id.
   * No listeners or data are set here, so the caller populates the views afterwards.
   */
  @NonNull
  public static BizWordsBookActivityBookPlanV2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search, so when a search
    // fails it still names the failing view when control leaves the labelled block.
    int id;
    // A labelled block used as a single failure exit. Every null result does break missingId,
    // which skips the constructor call and falls through to the exception below; only a complete
    // set of lookups reaches the return inside the block.
    missingId: {
      // The first lookup also gives id its first assignment on every path. That satisfies Java's
      // definite-assignment rule for the use of id after the block.
      id = WordBookViewIds.acceleration_days_view;
      // The generic return is cast to the declared local type. A view of the wrong class under
      // this id throws ClassCastException here instead of taking the missing-view path.
      AccelerationDaysView accelerationDaysView = ViewBindings.findChildViewById(rootView, id);
      if (accelerationDaysView == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_simple_tip;
      BorderLayout blSimpleTip = ViewBindings.findChildViewById(rootView, id);
      if (blSimpleTip == null) {
        break missingId;
      }

      id = WordBookViewIds.cb_change_pg_mode;
      CheckBox cbChangePgMode = ViewBindings.findChildViewById(rootView, id);
      if (cbChangePgMode == null) {
        break missingId;
      }

      id = WordBookViewIds.cl_plan_ratio;
      ConstraintLayout clPlanRatio = ViewBindings.findChildViewById(rootView, id);
      if (clPlanRatio == null) {
        break missingId;
      }

      id = WordBookViewIds.container_change_pg_mode;
      LinearLayout containerChangePgMode = ViewBindings.findChildViewById(rootView, id);
      if (containerChangePgMode == null) {
        break missingId;
      }

      id = WordBookViewIds.container_wrapper;
      LinearLayout containerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.ext_wrapper;
      LinearLayout extWrapper = ViewBindings.findChildViewById(rootView, id);
      if (extWrapper == null) {
        break missingId;
      }

      // Same pattern for the custom ImageView. A stock android.widget.ImageView under iv_book
      // would pass the null check inside findChildViewById but fail this typed assignment.
      id = WordBookViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_icon_question;
      android.widget.ImageView ivIconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivIconQuestion == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_only_review_adjust_arrow;
      android.widget.ImageView ivOnlyReviewAdjustArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyReviewAdjustArrow == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_pg_mode_tip;
      android.widget.ImageView ivPgModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPgModeTip == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_ratio_menu;
      android.widget.ImageView ivRatioMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRatioMenu == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_task_title_dot;
      android.widget.ImageView ivTaskTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTitleDot == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_border;
      BorderLayout layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_plan_label;
      LinearLayout layoutPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanLabel == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_plan_label_v2;
      LinearLayout layoutPlanLabelV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanLabelV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_plan_ratio;
      LinearLayout layoutPlanRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanRatio == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_sure;
      BorderLayout layoutSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutSure == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_only_review_adjust;
      LinearLayout llOnlyReviewAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyReviewAdjust == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_picker_view;
      LinearLayout llPickerView = ViewBindings.findChildViewById(rootView, id);
      if (llPickerView == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_unit_info;
      LinearLayout llUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUnitInfo == null) {
        break missingId;
      }

      // Not looked up by id, since the descendant search would never return the root itself. If
      // rootView is not a LinearLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      LinearLayout llWrapper = (LinearLayout) rootView;

      // Checks continue in field order after the root cast. When several views are absent, only
      // the first one in this sequence, here past_exam_wrapper before the rest, is named in the
      // error.
      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.preview_wrapper;
      LinearLayout previewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.ratio_select_wrapper;
      LinearLayout ratioSelectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ratioSelectWrapper == null) {
        break missingId;
      }

      // Lookups care only about the id and the declared class. Moving a view deeper in the
      // hierarchy does not break binding as long as it stays under rootView.
      id = WordBookViewIds.recycler_picker_view;
      WordsRecyclerPickerView recyclerPickerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPickerView == null) {
        break missingId;
      }

      id = WordBookViewIds.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ext;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_finish_date;
      TextView tvFinishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishDate == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_finish_title;
      TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_only_review_tag;
      TextView tvOnlyReviewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyReviewTag == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_preview_items;
      TextView tvPreviewItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewItems == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_select;
      TextView tvRatioSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioSelect == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_title;
      TextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_skip_words;
      TextView tvSkipWords = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipWords == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.v_hot_plan;
      View vHotPlan = ViewBindings.findChildViewById(rootView, id);
      if (vHotPlan == null) {
        break missingId;
      }

      id = WordBookViewIds.v_hot_unit;
      View vHotUnit = ViewBindings.findChildViewById(rootView, id);
      if (vHotUnit == null) {
        break missingId;
      }

      // The last required lookup. Adding a view to the layout means adding a field, a constructor
      // parameter, a block like this one and an argument in the return below, all in matching
      // positions.
      id = WordBookViewIds.v_task_title_brush;
      View vTaskTitleBrush = ViewBindings.findChildViewById(rootView, id);
      if (vTaskTitleBrush == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. It casts rootView again for the
      // private root field, so getRoot and llWrapper return the same LinearLayout.
      return new BizWordsBookActivityBookPlanV2Binding((LinearLayout) rootView, accelerationDaysView,
          blSimpleTip, cbChangePgMode, clPlanRatio, containerChangePgMode, containerWrapper,
          contentWrapper, extWrapper, ivBook, ivIconQuestion, ivOnlyReviewAdjustArrow, ivPgModeTip,
          ivRatioMenu, ivTaskTitleDot, layoutBorder, layoutPlanLabel, layoutPlanLabelV2,
          layoutPlanRatio, layoutSure, llOnlyReviewAdjust, llPickerView, llUnitInfo, llWrapper,
          pastExamWrapper, previewWrapper, ratioSelectWrapper, recyclerPickerView, svContent,
          toolbarWhite, tvCount, tvDesc, tvExt, tvFinishDate, tvFinishTitle, tvName,
          tvOnlyReviewTag, tvPreviewItems, tvRatioSelect, tvRatioTitle, tvReviewCount,
          tvSkipWords, tvTaskTitle, vHotPlan, vHotUnit, vTaskTitleBrush);
    }
    // Turns the numeric id left in id into its full resource name, in package:type/entry form, so
    // the message says which view the layout lacks. getResourceName throws
    // Resources.NotFoundException instead if the number has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partially bound object. For example, a layout without tv_name that has every earlier view
    // fails here with a message naming tv_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
