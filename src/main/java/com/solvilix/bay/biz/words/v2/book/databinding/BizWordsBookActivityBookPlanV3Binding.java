/*
 * Gives typed access to the views of the book plan screen layout. Either inflate call builds the
 * view tree from the layout resource and passes its root to bind. bind can also wrap a tree that
 * already exists: it looks up every required child by id in a fixed order and calls the private
 * constructor only when all are found. The root must be a LinearLayout, and that one object is
 * held both as the value of getRoot and as llWrapper. The first child not found stops the lookups
 * and raises a NullPointerException that names its id.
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
import androidx.appcompat.widget.AppCompatTextView;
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
 * Holds one final reference per required view. Each field is set once in the constructor and never
 * reassigned, so a binding stays tied to the tree it was built from.
 */
public final class BizWordsBookActivityBookPlanV3Binding implements ViewBinding {
  /**
   * Returned by getRoot, and also passed in as llWrapper, so both fields refer to the same
   * LinearLayout.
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
  public final LinearLayout containerChangePgMode;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final LinearLayout extWrapper;

  /**
   * Uses the ImageView from com.solvilix.ui.cview.iv. The ivPgModeTip field below spells out
   * android.widget.ImageView in full because the import already takes the simple name ImageView.
   */
  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivPgModeTip;

  @NonNull
  public final BorderLayout layoutBorder;

  @NonNull
  public final LinearLayout layoutPlanLabel;

  @NonNull
  public final LinearLayout layoutPlanRatio;

  @NonNull
  public final BorderLayout layoutSure;

  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final LinearLayout pastExamWrapper;

  @NonNull
  public final LinearLayout previewWrapper;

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
  public final TextView tvPreviewItems;

  /**
   * tvRatio1 to tvRatio4 are four separate views under four separate ids, and bind needs all four
   * to be present.
   */
  @NonNull
  public final TextView tvRatio1;

  @NonNull
  public final TextView tvRatio2;

  @NonNull
  public final TextView tvRatio3;

  @NonNull
  public final TextView tvRatio4;

  @NonNull
  public final AppCompatTextView tvRatioTip;

