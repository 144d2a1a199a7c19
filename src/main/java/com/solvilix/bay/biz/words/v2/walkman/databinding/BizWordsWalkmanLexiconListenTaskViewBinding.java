/*
 * Inflates and binds the listen-task panel, a LinearLayout holding six category rows, each a
 * LinearLayout with a count text and a title text. inflate produces the tree and passes it to
 * bind, and bind can also be called on a tree the caller already has. bind finds all eighteen
 * children by id, containers first and then the text views in count-title pairs, and builds the
 * binding only when every lookup succeeds. The first absent id stops the sequence and raises a
 * NullPointerException carrying that id's resource name, so no field of a returned binding is
 * null.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanLexiconListenTaskViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six row containers, one per category: all, learning, new, review, simple and unlearned. Each
   * has a matching count and title TextView below.
   */
  @NonNull
  public final LinearLayout containerAll;

  @NonNull
  public final LinearLayout containerLearning;

  @NonNull
  public final LinearLayout containerNew;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final LinearLayout containerSimple;

  @NonNull
  public final LinearLayout containerUnlearned;

  /**
   * Twelve TextViews follow, a Count and a Title for each category, named to match the container
   * fields above.
   */
  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvLearningCount;

  @NonNull
  public final TextView tvLearningTitle;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvSimpleCount;

  @NonNull
  public final TextView tvSimpleTitle;

  @NonNull
  public final TextView tvUnlearnedCount;

  @NonNull
  public final TextView tvUnlearnedTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null views. The parameter
   * order must match the call in bind: most parameters share a type, so a swap would still compile
   * and silently wire the wrong views.
   */
  private BizWordsWalkmanLexiconListenTaskViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAll, @NonNull LinearLayout containerLearning,
      @NonNull LinearLayout containerNew, @NonNull LinearLayout containerReview,
      @NonNull LinearLayout containerSimple, @NonNull LinearLayout containerUnlearned,
      @NonNull TextView tvAllCount, @NonNull TextView tvAllTitle,
      @NonNull TextView tvLearningCount, @NonNull TextView tvLearningTitle,
      @NonNull TextView tvNewCount, @NonNull TextView tvNewTitle, @NonNull TextView tvReviewCount,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvSimpleCount,
      @NonNull TextView tvSimpleTitle, @NonNull TextView tvUnlearnedCount,
      @NonNull TextView tvUnlearnedTitle) {
    this.rootView = rootView;
    this.containerAll = containerAll;
    this.containerLearning = containerLearning;
    this.containerNew = containerNew;
    this.containerReview = containerReview;
    this.containerSimple = containerSimple;
    this.containerUnlearned = containerUnlearned;
    this.tvAllCount = tvAllCount;
    this.tvAllTitle = tvAllTitle;
    this.tvLearningCount = tvLearningCount;
    this.tvLearningTitle = tvLearningTitle;
    this.tvNewCount = tvNewCount;
    this.tvNewTitle = tvNewTitle;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewTitle = tvReviewTitle;
    this.tvSimpleCount = tvSimpleCount;
    this.tvSimpleTitle = tvSimpleTitle;
    this.tvUnlearnedCount = tvUnlearnedCount;
    this.tvUnlearnedTitle = tvUnlearnedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not one of the six containers.
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanLexiconListenTaskViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanLexiconListenTaskViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. With true, the inflater would
    // return parent, and bind would search that instead.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_lexicon_listen_task_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanLexiconListenTaskViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id tracks the lookup in progress; after a break it names the missing view.
    missingId: {
      // All six containers are checked before any text view. A layout missing both
      // container_review and tv_all_count therefore reports container_review.
      id = WalkmanViewIds.container_all;
      LinearLayout containerAll = ViewBindings.findChildViewById(rootView, id);
      if (containerAll == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_learning;
      LinearLayout containerLearning = ViewBindings.findChildViewById(rootView, id);
      if (containerLearning == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_new;
      LinearLayout containerNew = ViewBindings.findChildViewById(rootView, id);
      if (containerNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_review;
      LinearLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_simple;
      LinearLayout containerSimple = ViewBindings.findChildViewById(rootView, id);
      if (containerSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_unlearned;
      LinearLayout containerUnlearned = ViewBindings.findChildViewById(rootView, id);
      if (containerUnlearned == null) {
        break missingId;
      }

      // Text views are checked in pairs, count before title, in the order all, learning, new,
      // review, simple, unlearned.
      id = WalkmanViewIds.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_all_title;
      TextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_learning_count;
      TextView tvLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_learning_title;
      TextView tvLearningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_simple_count;
      TextView tvSimpleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_simple_title;
      TextView tvSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTitle == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_unlearned_count;
      TextView tvUnlearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_unlearned_title;
      TextView tvUnlearnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedTitle == null) {
        break missingId;
      }

      // The root is cast only here, once all eighteen children exist. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new BizWordsWalkmanLexiconListenTaskViewBinding((LinearLayout) rootView, containerAll,
          containerLearning, containerNew, containerReview, containerSimple, containerUnlearned,
          tvAllCount, tvAllTitle, tvLearningCount, tvLearningTitle, tvNewCount, tvNewTitle,
          tvReviewCount, tvReviewTitle, tvSimpleCount, tvSimpleTitle, tvUnlearnedCount,
          tvUnlearnedTitle);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
