/*
 * Binds the biz_words_layout_card_profile_land layout: a text indicator, a progress bar, two
 * RecyclerViews, two titles and a target-year container. inflate builds and optionally attaches
 * the tree, then bind looks up seven required descendants in order and throws naming the first
 * missing one. containerCard is not searched for. bind takes it from the root itself, so that
 * field and getRoot() return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.LayoutIds;
import com.solvilix.bay.biz.words.ResourceIds;

public final class BizWordsLayoutCardProfileLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardWelcomeIndicator;

  /**
   * Always the same object as rootView, set without an id lookup, so changing its children or
   * layout params changes the root.
   */
  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final LinearLayout containerTargetYear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView targetYearRv;

  @NonNull
  public final TextView targetYearTitle;

  @NonNull
  public final TextView title;

  private BizWordsLayoutCardProfileLandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardWelcomeIndicator, @NonNull LinearLayout containerCard,
      @NonNull LinearLayout containerTargetYear, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rv, @NonNull RecyclerView targetYearRv,
      @NonNull TextView targetYearTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardWelcomeIndicator = cardWelcomeIndicator;
    this.containerCard = containerCard;
    this.containerTargetYear = containerTargetYear;
    this.progressBar = progressBar;
    this.rv = rv;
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
  public static BizWordsLayoutCardProfileLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutCardProfileLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.biz_words_layout_card_profile_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutCardProfileLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.card_welcome_indicator;
      TextView cardWelcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardWelcomeIndicator == null) {
        break missingId;
      }

      // The root view itself is the card container
      LinearLayout containerCard = (LinearLayout) rootView;

      // Once card_welcome_indicator is found, the root cast just above runs before this lookup, so
      // a non-LinearLayout root fails with ClassCastException even if later ids are missing.
      id = ResourceIds.container_target_year;
      LinearLayout containerTargetYear = ViewBindings.findChildViewById(rootView, id);
      if (containerTargetYear == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rv and targetYearRv are separate RecyclerViews found by different ids; bind sets no
      // adapter or layout manager on either.
      id = ResourceIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = ResourceIds.target_year_rv;
      RecyclerView targetYearRv = ViewBindings.findChildViewById(rootView, id);
      if (targetYearRv == null) {
        break missingId;
      }

      id = ResourceIds.target_year_title;
      TextView targetYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetYearTitle == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside containerCard, so the two constructor
      // arguments are one object.
      return new BizWordsLayoutCardProfileLandBinding((LinearLayout) rootView,
          cardWelcomeIndicator, containerCard, containerTargetYear, progressBar, rv, targetYearRv,
          targetYearTitle, title);
    }
    // id holds the last id tried, so the message names the first missing view in lookup order,
    // e.g. progress_bar when both it and title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
