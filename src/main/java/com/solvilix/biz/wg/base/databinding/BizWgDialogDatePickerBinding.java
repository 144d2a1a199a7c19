/*
 * Binds the date-picker dialog layout. Its root is a BorderLayout holding a divider view, three
 * RecyclerViews for days, months and years, and a save TextView. Either inflate overload inflates
 * the layout and passes the root to bind; callers with an already inflated root call bind
 * directly. bind looks up every child and builds the holder only when all five are found, and the
 * holder keeps nothing but these final view references.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWgDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final RecyclerView rvYears;

  @NonNull
  public final TextView tvSave;

  private BizWgDialogDatePickerBinding(@NonNull BorderLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvDays, @NonNull RecyclerView rvMonths, @NonNull RecyclerView rvYears,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.line = line;
    this.rvDays = rvDays;
    this.rvMonths = rvMonths;
    this.rvYears = rvYears;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attachment is
    // left false and done by addView, so the returned root is the inflated layout rather than the
    // parent.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogDatePickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order and id is overwritten before each one, so when several children
    // are missing the error names the first: with no line view present, the message reports the
    // line id even if the lists are absent too.
    missingId: {
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.rv_days;
      RecyclerView rvDays = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = ViewIds.rv_months;
      RecyclerView rvMonths = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMonths == null) {
        break missingId;
      }

      id = ViewIds.rv_years;
      RecyclerView rvYears = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvYears == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a BorderLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new BizWgDialogDatePickerBinding((BorderLayout) rootView, line, rvDays, rvMonths,
          rvYears, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
