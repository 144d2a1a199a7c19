/*
 * Wraps a filter-content layout rooted at a ConstraintLayout, exposing a CalendarView, date and
 * star wrappers, two filter titles, and five each of star containers, selected-state images and
 * star labels. inflate builds the tree from the layout resource and passes it to bind, which looks
 * up twenty of the twenty-one public references by ID in a fixed order and stops at the first one
 * not found. The remaining reference, container, is the root itself. All fields are final and set
 * once through the private constructor, so a binding either holds every view or is never created.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar.CalendarView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLearnFilterLayoutControllerContentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the public container field refers to the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view with ID calendar_view to be this class; findChildViewById returns a
   * generic type, so a view of another class throws ClassCastException at the assignment.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Not found by ID: bind casts the root into it, so changes made through container apply to the
   * whole layout root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The containerXStar, ivXStarSelected and tvXStar fields each come in five, one per name from
   * One to Five; they are declared alphabetically (Five, Four, One, Three, Two), not in counting
   * order, and the constructor and bind keep that same order.
   */
  @NonNull
  public final ConstraintLayout containerFiveStar;

  @NonNull
  public final ConstraintLayout containerFourStar;

  @NonNull
  public final ConstraintLayout containerOneStar;

  @NonNull
  public final ConstraintLayout containerThreeStar;

  @NonNull
  public final ConstraintLayout containerTwoStar;

  @NonNull
  public final LinearLayout dateWrapper;

  @NonNull
  public final AppCompatImageView ivFiveStarSelected;

  @NonNull
  public final AppCompatImageView ivFourStarSelected;

  @NonNull
  public final AppCompatImageView ivOneStarSelected;

  @NonNull
  public final AppCompatImageView ivThreeStarSelected;

  @NonNull
  public final AppCompatImageView ivTwoStarSelected;

  @NonNull
  public final LinearLayout starWrapper;

  @NonNull
  public final TextView tvFilterStar;

  @NonNull
  public final TextView tvFilterTime;

  @NonNull
  public final TextView tvFiveStar;

  @NonNull
  public final TextView tvFourStar;

  @NonNull
  public final TextView tvOneStar;

  @NonNull
  public final TextView tvThreeStar;

  @NonNull
  public final TextView tvTwoStar;

  /**
   * Parameters follow the field order exactly; since adjacent ones share a type, swapping two
   * arguments would still compile and silently bind the wrong views.
   */
  private BizWordsLexiconLearnFilterLayoutControllerContentBinding(
      @NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerFiveStar,
      @NonNull ConstraintLayout containerFourStar, @NonNull ConstraintLayout containerOneStar,
      @NonNull ConstraintLayout containerThreeStar, @NonNull ConstraintLayout containerTwoStar,
      @NonNull LinearLayout dateWrapper, @NonNull AppCompatImageView ivFiveStarSelected,
      @NonNull AppCompatImageView ivFourStarSelected, @NonNull AppCompatImageView ivOneStarSelected,
      @NonNull AppCompatImageView ivThreeStarSelected, @NonNull AppCompatImageView ivTwoStarSelected,
      @NonNull LinearLayout starWrapper, @NonNull TextView tvFilterStar,
      @NonNull TextView tvFilterTime, @NonNull TextView tvFiveStar, @NonNull TextView tvFourStar,
      @NonNull TextView tvOneStar, @NonNull TextView tvThreeStar, @NonNull TextView tvTwoStar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.container = container;
    this.containerFiveStar = containerFiveStar;
    this.containerFourStar = containerFourStar;
    this.containerOneStar = containerOneStar;
    this.containerThreeStar = containerThreeStar;
    this.containerTwoStar = containerTwoStar;
    this.dateWrapper = dateWrapper;
    this.ivFiveStarSelected = ivFiveStarSelected;
    this.ivFourStarSelected = ivFourStarSelected;
    this.ivOneStarSelected = ivOneStarSelected;
    this.ivThreeStarSelected = ivThreeStarSelected;
    this.ivTwoStarSelected = ivTwoStarSelected;
    this.starWrapper = starWrapper;
    this.tvFilterStar = tvFilterStar;
    this.tvFilterTime = tvFilterTime;
    this.tvFiveStar = tvFiveStar;
    this.tvFourStar = tvFourStar;
    this.tvOneStar = tvOneStar;
    this.tvThreeStar = tvThreeStar;
    this.tvTwoStar = tvTwoStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLearnFilterLayoutControllerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLearnFilterLayoutControllerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that parent, when given, only supplies layout params;
    // attaching is done after, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_learn_filter_layout_controller_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLearnFilterLayoutControllerContentBinding bind(
      @NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the ID it searched for,
    // skipping the return; only a pass through all twenty lookups reaches the constructor.
    missingId: {
      // Looked up first, so when several views are absent the error always names calendar_view if
      // it is one of them.
      id = ViewIds.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Taken from the root between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, only after calendar_view was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Star containers are searched in name order: five, four, one, three, two; the images and
      // labels below follow the same order.
      id = ViewIds.container_five_star;
      ConstraintLayout containerFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (containerFiveStar == null) {
        break missingId;
      }

      id = ViewIds.container_four_star;
      ConstraintLayout containerFourStar = ViewBindings.findChildViewById(rootView, id);
      if (containerFourStar == null) {
        break missingId;
      }

      id = ViewIds.container_one_star;
      ConstraintLayout containerOneStar = ViewBindings.findChildViewById(rootView, id);
      if (containerOneStar == null) {
        break missingId;
      }

      id = ViewIds.container_three_star;
      ConstraintLayout containerThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (containerThreeStar == null) {
        break missingId;
      }

      id = ViewIds.container_two_star;
      ConstraintLayout containerTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (containerTwoStar == null) {
        break missingId;
      }

      id = ViewIds.date_wrapper;
      LinearLayout dateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dateWrapper == null) {
        break missingId;
      }

      id = ViewIds.iv_five_star_selected;
      AppCompatImageView ivFiveStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStarSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_four_star_selected;
      AppCompatImageView ivFourStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStarSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_one_star_selected;
      AppCompatImageView ivOneStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivOneStarSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_three_star_selected;
      AppCompatImageView ivThreeStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStarSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_two_star_selected;
      AppCompatImageView ivTwoStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoStarSelected == null) {
        break missingId;
      }

      // After the five selected-state images, star_wrapper and the two filter titles are checked
      // before the five star labels.
      id = ViewIds.star_wrapper;
      LinearLayout starWrapper = ViewBindings.findChildViewById(rootView, id);
      if (starWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_star;
      TextView tvFilterStar = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStar == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_time;
      TextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTime == null) {
        break missingId;
      }

      id = ViewIds.tv_five_star;
      TextView tvFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStar == null) {
        break missingId;
      }

      id = ViewIds.tv_four_star;
      TextView tvFourStar = ViewBindings.findChildViewById(rootView, id);
      if (tvFourStar == null) {
        break missingId;
      }

      id = ViewIds.tv_one_star;
      TextView tvOneStar = ViewBindings.findChildViewById(rootView, id);
      if (tvOneStar == null) {
        break missingId;
      }

      id = ViewIds.tv_three_star;
      TextView tvThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeStar == null) {
        break missingId;
      }

      id = ViewIds.tv_two_star;
      TextView tvTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoStar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the first is the same root cast that filled
      // container.
      return new BizWordsLexiconLearnFilterLayoutControllerContentBinding((ConstraintLayout) rootView,
          calendarView, container, containerFiveStar, containerFourStar, containerOneStar,
          containerThreeStar, containerTwoStar, dateWrapper, ivFiveStarSelected, ivFourStarSelected,
          ivOneStarSelected, ivThreeStarSelected, ivTwoStarSelected, starWrapper, tvFilterStar,
          tvFilterTime, tvFiveStar, tvFourStar, tvOneStar, tvThreeStar, tvTwoStar);
    }
    // For example, if both tv_filter_time and tv_two_star are absent, the tv_filter_time lookup
    // breaks first, so the message names that resource; getResourceName throws
    // Resources.NotFoundException instead if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