  @NonNull
  public final TextView tvSkipWords;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null. Many arguments share the type
   * TextView or LinearLayout, so a swapped argument would still compile. The order here must
   * therefore match the call in bind exactly.
   */
  private BizWordsBookActivityBookPlanV3Binding(@NonNull LinearLayout rootView,
      @NonNull AccelerationDaysView accelerationDaysView, @NonNull BorderLayout blSimpleTip,
      @NonNull CheckBox cbChangePgMode, @NonNull LinearLayout containerChangePgMode,
      @NonNull ConstraintLayout contentWrapper, @NonNull LinearLayout extWrapper,
      @NonNull ImageView ivBook, @NonNull android.widget.ImageView ivPgModeTip,
      @NonNull BorderLayout layoutBorder, @NonNull LinearLayout layoutPlanLabel,
      @NonNull LinearLayout layoutPlanRatio, @NonNull BorderLayout layoutSure,
      @NonNull LinearLayout llWrapper, @NonNull LinearLayout pastExamWrapper,
      @NonNull LinearLayout previewWrapper, @NonNull WordsRecyclerPickerView recyclerPickerView,
      @NonNull ScrollView svContent, @NonNull Toolbar toolbarWhite, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvExt, @NonNull TextView tvFinishDate,
      @NonNull TextView tvFinishTitle, @NonNull TextView tvName, @NonNull TextView tvPreviewItems,
      @NonNull TextView tvRatio1, @NonNull TextView tvRatio2, @NonNull TextView tvRatio3,
      @NonNull TextView tvRatio4, @NonNull AppCompatTextView tvRatioTip,
      @NonNull TextView tvSkipWords, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.accelerationDaysView = accelerationDaysView;
    this.blSimpleTip = blSimpleTip;
    this.cbChangePgMode = cbChangePgMode;
    this.containerChangePgMode = containerChangePgMode;
    this.contentWrapper = contentWrapper;
    this.extWrapper = extWrapper;
    this.ivBook = ivBook;
    this.ivPgModeTip = ivPgModeTip;
    this.layoutBorder = layoutBorder;
    this.layoutPlanLabel = layoutPlanLabel;
    this.layoutPlanRatio = layoutPlanRatio;
    this.layoutSure = layoutSure;
    this.llWrapper = llWrapper;
    this.pastExamWrapper = pastExamWrapper;
    this.previewWrapper = previewWrapper;
    this.recyclerPickerView = recyclerPickerView;
    this.svContent = svContent;
    this.toolbarWhite = toolbarWhite;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvExt = tvExt;
    this.tvFinishDate = tvFinishDate;
    this.tvFinishTitle = tvFinishTitle;
    this.tvName = tvName;
    this.tvPreviewItems = tvPreviewItems;
    this.tvRatio1 = tvRatio1;
    this.tvRatio2 = tvRatio2;
    this.tvRatio3 = tvRatio3;
    this.tvRatio4 = tvRatio4;
    this.tvRatioTip = tvRatioTip;
    this.tvSkipWords = tvSkipWords;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must attach getRoot itself.
   */
  @NonNull
  public static BizWordsBookActivityBookPlanV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBookPlanV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view, and the root is then added by hand only when attachToParent is true. Inflating
    // with attachToRoot true would return the parent instead of the layout root, which is not what
    // bind expects.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_book_plan_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Inflates nothing and works on any tree whose root is a LinearLayout; each call returns a new
   * binding over the same view objects.
   */
  @NonNull
  public static BizWordsBookActivityBookPlanV3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Each break jumps past the return to the code
    // after the block, with id still holding the id of the first view not found, and the lookups
    // after it are skipped. For example, if bl_simple_tip is absent, only acceleration_days_view
    // has been found, id holds bl_simple_tip's id, and the remaining 29 of the 31 lookups never
    // run.
    missingId: {
      id = WordBookViewIds.acceleration_days_view;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with the right id but the wrong class fails with
      // ClassCastException rather than the missing-view error.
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

      id = WordBookViewIds.container_change_pg_mode;
      LinearLayout containerChangePgMode = ViewBindings.findChildViewById(rootView, id);
      if (containerChangePgMode == null) {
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

      id = WordBookViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_pg_mode_tip;
      android.widget.ImageView ivPgModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPgModeTip == null) {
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

      // The root itself serves as llWrapper, so it is cast instead of searched for and has no id
      // check. A root that is not a LinearLayout throws ClassCastException here, after the first
      // twelve lookups have already passed.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordBookViewIds.past_exam_wrapper;
      LinearLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.preview_wrapper;
      LinearLayout previewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewWrapper == null) {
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

      id = WordBookViewIds.tv_preview_items;
      TextView tvPreviewItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewItems == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_1;
      TextView tvRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio1 == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_2;
      TextView tvRatio2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio2 == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_3;
      TextView tvRatio3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio3 == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_4;
      TextView tvRatio4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio4 == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ratio_tip;
      // This view must be an AppCompatTextView, a narrower type than the TextView used for the
      // other text fields, so a plain TextView with this id fails the cast.
      AppCompatTextView tvRatioTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTip == null) {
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

      // Reached only when all 31 lookups returned non-null. Casting the root again gives the same
      // object that llWrapper already holds.
      return new BizWordsBookActivityBookPlanV3Binding((LinearLayout) rootView, accelerationDaysView,
          blSimpleTip, cbChangePgMode, containerChangePgMode, contentWrapper, extWrapper, ivBook,
          ivPgModeTip, layoutBorder, layoutPlanLabel, layoutPlanRatio, layoutSure, llWrapper,
          pastExamWrapper, previewWrapper, recyclerPickerView, svContent, toolbarWhite, tvCount,
          tvDesc, tvExt, tvFinishDate, tvFinishTitle, tvName, tvPreviewItems, tvRatio1, tvRatio2,
          tvRatio3, tvRatio4, tvRatioTip, tvSkipWords, tvTaskTitle);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name for the message, using the resources of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partial binding, ensures callers never get a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
