/*
 * Binds the star-filter layout to typed view fields. `inflate` loads the layout resource, attaches
 * it to a parent only if asked, and passes the root to `bind`. `bind` looks up five containers,
 * five selection images and five labels by ID, and stops at the first one it cannot find. The root
 * must be a `LinearLayout`, and that same object is returned by `getRoot` and stored as
 * `starWrapper`. Every field is set once in the private constructor, so each binding reflects the
 * exact view tree it was built from.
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

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconFamiliarFilterLayoutContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same object as `starWrapper`.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is one container, one selection image and one label for each star level from one to
   * five, and `bind` requires all fifteen.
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
   * Private, so instances only come from `bind`, which has already checked that every argument is
   * non-null.
   */
  private BizWordsLexiconFamiliarFilterLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerFiveStar, @NonNull ConstraintLayout containerFourStar,
      @NonNull ConstraintLayout containerOneStar, @NonNull ConstraintLayout containerThreeStar,
      @NonNull ConstraintLayout containerTwoStar, @NonNull AppCompatImageView ivFiveStarSelected,
      @NonNull AppCompatImageView ivFourStarSelected, @NonNull AppCompatImageView ivOneStarSelected,
      @NonNull AppCompatImageView ivThreeStarSelected, @NonNull AppCompatImageView ivTwoStarSelected,
      @NonNull LinearLayout starWrapper, @NonNull TextView tvFiveStar,
      @NonNull TextView tvFourStar, @NonNull TextView tvOneStar, @NonNull TextView tvThreeStar,
      @NonNull TextView tvTwoStar) {
    this.rootView = rootView;
    this.containerFiveStar = containerFiveStar;
    this.containerFourStar = containerFourStar;
    this.containerOneStar = containerOneStar;
    this.containerThreeStar = containerThreeStar;
    this.containerTwoStar = containerTwoStar;
    this.ivFiveStarSelected = ivFiveStarSelected;
    this.ivFourStarSelected = ivFourStarSelected;
    this.ivOneStarSelected = ivOneStarSelected;
    this.ivThreeStarSelected = ivThreeStarSelected;
    this.ivTwoStarSelected = ivTwoStarSelected;
    this.starWrapper = starWrapper;
    this.tvFiveStar = tvFiveStar;
    this.tvFourStar = tvFourStar;
    this.tvOneStar = tvOneStar;
    this.tvThreeStar = tvThreeStar;
    this.tvTwoStar = tvTwoStar;
  }

  /**
   * Returns the inflated root typed as `LinearLayout`, so callers need no cast. It is the same
   * view as `starWrapper`.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static BizWordsLexiconFamiliarFilterLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: `parent` must be non-null when `attachToParent` is true, because
   * `parent.addView` is called on it directly.
   */
  @NonNull
  public static BizWordsLexiconFamiliarFilterLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here.
    // Attaching happens on the next lines, so `bind` always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_familiar_filter_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws `NullPointerException` naming the first required ID not found under `rootView`. A root
   * that is not a `LinearLayout` ends in `ClassCastException` at the `starWrapper` cast.
   */
  @NonNull
  public static BizWordsLexiconFamiliarFilterLayoutContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets `id` before searching, and a null result breaks out, skipping the constructor
    // and reaching the throw below. Lookup order decides which ID is reported: if both
    // `container_two_star` and `tv_one_star` are absent, `container_two_star` is named because it
    // is searched first.
    missingId: {
      id = ViewIds.container_five_star;
      // `findChildViewById` infers its return type from the variable, so a view with this ID but
      // of another class fails with `ClassCastException` rather than returning null.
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

      // The wrapper is the root itself, not a child, so it is taken by cast instead of looked up,
      // since `ViewBindings.findChildViewById` searches only the root's children. This cast runs
      // after the ten container and image lookups, so it only fails once those have all succeeded.
      LinearLayout starWrapper = (LinearLayout) rootView;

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

      // Reached only when all fifteen child lookups returned non-null, which keeps every
      // `@NonNull` field true.
      return new BizWordsLexiconFamiliarFilterLayoutContentBinding((LinearLayout) rootView,
          containerFiveStar, containerFourStar, containerOneStar, containerThreeStar,
          containerTwoStar, ivFiveStarSelected, ivFourStarSelected, ivOneStarSelected,
          ivThreeStarSelected, ivTwoStarSelected, starWrapper, tvFiveStar, tvFourStar, tvOneStar,
          tvThreeStar, tvTwoStar);
    }
    // `getResourceName` turns the numeric ID into its package:type/entry name for the message. An
    // ID unknown to these `Resources` would throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
