/*
 * Binds the filter dialog layout, whose `FrameLayout` root holds eighteen required children:
 * eleven `TextView`s, an `ImageView`, five `LinearLayout`s and a nested `FrameLayout`. `inflate`
 * loads the layout and hands the root to `bind`. `bind` resolves the children one by one in a
 * fixed order and only then builds the binding. Every field is final and non-null, so code using a
 * returned binding needs no null checks. A missing or mistyped child makes `bind` throw instead of
 * returning.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is itself a `FrameLayout`, separate from the nested
   * `viewScanResult` `FrameLayout` found among its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descSpeedCount;

  @NonNull
  public final TextView descSpeedDay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFailOk;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedCount;

  @NonNull
  public final TextView tvSpeedDay;

  @NonNull
  public final TextView tvSucceedContent;

  @NonNull
  public final TextView tvSucceedOk;

  @NonNull
  public final TextView tvSucceedTitle;

  @NonNull
  public final LinearLayout viewBlank;

  @NonNull
  public final LinearLayout viewFail;

  /**
   * The only child container typed `FrameLayout`; `bind` casts to that type, so a different view
   * type in the layout at this id makes `bind` fail with `ClassCastException`.
   */
  @NonNull
  public final FrameLayout viewScanResult;

  @NonNull
  public final LinearLayout viewScanning;

  @NonNull
  public final LinearLayout viewSpeeding;

  @NonNull
  public final LinearLayout viewSucceed;

  /**
   * Nineteen parameters in the same order as the fields: the root first, then the children
   * alphabetically by id. `bind` must pass them in exactly this order; many share the `TextView`
   * type, so swapping two would still compile but bind the wrong views.
   */
  private BizWordsBookDialogFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descSpeedCount, @NonNull TextView descSpeedDay, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvFailOk, @NonNull TextView tvFailTitle,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedCount, @NonNull TextView tvSpeedDay,
      @NonNull TextView tvSucceedContent, @NonNull TextView tvSucceedOk,
      @NonNull TextView tvSucceedTitle, @NonNull LinearLayout viewBlank,
      @NonNull LinearLayout viewFail, @NonNull FrameLayout viewScanResult,
      @NonNull LinearLayout viewScanning, @NonNull LinearLayout viewSpeeding,
      @NonNull LinearLayout viewSucceed) {
    this.rootView = rootView;
    this.descSpeedCount = descSpeedCount;
    this.descSpeedDay = descSpeedDay;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvFailOk = tvFailOk;
    this.tvFailTitle = tvFailTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedCount = tvSpeedCount;
    this.tvSpeedDay = tvSpeedDay;
    this.tvSucceedContent = tvSucceedContent;
    this.tvSucceedOk = tvSucceedOk;
    this.tvSucceedTitle = tvSucceedTitle;
    this.viewBlank = viewBlank;
    this.viewFail = viewFail;
    this.viewScanResult = viewScanResult;
    this.viewScanning = viewScanning;
    this.viewSpeeding = viewSpeeding;
    this.viewSucceed = viewSucceed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and its layout attributes have no container to apply
   * to until it is added somewhere.
   */
  @NonNull
  public static BizWordsBookDialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` false keeps the `FrameLayout` root as the returned view; attaching to
    // `parent` happens right after, only if requested.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups follow the constructor's order, and the first absent id wins. For example, if
    // `tv_speed` and `view_blank` were both missing, the message would name `tv_speed`, because
    // its lookup runs first and the break skips the rest.
    missingId: {
      id = WordBookViewIds.desc_speed_count;
      TextView descSpeedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descSpeedCount == null) {
        break missingId;
      }

      id = WordBookViewIds.desc_speed_day;
      TextView descSpeedDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descSpeedDay == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_close;
      // A different widget type at `iv_close` throws `ClassCastException` rather than reaching the
      // missing-view message.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_fail_ok;
      TextView tvFailOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailOk == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_fail_title;
      TextView tvFailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_speed;
      TextView tvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_speed_count;
      TextView tvSpeedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCount == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_speed_day;
      TextView tvSpeedDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDay == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_succeed_content;
      TextView tvSucceedContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_succeed_ok;
      TextView tvSucceedOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedOk == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_succeed_title;
      TextView tvSucceedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.view_blank;
      LinearLayout viewBlank = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = WordBookViewIds.view_fail;
      LinearLayout viewFail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFail == null) {
        break missingId;
      }

      id = WordBookViewIds.view_scan_result;
      // Cast to `FrameLayout`, while the other `view_` containers are `LinearLayout`s; the cast
      // must match what the layout declares at this id.
      FrameLayout viewScanResult = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewScanResult == null) {
        break missingId;
      }

      id = WordBookViewIds.view_scanning;
      LinearLayout viewScanning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewScanning == null) {
        break missingId;
      }

      id = WordBookViewIds.view_speeding;
      LinearLayout viewSpeeding = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSpeeding == null) {
        break missingId;
      }

      id = WordBookViewIds.view_succeed;
      LinearLayout viewSucceed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSucceed == null) {
        break missingId;
      }

      // Reached only with all eighteen children non-null; the root cast to `FrameLayout` happens
      // here, after every child check.
      return new BizWordsBookDialogFilterBinding((FrameLayout) rootView, descSpeedCount,
          descSpeedDay, ivClose, tvCancel, tvFailOk, tvFailTitle, tvSpeed, tvSpeedCount, tvSpeedDay,
          tvSucceedContent, tvSucceedOk, tvSucceedTitle, viewBlank, viewFail, viewScanResult,
          viewScanning, viewSpeeding, viewSucceed);
    }
    // Builds the message from the resource name of the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
