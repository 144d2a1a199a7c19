/*
 * Binds the book plan screen's layout, with nineteen required child views under a LinearLayout
 * root, to public typed fields. inflate turns the plan layout into a view tree and hands its root
 * to bind. bind looks up each child in turn and calls the private constructor only when all
 * nineteen are found. Several fields use project view classes, such as AccelerationDaysView,
 * WordsRecyclerPickerView and BorderLayout, so the layout must declare those classes at the
 * matching ids. Callers read the fields and show getRoot; a missing view ends binding with an
 * exception naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.AccelerationDaysView;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.ui.cview.iv.ImageView;

public final class BizWordsBookActivityBookPlanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the LinearLayout type rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccelerationDaysView accelerationDaysView;

  @NonNull
  public final CheckBox cbChangePgMode;

  @NonNull
  public final LinearLayout containerChangePgMode;

  /**
   * This is com.solvilix.ui.cview.iv.ImageView. The question and tip icons below are
   * android.widget.ImageView, written out in full because both classes share a simple name. Each
   * id in the layout must use the matching class.
   */
  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivIconQuestion;

  @NonNull
  public final android.widget.ImageView ivPgModeTip;

  @NonNull
  public final LinearLayout layoutPlanLabel;

  @NonNull
  public final LinearLayout layoutPlanRatio;

  /**
   * A BorderLayout from the project's UI components. The typed lookup in bind throws
   * ClassCastException if the view at layout_sure is of another class.
   */
  @NonNull
  public final BorderLayout layoutSure;

  @NonNull
  public final WordsRecyclerPickerView recyclerPickerView;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tagExt;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinishDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreviewItems;

  @NonNull
  public final TextView tvRatioSelect;

  /**
   * Private, with twenty arguments in a fixed order that bind matches. Reordering these parameters
   * without changing the call would swap same-typed views, such as the six TextViews, without any
   * compile error.
   */
  private BizWordsBookActivityBookPlanBinding(@NonNull LinearLayout rootView,
      @NonNull AccelerationDaysView accelerationDaysView, @NonNull CheckBox cbChangePgMode,
      @NonNull LinearLayout containerChangePgMode, @NonNull ImageView ivBook,
      @NonNull android.widget.ImageView ivIconQuestion,
      @NonNull android.widget.ImageView ivPgModeTip, @NonNull LinearLayout layoutPlanLabel,
      @NonNull LinearLayout layoutPlanRatio, @NonNull BorderLayout layoutSure,
      @NonNull WordsRecyclerPickerView recyclerPickerView, @NonNull ScrollView svContent,
      @NonNull TextView tagExt, @NonNull Toolbar toolbarWhite, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvFinishDate, @NonNull TextView tvName,
      @NonNull TextView tvPreviewItems, @NonNull TextView tvRatioSelect) {
    this.rootView = rootView;
    this.accelerationDaysView = accelerationDaysView;
    this.cbChangePgMode = cbChangePgMode;
    this.containerChangePgMode = containerChangePgMode;
    this.ivBook = ivBook;
    this.ivIconQuestion = ivIconQuestion;
    this.ivPgModeTip = ivPgModeTip;
    this.layoutPlanLabel = layoutPlanLabel;
    this.layoutPlanRatio = layoutPlanRatio;
    this.layoutSure = layoutSure;
    this.recyclerPickerView = recyclerPickerView;
    this.svContent = svContent;
    this.tagExt = tagExt;
    this.toolbarWhite = toolbarWhite;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvFinishDate = tvFinishDate;
    this.tvName = tvName;
    this.tvPreviewItems = tvPreviewItems;
    this.tvRatioSelect = tvRatioSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityBookPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBookPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_book_plan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityBookPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order from acceleration_days_view to tv_ratio_select. The first null
      // stops the rest, so later ids are never looked up.
      id = WordBookViewIds.acceleration_days_view;
      AccelerationDaysView accelerationDaysView = ViewBindings.findChildViewById(rootView, id);
      if (accelerationDaysView == null) {
        break missingId;
      }

      id = WordBookViewIds.cb_change_pg_mode;
      CheckBox cbChangePgMode = ViewBindings.findChildViewById(rootView, id);
      if (cbChangePgMode == null) {
        break missingId;
      }

      id = WordBookViewIds.container_change_pg_mode;
      LinearLayout containerChangePgMode = ViewBindings.findChildViewById(rootView, id);
      if (containerChangePgMode == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book;
      // Here ImageView resolves to the imported project class, so this lookup requires that class
      // at iv_book, while the next two lookups expect the platform ImageView.
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_icon_question;
      android.widget.ImageView ivIconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivIconQuestion == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_pg_mode_tip;
      android.widget.ImageView ivPgModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPgModeTip == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_plan_label;
      LinearLayout layoutPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanLabel == null) {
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

      id = WordBookViewIds.tag_ext;
      TextView tagExt = ViewBindings.findChildViewById(rootView, id);
      if (tagExt == null) {
        break missingId;
      }

      // The same toolbar_white id constant that the detail and learnt bindings look up.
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

      id = WordBookViewIds.tv_finish_date;
      TextView tvFinishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishDate == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only after all nineteen lookups succeed. Casting rootView to LinearLayout throws
      // ClassCastException if the layout root is any other class.
      return new BizWordsBookActivityBookPlanBinding((LinearLayout) rootView, accelerationDaysView,
          cbChangePgMode, containerChangePgMode, ivBook, ivIconQuestion, ivPgModeTip,
          layoutPlanLabel, layoutPlanRatio, layoutSure, recyclerPickerView, svContent, tagExt,
          toolbarWhite, tvCount, tvDesc, tvFinishDate, tvName, tvPreviewItems, tvRatioSelect);
    }
    // Only a break reaches here, and id still holds the constant that failed. For example, if
    // tv_name alone is missing, the first sixteen checks pass and the message names tv_name's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, instead of returning a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
