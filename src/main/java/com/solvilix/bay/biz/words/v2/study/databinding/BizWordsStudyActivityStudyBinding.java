/*
 * Binds the study screen layout, exposing its progress bar, toolbar and five custom study views as
 * public final fields. A caller either inflates the layout through inflate, which funnels into
 * bind, or passes an existing root to bind directly. bind resolves seven child ids in a fixed
 * order and either returns a fully populated binding or throws. Fields are set once in the private
 * constructor, so a binding never holds a null view.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.SpellView;
import com.solvilix.bay.biz.words.v2.study.ui.view.summary.SummaryView;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyActivityStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar cacheProgressBar;

  @NonNull
  public final DetailView detailView;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final SpellView spellView;

  @NonNull
  public final StudyStatusView studyStatusView;

  @NonNull
  public final SummaryView summaryView;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Only bind calls this constructor, after each argument has been checked against null, which is
   * what makes the NonNull annotations on the fields hold.
   */
  private BizWordsStudyActivityStudyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar cacheProgressBar, @NonNull DetailView detailView,
      @NonNull ReadView readView, @NonNull SpellView spellView,
      @NonNull StudyStatusView studyStatusView, @NonNull SummaryView summaryView,
      @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.cacheProgressBar = cacheProgressBar;
    this.detailView = detailView;
    this.readView = readView;
    this.spellView = spellView;
    this.studyStatusView = studyStatusView;
    this.summaryView = summaryView;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root pointing at the layout's own
    // LinearLayout; letting the inflater attach would return the parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.biz_words_study_activity_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyActivityStudyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried, so the
    // single throw below names exactly the view that was absent.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // for example, if both read_view and summary_view are absent, the message names read_view.
      id = R.id.cacheProgressBar;
      ProgressBar cacheProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (cacheProgressBar == null) {
        break missingId;
      }

      id = R.id.detail_view;
      DetailView detailView = (DetailView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = (ReadView) ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.spell_view;
      SpellView spellView = (SpellView) ViewBindings.findChildViewById(rootView, id);
      if (spellView == null) {
        break missingId;
      }

      id = R.id.study_status_view;
      StudyStatusView studyStatusView =
          (StudyStatusView) ViewBindings.findChildViewById(rootView, id);
      if (studyStatusView == null) {
        break missingId;
      }

      id = R.id.summary_view;
      SummaryView summaryView = (SummaryView) ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      return new BizWordsStudyActivityStudyBinding((LinearLayout) rootView, cacheProgressBar,
          detailView, readView, spellView, studyStatusView, summaryView, toolbarWhite);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
