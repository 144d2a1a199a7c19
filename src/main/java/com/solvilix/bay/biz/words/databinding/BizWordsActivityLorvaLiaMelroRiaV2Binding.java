/*
 * Gives typed, final access to the views of one inflated LinearLayout-rooted layout, so callers
 * need no id lookups of their own. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id in a fixed order, throws a NullPointerException
 * naming the first id it cannot find, and otherwise builds the binding through the private
 * constructor. The root is stored twice, as the private field returned by getRoot and as the
 * public llWrapper, and both refer to the same object.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.view.LPTagsView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.RecommendBooksView;
import com.solvilix.biz.wg.base.cview.retry.WgRetryView;

/**
 * The constructor is private, so instances come only from bind, and every field is final, so one
 * binding always describes one view tree.
 */
public final class BizWordsActivityLorvaLiaMelroRiaV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookTitleContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View divider;

  /**
   * Holds the root view itself. bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final RecyclerView oftenTagsContainer;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final RecommendBooksView rvOftenBooks;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvGoal1;

  @NonNull
  public final TextView tvGoal1Suffix;

  @NonNull
  public final TextView tvGoal2;

  @NonNull
  public final TextView tvGoal2Suffix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WgRetryView viewRetry;

  @NonNull
  public final LPTagsView viewTags;

  private BizWordsActivityLorvaLiaMelroRiaV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookTitleContainer, @NonNull LinearLayout bottomContainer,
      @NonNull View divider, @NonNull LinearLayout llWrapper,
      @NonNull RecyclerView oftenTagsContainer, @NonNull FrameLayout pastExamWrapper,
      @NonNull RecommendBooksView rvOftenBooks, @NonNull Toolbar toolbarWhite,
      @NonNull RelativeLayout topContainer, @NonNull TextView tvGoal1,
      @NonNull TextView tvGoal1Suffix, @NonNull TextView tvGoal2, @NonNull TextView tvGoal2Suffix,
      @NonNull TextView tvTitle, @NonNull WgRetryView viewRetry, @NonNull LPTagsView viewTags) {
    this.rootView = rootView;
    this.bookTitleContainer = bookTitleContainer;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.llWrapper = llWrapper;
    this.oftenTagsContainer = oftenTagsContainer;
    this.pastExamWrapper = pastExamWrapper;
    this.rvOftenBooks = rvOftenBooks;
    this.toolbarWhite = toolbarWhite;
    this.topContainer = topContainer;
    this.tvGoal1 = tvGoal1;
    this.tvGoal1Suffix = tvGoal1Suffix;
    this.tvGoal2 = tvGoal2;
    this.tvGoal2Suffix = tvGoal2Suffix;
    this.tvTitle = tvTitle;
    this.viewRetry = viewRetry;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The inflater still uses parent to
    // build the root's layout params but returns the root view instead of parent, and bind needs
    // that root.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_profile_book_recommend_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaMelroRiaV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before the search and breaks out of this labeled block on a null
    // result. The code after the block therefore runs only on a miss, with id still holding the id
    // that failed. Example: if book_title_container is found but bottom_container is not, the
    // break happens while id equals bottom_container, so the message names that id and later ids
    // are never searched.
    missingId: {
      id = WordsViewIds.book_title_container;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id. The generic result is cast to the declared type, so a view with the right id but a
      // different class throws ClassCastException instead of breaking out.
      LinearLayout bookTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleContainer == null) {
        break missingId;
      }

      id = WordsViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = WordsViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup is done here. The cast throws ClassCastException if the layout's root is not a
      // LinearLayout, and only after the three lookups above have succeeded.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordsViewIds.often_tags_container;
      RecyclerView oftenTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (oftenTagsContainer == null) {
        break missingId;
      }

      id = WordsViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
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

      id = WordsViewIds.tv_goal1;
      TextView tvGoal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal1 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal1_suffix;
      TextView tvGoal1Suffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal1Suffix == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal2;
      TextView tvGoal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal2 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_goal2_suffix;
      TextView tvGoal2Suffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal2Suffix == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded, so all sixteen public view fields hold non-null
      // views, as their annotations promise.
      return new BizWordsActivityLorvaLiaMelroRiaV2Binding((LinearLayout) rootView,
          bookTitleContainer, bottomContainer, divider, llWrapper, oftenTagsContainer,
          pastExamWrapper, rvOftenBooks, toolbarWhite, topContainer, tvGoal1, tvGoal1Suffix,
          tvGoal2, tvGoal2Suffix, tvTitle, viewRetry, viewTags);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup always ends in this exception, so a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
