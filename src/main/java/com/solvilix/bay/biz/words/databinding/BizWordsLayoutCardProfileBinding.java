/*
 * Binds the profile card layout: a LinearLayout root holding title texts, a welcome indicator,
 * grade and target-year sections with their lists, a progress bar and a nested scroll view.
 * inflate creates the layout detached, optionally attaches it, and passes the root to bind. bind
 * resolves ten descendants by id in a fixed order and builds the instance. containerCard is not
 * looked up but is the root view itself, so it and getRoot return the same object.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutCardProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardWelcomeIndicator;

  /**
   * Same object as rootView, since bind fills it by casting the root, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final LinearLayout containerTargetYear;

  @NonNull
  public final TextView gradeTitle;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView targetYearRv;

  @NonNull
  public final TextView targetYearTitle;

  @NonNull
  public final TextView title;

  private BizWordsLayoutCardProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardWelcomeIndicator, @NonNull LinearLayout containerCard,
      @NonNull LinearLayout containerTargetYear, @NonNull TextView gradeTitle,
      @NonNull LinearLayout llGrade, @NonNull ProgressBar progressBar, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvGrade, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView targetYearRv, @NonNull TextView targetYearTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardWelcomeIndicator = cardWelcomeIndicator;
    this.containerCard = containerCard;
    this.containerTargetYear = containerTargetYear;
    this.gradeTitle = gradeTitle;
    this.llGrade = llGrade;
    this.progressBar = progressBar;
    this.rv = rv;
    this.rvGrade = rvGrade;
    this.scrollView = scrollView;
    this.targetYearRv = targetYearRv;
    this.targetYearTitle = targetYearTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutCardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root's layout_ attributes produce no params
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutCardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout_ attributes become
    // params from that parent, while the call still returns the inflated root, not the parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_card_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutCardProfileBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id below.
    int id;
    missingId: {
      id = WordsViewIds.card_welcome_indicator;
      TextView cardWelcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardWelcomeIndicator == null) {
        break missingId;
      }

      // No lookup or null check is made here because the root is the container. id keeps
      // card_welcome_indicator's value until the next assignment, and a root that is not a
      // LinearLayout fails with ClassCastException instead.
      LinearLayout containerCard = (LinearLayout) rootView;

      id = WordsViewIds.container_target_year;
      LinearLayout containerTargetYear = ViewBindings.findChildViewById(rootView, id);
      if (containerTargetYear == null) {
        break missingId;
      }

      id = WordsViewIds.grade_title;
      TextView gradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gradeTitle == null) {
        break missingId;
      }

      id = WordsViewIds.ll_grade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = WordsViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = WordsViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = WordsViewIds.rv_grade;
      RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvGrade == null) {
        break missingId;
      }

      id = WordsViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = WordsViewIds.target_year_rv;
      RecyclerView targetYearRv = ViewBindings.findChildViewById(rootView, id);
      if (targetYearRv == null) {
        break missingId;
      }

      id = WordsViewIds.target_year_title;
      TextView targetYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetYearTitle == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as containerCard.
      return new BizWordsLayoutCardProfileBinding((LinearLayout) rootView, cardWelcomeIndicator,
          containerCard, containerTargetYear, gradeTitle, llGrade, progressBar, rv, rvGrade,
          scrollView, targetYearRv, targetYearTitle, title);
    }
    // Example: if rv_grade is absent, the lookups up to rv succeed and id is then set to rv_grade.
    // Its null result breaks out, so the exception names rv_grade, and later views such as title
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
