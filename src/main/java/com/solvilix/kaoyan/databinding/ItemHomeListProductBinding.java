/*
 * Wraps a list-item layout whose root is a LinearLayout and holds direct references to eighteen
 * views inside it, so callers need no further id lookups. Callers either call inflate, which
 * inflates R.layout.item_home_list_product and passes the new root to bind, or call bind on a root
 * they already hold, such as a recycled item view. bind checks every id in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names it. A returned
 * instance therefore always has every field set, and its final fields tie it to that one root
 * view.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.home.main.WordReviewProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeListProductBinding implements ViewBinding {
  /**
   * Root the binding was built from; it stays private and is exposed only through getRoot, which
   * narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final FrameLayout closeExpandLayout;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final LinearLayout cornerLayout;

  @NonNull
  public final TextView cornerTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final GridLayout expandLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final FrameLayout openExpandLayout;

  /**
   * Declared as the app's own view class, so bind's cast requires the layout to use that class, or
   * a subclass, under this id.
   */
  @NonNull
  public final WordReviewProgressView reviewProgressContainer;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, but they are still views with ids, so
   * removing one from the layout makes bind throw like any other missing view.
   */
  @NonNull
  public final Barrier secondLineBottomBarrier;

  @NonNull
  public final Barrier secondLineTopBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvWordsProgressCount;

  @NonNull
  public final TextView tvWordsProgressPercent;

  @NonNull
  public final ProgressBar wordsProgressBar;

  @NonNull
  public final LinearLayout wordsProgressContainer;

  /**
   * Private, so instances come only from bind, which has already proved every argument non-null;
   * the arguments arrive in the same order that bind finds them.
   */
  private ItemHomeListProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
      @NonNull FrameLayout closeExpandLayout, @NonNull ImageView cornerIcon,
      @NonNull LinearLayout cornerLayout, @NonNull TextView cornerTitle,
      @NonNull TextView description, @NonNull GridLayout expandLayout, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemLayout, @NonNull FrameLayout openExpandLayout,
      @NonNull WordReviewProgressView reviewProgressContainer,
      @NonNull Barrier secondLineBottomBarrier, @NonNull Barrier secondLineTopBarrier,
      @NonNull TextView title, @NonNull TextView tvWordsProgressCount,
      @NonNull TextView tvWordsProgressPercent, @NonNull ProgressBar wordsProgressBar,
      @NonNull LinearLayout wordsProgressContainer) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.closeExpandLayout = closeExpandLayout;
    this.cornerIcon = cornerIcon;
    this.cornerLayout = cornerLayout;
    this.cornerTitle = cornerTitle;
    this.description = description;
    this.expandLayout = expandLayout;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.openExpandLayout = openExpandLayout;
    this.reviewProgressContainer = reviewProgressContainer;
    this.secondLineBottomBarrier = secondLineBottomBarrier;
    this.secondLineTopBarrier = secondLineTopBarrier;
    this.title = title;
    this.tvWordsProgressCount = tvWordsProgressCount;
    this.tvWordsProgressPercent = tvWordsProgressPercent;
    this.wordsProgressBar = wordsProgressBar;
    this.wordsProgressContainer = wordsProgressContainer;
  }

  /**
   * Returns the exact view passed to bind; after inflate this is the freshly inflated root,
   * whether or not it was attached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams and the view
   * stays detached, so the caller must add it to a container.
   */
  @NonNull
  public static ItemHomeListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ItemHomeListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type without
    // attaching, and the return value stays the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_home_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; the root must be a LinearLayout, and that cast
   * runs only after all eighteen lookups succeed.
   */
  @NonNull
  public static ItemHomeListProductBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // A successful pass returns from inside the labeled block, so the code after the block runs
    // only after a break.
    missingId: {
      // Ids are checked in alphabetical order of their names, which decides the report: if both
      // corner_icon and title are absent, the corner_icon check breaks first and the message names
      // corner_icon.
      id = R.id.arrow_right;
      // The lookup searches beneath the root; if a view with this id exists but has another type,
      // the cast throws ClassCastException, which nothing here catches.
      ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.close_expand_layout;
      FrameLayout closeExpandLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeExpandLayout == null) {
        break missingId;
      }

      id = R.id.corner_icon;
      ImageView cornerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.corner_layout;
      LinearLayout cornerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      id = R.id.corner_title;
      TextView cornerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cornerTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      GridLayout expandLayout = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.open_expand_layout;
      FrameLayout openExpandLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (openExpandLayout == null) {
        break missingId;
      }

      id = R.id.review_progress_container;
      WordReviewProgressView reviewProgressContainer =
          (WordReviewProgressView) ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressContainer == null) {
        break missingId;
      }

      id = R.id.second_line_bottom_barrier;
      Barrier secondLineBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondLineBottomBarrier == null) {
        break missingId;
      }

      id = R.id.second_line_top_barrier;
      Barrier secondLineTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondLineTopBarrier == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_words_progress_count;
      TextView tvWordsProgressCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsProgressCount == null) {
        break missingId;
      }

      id = R.id.tv_words_progress_percent;
      TextView tvWordsProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsProgressPercent == null) {
        break missingId;
      }

      id = R.id.words_progress_bar;
      ProgressBar wordsProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (wordsProgressBar == null) {
        break missingId;
      }

      id = R.id.words_progress_container;
      LinearLayout wordsProgressContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wordsProgressContainer == null) {
        break missingId;
      }

      // Every local is non-null at this point; the root cast is the only check left that can fail.
      return new ItemHomeListProductBinding((LinearLayout) rootView, arrowRight, closeExpandLayout,
          cornerIcon, cornerLayout, cornerTitle, description, expandLayout, icon, itemLayout,
          openExpandLayout, reviewProgressContainer, secondLineBottomBarrier, secondLineTopBarrier,
          title, tvWordsProgressCount, tvWordsProgressPercent, wordsProgressBar,
          wordsProgressContainer);
    }
    // Converts the integer id into its full resource name of the form package:id/entry, so a
    // missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so no caller ever receives
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
