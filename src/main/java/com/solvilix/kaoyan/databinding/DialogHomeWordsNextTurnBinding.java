/*
 * Gives typed access to the views of the dialog_home_words_next_turn layout: a LinearLayout root
 * and sixteen required children found by id. Both inflate overloads end in bind, and bind can also
 * be given a root that is already inflated. bind looks up each child once and keeps it in a final
 * field, so later access needs no search. If any id is absent it throws rather than return a
 * partial binding.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

/**
 * Instances come only from the static factories, as the constructor is private, so every instance
 * has passed bind's checks.
 */
public final class DialogHomeWordsNextTurnBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so the layout's top-level element must be one;
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView helpArrow;

  @NonNull
  public final TextView helpContent;

  @NonNull
  public final TextView newDescription;

  @NonNull
  public final TextView newTitle;

  @NonNull
  public final ConstraintLayout nextTurnLayout;

  @NonNull
  public final TextView noReviewDescription;

  @NonNull
  public final TextView noReviewTitle;

  @NonNull
  public final TextView remainCount;

  @NonNull
  public final TextView reviewDescription;

  @NonNull
  public final ConstraintLayout reviewDisabledLayout;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final ConstraintLayout reviewNormalLayout;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup came back non-null, so no field of a built
   * instance is null.
   */
  private DialogHomeWordsNextTurnBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView help, @NonNull ImageView helpArrow, @NonNull TextView helpContent,
      @NonNull TextView newDescription, @NonNull TextView newTitle,
      @NonNull ConstraintLayout nextTurnLayout, @NonNull TextView noReviewDescription,
      @NonNull TextView noReviewTitle, @NonNull TextView remainCount,
      @NonNull TextView reviewDescription, @NonNull ConstraintLayout reviewDisabledLayout,
      @NonNull LinearLayout reviewLayout, @NonNull ConstraintLayout reviewNormalLayout,
      @NonNull TextView reviewTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.help = help;
    this.helpArrow = helpArrow;
    this.helpContent = helpContent;
    this.newDescription = newDescription;
    this.newTitle = newTitle;
    this.nextTurnLayout = nextTurnLayout;
    this.noReviewDescription = noReviewDescription;
    this.noReviewTitle = noReviewTitle;
    this.remainCount = remainCount;
    this.reviewDescription = reviewDescription;
    this.reviewDisabledLayout = reviewDisabledLayout;
    this.reviewLayout = reviewLayout;
    this.reviewNormalLayout = reviewNormalLayout;
    this.reviewTitle = reviewTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
   * the caller must attach the root itself.
   */
  @NonNull
  public static DialogHomeWordsNextTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeWordsNextTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // needs for its cast; a given parent still turns the root's layout_ attributes into
    // LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_home_words_next_turn, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the sixteen lookups under rootView in a fixed order and either returns a full binding or
   * throws; nothing is cached, so each call searches again.
   */
  @NonNull
  public static DialogHomeWordsNextTurnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, which is what lets the code after the block name the
      // failing view; if it were set after the lookup, the error would name the previous id.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_arrow;
      ImageView helpArrow = ViewBindings.findChildViewById(rootView, id);
      if (helpArrow == null) {
        break missingId;
      }

      id = R.id.help_content;
      TextView helpContent = ViewBindings.findChildViewById(rootView, id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.new_description;
      TextView newDescription = ViewBindings.findChildViewById(rootView, id);
      if (newDescription == null) {
        break missingId;
      }

      id = R.id.new_title;
      TextView newTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTitle == null) {
        break missingId;
      }

      id = R.id.next_turn_layout;
      ConstraintLayout nextTurnLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextTurnLayout == null) {
        break missingId;
      }

      id = R.id.no_review_description;
      TextView noReviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (noReviewDescription == null) {
        break missingId;
      }

      id = R.id.no_review_title;
      TextView noReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noReviewTitle == null) {
        break missingId;
      }

      id = R.id.remain_count;
      TextView remainCount = ViewBindings.findChildViewById(rootView, id);
      if (remainCount == null) {
        break missingId;
      }

      id = R.id.review_description;
      TextView reviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewDescription == null) {
        break missingId;
      }

      id = R.id.review_disabled_layout;
      ConstraintLayout reviewDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewDisabledLayout == null) {
        break missingId;
      }

      id = R.id.review_layout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.review_normal_layout;
      ConstraintLayout reviewNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewNormalLayout == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogHomeWordsNextTurnBinding((LinearLayout) rootView, close, help, helpArrow,
          helpContent, newDescription, newTitle, nextTurnLayout, noReviewDescription, noReviewTitle,
          remainCount, reviewDescription, reviewDisabledLayout, reviewLayout, reviewNormalLayout,
          reviewTitle, title);
    }
    // Example: if close and help are found but help_arrow is not, id holds R.id.help_arrow here
    // and the message ends with a name of the form package:id/help_arrow; the ids after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
