/*
 * Gives typed access to the views of the biz_words_activity_learning_profile_book_recommend
 * layout: a toolbar, top and bottom containers, goal text views with shadow counterparts, a
 * divider, tag and book list views, and a retry view. Callers obtain an instance through inflate,
 * which inflates and then delegates to bind, or through bind on an existing root. bind looks up
 * thirteen children in a fixed order and throws a NullPointerException that names the first absent
 * id. Only a full set reaches the private constructor, which stores each view in a final field.
 * The root must be a LinearLayout for the final cast to succeed.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.view.LPTagsView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.RecommendBooksView;
import com.solvilix.biz.wg.base.cview.retry.WgRetryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityLorvaLiaMelroRiaBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; every other field is a descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookTitleContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Declared as plain View, so any view type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A RecyclerView field; the separate rvOftenBooks field is typed as RecommendBooksView, and each
   * must match its own declared type.
   */
  @NonNull
  public final RecyclerView oftenTagsContainer;

  @NonNull
  public final RecommendBooksView rvOftenBooks;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvGoal1;

  @NonNull
  public final TextView tvGoal1Shadow;

  @NonNull
  public final TextView tvGoal2;

  @NonNull
  public final TextView tvGoal2Shadow;

  /**
   * Resolved and required like any other child; bind fails if the view_retry id is absent.
   */
  @NonNull
  public final WgRetryView viewRetry;

  @NonNull
  public final LPTagsView viewTags;

  private BizWordsActivityLorvaLiaMelroRiaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookTitleContainer, @NonNull LinearLayout bottomContainer,
      @NonNull View divider, @NonNull RecyclerView oftenTagsContainer,
      @NonNull RecommendBooksView rvOftenBooks, @NonNull Toolbar toolbarWhite,
      @NonNull RelativeLayout topContainer, @NonNull TextView tvGoal1,
      @NonNull TextView tvGoal1Shadow, @NonNull TextView tvGoal2,
      @NonNull TextView tvGoal2Shadow, @NonNull WgRetryView viewRetry,
      @NonNull LPTagsView viewTags) {
    this.rootView = rootView;
    this.bookTitleContainer = bookTitleContainer;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.oftenTagsContainer = oftenTagsContainer;
    this.rvOftenBooks = rvOftenBooks;
    this.toolbarWhite = toolbarWhite;
    this.topContainer = topContainer;
    this.tvGoal1 = tvGoal1;
    this.tvGoal1Shadow = tvGoal1Shadow;
    this.tvGoal2 = tvGoal2;
    this.tvGoal2Shadow = tvGoal2Shadow;
    this.viewRetry = viewRetry;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned detached and without parent-derived layout params.
   */
  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToRoot false yields layout params for that
    // parent without attaching the view yet.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_profile_book_recommend, parent, false);
    // Attachment happens here only when requested; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Each null lookup breaks out of this block, so the constructor runs only when every view was
    // found. Otherwise control falls to the error lines after the block.
    missingId: {
      id = WordsViewIds.book_title_container;
      // findChildViewById looks among the root's descendants and returns null if none has the id.
      LinearLayout bookTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleContainer == null) {
        break missingId;
      }

      id = WordsViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The generic lookup is assigned straight to a View here, so no narrowing cast applies to
      // the divider.
      id = WordsViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = WordsViewIds.often_tags_container;
      RecyclerView oftenTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (oftenTagsContainer == null) {
        break missingId;
      }

      id = WordsViewIds.rv_often_books;
      RecommendBooksView rvOftenBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvOftenBooks == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The goal views and their shadow counterparts are looked up as four separate ids, and each
      // must be present on its own.
      id = WordsViewIds.tv_goal1;
      TextView tvGoal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal1 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal1_shadow;
      TextView tvGoal1Shadow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal1Shadow == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal2;
      TextView tvGoal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal2 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal2_shadow;
      TextView tvGoal2Shadow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal2Shadow == null) {
        break missingId;
      }

      // Worked case: if the first eleven lookups succeed and view_retry is absent, id equals
      // view_retry at the break and the message names it.
      id = WordsViewIds.view_retry;
      WgRetryView viewRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewRetry == null) {
        break missingId;
      }

      id = WordsViewIds.view_tags;
      LPTagsView viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the root is cast to LinearLayout for the
      // private field.
      return new BizWordsActivityLorvaLiaMelroRiaBinding((LinearLayout) rootView,
          bookTitleContainer, bottomContainer, divider, oftenTagsContainer, rvOftenBooks,
          toolbarWhite, topContainer, tvGoal1, tvGoal1Shadow, tvGoal2, tvGoal2Shadow, viewRetry,
          viewTags);
    }
    // id holds the id of the failed lookup; getResourceName turns it into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
