/*
 * Binds the report menu layout, a FrameLayout root with a single ImageView under the tv_report id,
 * and exposes that view as tvReport. Both inflate variants end in bind, which does the one lookup
 * and throws a NullPointerException naming the id when it is absent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewNoteReportMenuV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tvReport;

  private BizWordsStudyViewNoteReportMenuV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView tvReport) {
    this.rootView = rootView;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuV2Binding bind(@NonNull View rootView) {
    int id;
    // Storing the id before the lookup lets the throw below report which view was missing; with
    // one lookup it is always tv_report.
    missingId: {
      id = ViewIds.tv_report;
      // The generic lookup casts to ImageView on assignment, so a view of another type under this
      // id fails with ClassCastException instead of the missing-view error.
      ImageView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new BizWordsStudyViewNoteReportMenuV2Binding((FrameLayout) rootView, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_note_report_menu_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
