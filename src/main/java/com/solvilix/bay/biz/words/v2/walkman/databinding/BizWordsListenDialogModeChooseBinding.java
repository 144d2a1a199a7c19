/*
 * Gives typed, final references to the views of the listen dialog's mode-choice layout, so callers
 * reach each one without their own findViewById calls. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree from
 * WalkmanLayoutIds.biz_words_listen_dialog_mode_choose. bind looks up each required child by its
 * WalkmanViewIds constant in a fixed order, and the constructor stores what bind found. A lookup
 * that returns null stops bind at once and throws a NullPointerException naming that id. Every
 * field is final and set once, so one binding instance reflects one view tree for its whole life.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * Implements ViewBinding through getRoot. Because the constructor is private, instances come only
 * from the static inflate and bind factories, and each of those either returns a fully populated
 * binding or throws.
 */
public final class BizWordsListenDialogModeChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes this same object as dialogContent, so
   * both fields refer to one BorderLayout rather than to a parent and a child.
   */
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout blSelectedBook;

  @NonNull
  public final BorderLayout blSelectedFavorite;

  @NonNull
  public final BorderLayout blSelectedOther;

  /**
   * Not a looked-up child: bind fills it by casting the root view itself. It is therefore
   * identical to getRoot(), not a separate container nested inside the root.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final TextView tvModeSelectedAllBook;

  @NonNull
  public final TextView tvModeSelectedAllBookCount;

  @NonNull
  public final TextView tvModeSelectedFavoriteLearning;

  @NonNull
  public final TextView tvModeSelectedFavoriteLearningCount;

  @NonNull
  public final TextView tvModeSelectedFavoriteSimple;

  @NonNull
  public final TextView tvModeSelectedFavoriteSimpleCount;

  @NonNull
  public final TextView tvModeSelectedFavoriteToday;

  @NonNull
  public final TextView tvModeSelectedFavoriteTodayCount;

  @NonNull
  public final TextView tvModeSelectedFavoriteUnlearn;

  @NonNull
  public final TextView tvModeSelectedFavoriteUnlearnCount;

  @NonNull
  public final TextView tvModeSelectedLearned;

  @NonNull
  public final TextView tvModeSelectedLearnedCount;

  @NonNull
  public final TextView tvModeSelectedNew;

  @NonNull
  public final TextView tvModeSelectedNewCount;

  @NonNull
  public final TextView tvModeSelectedReview;

  @NonNull
  public final TextView tvModeSelectedReviewCount;

  @NonNull
  public final TextView tvModeSelectedSimple;

  @NonNull
  public final TextView tvModeSelectedSimpleCount;

  /**
   * Every other tvModeSelected label field has a matching tvModeSelected…Count field. This one
   * does not, and the unlearn count view in this binding is wrapperModeSelectedUnlearnCount.
   */
  @NonNull
  public final TextView tvModeSelectedUnlearn;

  @NonNull
  public final TextView tvSelectedBook;

  @NonNull
  public final TextView tvSelectedFavorite;

  @NonNull
  public final LinearLayout wrapperModeSelectedAllBook;

  @NonNull
  public final LinearLayout wrapperModeSelectedBook;

  @NonNull
  public final LinearLayout wrapperModeSelectedFavorite;

  @NonNull
  public final LinearLayout wrapperModeSelectedFavoriteLearning;

  @NonNull
  public final LinearLayout wrapperModeSelectedFavoriteSimple;

  @NonNull
  public final LinearLayout wrapperModeSelectedFavoriteToday;

  @NonNull
  public final LinearLayout wrapperModeSelectedFavoriteUnlearn;

  @NonNull
  public final LinearLayout wrapperModeSelectedLearned;

  @NonNull
  public final LinearLayout wrapperModeSelectedNew;

  @NonNull
  public final LinearLayout wrapperModeSelectedReview;

  @NonNull
  public final LinearLayout wrapperModeSelectedSimple;

  @NonNull
  public final LinearLayout wrapperModeSelectedUnlearn;

  /**
   * Typed TextView, unlike the other wrapper fields, which are all LinearLayouts. bind checks it
   * with the TextView type too, so callers can set its text but cannot treat it as a layout
   * container.
   */
  @NonNull
  public final TextView wrapperModeSelectedUnlearnCount;

  @NonNull
  public final LinearLayout wrapperNoFavorite;

  /**
   * Private and called only from bind, after every view has passed its null check. Many parameters
   * share a type, so swapping two TextView or two LinearLayout arguments still compiles but binds
   * a field to the wrong view. The argument list in bind must stay in exactly this order.
   */
  private BizWordsListenDialogModeChooseBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout blSelectedBook, @NonNull BorderLayout blSelectedFavorite,
      @NonNull BorderLayout blSelectedOther, @NonNull BorderLayout dialogContent,
      @NonNull TextView tvModeSelectedAllBook, @NonNull TextView tvModeSelectedAllBookCount,
      @NonNull TextView tvModeSelectedFavoriteLearning,
      @NonNull TextView tvModeSelectedFavoriteLearningCount,
      @NonNull TextView tvModeSelectedFavoriteSimple,
      @NonNull TextView tvModeSelectedFavoriteSimpleCount,
      @NonNull TextView tvModeSelectedFavoriteToday,
      @NonNull TextView tvModeSelectedFavoriteTodayCount,
      @NonNull TextView tvModeSelectedFavoriteUnlearn,
      @NonNull TextView tvModeSelectedFavoriteUnlearnCount,
      @NonNull TextView tvModeSelectedLearned, @NonNull TextView tvModeSelectedLearnedCount,
      @NonNull TextView tvModeSelectedNew, @NonNull TextView tvModeSelectedNewCount,
      @NonNull TextView tvModeSelectedReview, @NonNull TextView tvModeSelectedReviewCount,
      @NonNull TextView tvModeSelectedSimple, @NonNull TextView tvModeSelectedSimpleCount,
      @NonNull TextView tvModeSelectedUnlearn, @NonNull TextView tvSelectedBook,
      @NonNull TextView tvSelectedFavorite, @NonNull LinearLayout wrapperModeSelectedAllBook,
      @NonNull LinearLayout wrapperModeSelectedBook,
      @NonNull LinearLayout wrapperModeSelectedFavorite,
      @NonNull LinearLayout wrapperModeSelectedFavoriteLearning,
      @NonNull LinearLayout wrapperModeSelectedFavoriteSimple,
      @NonNull LinearLayout wrapperModeSelectedFavoriteToday,
      @NonNull LinearLayout wrapperModeSelectedFavoriteUnlearn,
      @NonNull LinearLayout wrapperModeSelectedLearned, @NonNull LinearLayout wrapperModeSelectedNew,
      @NonNull LinearLayout wrapperModeSelectedReview,
      @NonNull LinearLayout wrapperModeSelectedSimple,
      @NonNull LinearLayout wrapperModeSelectedUnlearn,
      @NonNull TextView wrapperModeSelectedUnlearnCount, @NonNull LinearLayout wrapperNoFavorite) {
    // Only stores references. The @NonNull annotations are not enforced at runtime, so the null
    // checks in bind are what guarantee every field holds a view.
    this.rootView = rootView;
    this.blSelectedBook = blSelectedBook;
    this.blSelectedFavorite = blSelectedFavorite;
    this.blSelectedOther = blSelectedOther;
    this.dialogContent = dialogContent;
    this.tvModeSelectedAllBook = tvModeSelectedAllBook;
    this.tvModeSelectedAllBookCount = tvModeSelectedAllBookCount;
    this.tvModeSelectedFavoriteLearning = tvModeSelectedFavoriteLearning;
    this.tvModeSelectedFavoriteLearningCount = tvModeSelectedFavoriteLearningCount;
    this.tvModeSelectedFavoriteSimple = tvModeSelectedFavoriteSimple;
    this.tvModeSelectedFavoriteSimpleCount = tvModeSelectedFavoriteSimpleCount;
    this.tvModeSelectedFavoriteToday = tvModeSelectedFavoriteToday;
    this.tvModeSelectedFavoriteTodayCount = tvModeSelectedFavoriteTodayCount;
    this.tvModeSelectedFavoriteUnlearn = tvModeSelectedFavoriteUnlearn;
    this.tvModeSelectedFavoriteUnlearnCount = tvModeSelectedFavoriteUnlearnCount;
    this.tvModeSelectedLearned = tvModeSelectedLearned;
    this.tvModeSelectedLearnedCount = tvModeSelectedLearnedCount;
    this.tvModeSelectedNew = tvModeSelectedNew;
    this.tvModeSelectedNewCount = tvModeSelectedNewCount;
    this.tvModeSelectedReview = tvModeSelectedReview;
    this.tvModeSelectedReviewCount = tvModeSelectedReviewCount;
    this.tvModeSelectedSimple = tvModeSelectedSimple;
    this.tvModeSelectedSimpleCount = tvModeSelectedSimpleCount;
    this.tvModeSelectedUnlearn = tvModeSelectedUnlearn;
    this.tvSelectedBook = tvSelectedBook;
    this.tvSelectedFavorite = tvSelectedFavorite;
    this.wrapperModeSelectedAllBook = wrapperModeSelectedAllBook;
    this.wrapperModeSelectedBook = wrapperModeSelectedBook;
    this.wrapperModeSelectedFavorite = wrapperModeSelectedFavorite;
    this.wrapperModeSelectedFavoriteLearning = wrapperModeSelectedFavoriteLearning;
    this.wrapperModeSelectedFavoriteSimple = wrapperModeSelectedFavoriteSimple;
    this.wrapperModeSelectedFavoriteToday = wrapperModeSelectedFavoriteToday;
    this.wrapperModeSelectedFavoriteUnlearn = wrapperModeSelectedFavoriteUnlearn;
    this.wrapperModeSelectedLearned = wrapperModeSelectedLearned;
    this.wrapperModeSelectedNew = wrapperModeSelectedNew;
    this.wrapperModeSelectedReview = wrapperModeSelectedReview;
    this.wrapperModeSelectedSimple = wrapperModeSelectedSimple;
    this.wrapperModeSelectedUnlearn = wrapperModeSelectedUnlearn;
    this.wrapperModeSelectedUnlearnCount = wrapperModeSelectedUnlearnCount;
    this.wrapperNoFavorite = wrapperNoFavorite;
  }

  /**
   * Returns the root BorderLayout that was given to bind, which is the same instance held in
   * dialogContent.
   */
  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches. With a null parent, the inflater builds no LayoutParams for
   * the root from its layout_ attributes, so the caller must place the returned root itself.
   */
  @NonNull
  public static BizWordsListenDialogModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static BizWordsListenDialogModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true. A non-null parent here only
    // supplies LayoutParams for the root. Attaching is done below with addView, so that inflate
    // hands bind the layout's own root rather than the parent, which an attaching inflate call
    // would return instead.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_listen_dialog_mode_choose, parent, false);
    if (attachToParent) {
      // addView(View) appends the root after the parent's existing children and keeps the
      // LayoutParams produced by the inflation above.
      parent.addView(root);
    }
    // Binding runs after the optional addView. If a required child is missing, bind throws while
    // the root stays in the parent.
    return bind(root);
  }

  /**
   * Checks every required child in the order written below, and the first null result ends the
   * search. When several ids are missing, only the earliest one in this order is named. The root
   * must also be a BorderLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static BizWordsListenDialogModeChooseBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so a failed lookup can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit. break missingId skips the
    // constructor call and falls through to the error code after the block, while a complete set
    // of views returns from inside it.
    missingId: {
      // findChildViewById searches the descendants of rootView but skips rootView itself, so an id
      // that belongs to the root would not be found by this kind of lookup.
      id = WalkmanViewIds.bl_selected_book;
      BorderLayout blSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.bl_selected_favorite;
      BorderLayout blSelectedFavorite = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedFavorite == null) {
        break missingId;
      }

      id = WalkmanViewIds.bl_selected_other;
      BorderLayout blSelectedOther = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedOther == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This cast runs only after the first three
      // lookups succeed, so a root of the wrong type surfaces as ClassCastException only when
      // those three children exist. Otherwise the missing-id NullPointerException comes first.
      BorderLayout dialogContent = (BorderLayout) rootView;

      // findChildViewById is generic and takes its target type from the receiving variable. If a
      // view of another class carries this id, the failure is a ClassCastException at this
      // assignment, not the missing-id error below.
      id = WalkmanViewIds.tv_mode_selected_all_book;
      TextView tvModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedAllBook == null) {
        break missingId;
      }

      // Each count view is a separate TextView from its label, so the layout needs two distinct
      // ids for every label and count pair checked here.
      id = WalkmanViewIds.tv_mode_selected_all_book_count;
      TextView tvModeSelectedAllBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedAllBookCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_learning;
      TextView tvModeSelectedFavoriteLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteLearning == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_learning_count;
      TextView tvModeSelectedFavoriteLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteLearningCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_simple;
      TextView tvModeSelectedFavoriteSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_simple_count;
      TextView tvModeSelectedFavoriteSimpleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteSimpleCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_today;
      TextView tvModeSelectedFavoriteToday = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteToday == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_today_count;
      TextView tvModeSelectedFavoriteTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteTodayCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_unlearn;
      TextView tvModeSelectedFavoriteUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteUnlearn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_favorite_unlearn_count;
      TextView tvModeSelectedFavoriteUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedFavoriteUnlearnCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_learned;
      TextView tvModeSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedLearned == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_learned_count;
      TextView tvModeSelectedLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedLearnedCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_new;
      TextView tvModeSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_new_count;
      TextView tvModeSelectedNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedNewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_review;
      TextView tvModeSelectedReview = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_review_count;
      TextView tvModeSelectedReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedReviewCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_simple;
      TextView tvModeSelectedSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_simple_count;
      TextView tvModeSelectedSimpleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedSimpleCount == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_mode_selected_unlearn;
      TextView tvModeSelectedUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedUnlearn == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_book;
      TextView tvSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_favorite;
      TextView tvSelectedFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFavorite == null) {
        break missingId;
      }

      // The wrapper lookups expect LinearLayout views. Changing a wrapper's view type in the
      // layout means changing both its field and this local, or the assignment throws
      // ClassCastException.
      id = WalkmanViewIds.wrapper_mode_selected_all_book;
      LinearLayout wrapperModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedAllBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_book;
      LinearLayout wrapperModeSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_favorite;
      LinearLayout wrapperModeSelectedFavorite = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedFavorite == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_favorite_learning;
      LinearLayout wrapperModeSelectedFavoriteLearning = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedFavoriteLearning == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_favorite_simple;
      LinearLayout wrapperModeSelectedFavoriteSimple = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedFavoriteSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_favorite_today;
      LinearLayout wrapperModeSelectedFavoriteToday = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedFavoriteToday == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_favorite_unlearn;
      LinearLayout wrapperModeSelectedFavoriteUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedFavoriteUnlearn == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_learned;
      LinearLayout wrapperModeSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedLearned == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_new;
      LinearLayout wrapperModeSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_review;
      LinearLayout wrapperModeSelectedReview = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_simple;
      LinearLayout wrapperModeSelectedSimple = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.wrapper_mode_selected_unlearn;
      LinearLayout wrapperModeSelectedUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedUnlearn == null) {
        break missingId;
      }

      // Looked up as a TextView to match its field, even though it sits among the LinearLayout
      // wrapper lookups. If the layout gives this id a LinearLayout, the assignment fails with
      // ClassCastException.
      id = WalkmanViewIds.wrapper_mode_selected_unlearn_count;
      TextView wrapperModeSelectedUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedUnlearnCount == null) {
        break missingId;
      }

      // This is the last check. Passing it means all required ids were found, and only the
      // constructor call remains.
      id = WalkmanViewIds.wrapper_no_favorite;
      LinearLayout wrapperNoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNoFavorite == null) {
        break missingId;
      }

      // Casts rootView again for the root argument and passes the earlier cast as dialogContent,
      // so both fields hold the same object. The argument order mirrors the constructor's
      // parameter list one for one.
      return new BizWordsListenDialogModeChooseBinding((BorderLayout) rootView, blSelectedBook,
          blSelectedFavorite, blSelectedOther, dialogContent, tvModeSelectedAllBook,
          tvModeSelectedAllBookCount, tvModeSelectedFavoriteLearning,
          tvModeSelectedFavoriteLearningCount, tvModeSelectedFavoriteSimple,
          tvModeSelectedFavoriteSimpleCount, tvModeSelectedFavoriteToday,
          tvModeSelectedFavoriteTodayCount, tvModeSelectedFavoriteUnlearn,
          tvModeSelectedFavoriteUnlearnCount, tvModeSelectedLearned, tvModeSelectedLearnedCount,
          tvModeSelectedNew, tvModeSelectedNewCount, tvModeSelectedReview, tvModeSelectedReviewCount,
          tvModeSelectedSimple, tvModeSelectedSimpleCount, tvModeSelectedUnlearn, tvSelectedBook,
          tvSelectedFavorite, wrapperModeSelectedAllBook, wrapperModeSelectedBook,
          wrapperModeSelectedFavorite, wrapperModeSelectedFavoriteLearning,
          wrapperModeSelectedFavoriteSimple, wrapperModeSelectedFavoriteToday,
          wrapperModeSelectedFavoriteUnlearn, wrapperModeSelectedLearned, wrapperModeSelectedNew,
          wrapperModeSelectedReview, wrapperModeSelectedSimple, wrapperModeSelectedUnlearn,
          wrapperModeSelectedUnlearnCount, wrapperNoFavorite);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns the full package:type/entry form, so the message names the view's id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind get no
    // compile-time prompt to handle a layout that lacks a required view. The message is the fixed
    // prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
