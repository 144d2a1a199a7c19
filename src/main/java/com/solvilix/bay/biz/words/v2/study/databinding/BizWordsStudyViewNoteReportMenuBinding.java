/*
 * Holds the only child reference of the biz_words_study_view_note_report_menu layout, a text view,
 * together with its FrameLayout root. inflate hands the inflated root to bind. bind throws
 * NullPointerException naming tv_report if that child is absent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewNoteReportMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvReport;

  private BizWordsStudyViewNoteReportMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout params. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.biz_words_study_view_note_report_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewNoteReportMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any type other than FrameLayout throws
      // ClassCastException here.
      return new BizWordsStudyViewNoteReportMenuBinding((FrameLayout) rootView, tvReport);
    }
    // Since tv_report is the only lookup, reaching this line always means that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
