/*
 * Binds the views of the layout WalkmanLayoutIds.biz_words_walkman_dialog_mode_choose to typed
 * final fields, so callers can reach them without repeated lookups. A caller either inflates the
 * layout through one of the two inflate overloads, both of which end in bind, or passes an already
 * inflated root straight to bind. bind looks up every required child by its WalkmanViewIds
 * constant and stops at the first one it cannot find, throwing a NullPointerException that names
 * that ID. Only when all lookups succeed does it call the private constructor. The resulting
 * object holds references only and adds no behaviour beyond returning the root from getRoot.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

/**
 * Implements ViewBinding, so getRoot is the one method the interface requires. The constructor is
 * private, so instances come only from the new call inside bind, which both inflate overloads
 * reach.
 */
public final class BizWordsWalkmanDialogModeChooseBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed through getRoot, whose return type is
   * narrowed to FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public child fields are final and set once in the constructor. They stay non-null for the
   * object's whole life because bind never constructs with a lookup result of null.
   */
  @NonNull
  public final LinearLayout blSelectedBook;

  @NonNull
  public final LinearLayout blSelectedFavorite;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * Each iv suffix, from AllBook to Unlearn, also has a tv TextView and a wrapper LinearLayout
   * with the same suffix. bind fills each of them from the matching snake_case ID in
   * WalkmanViewIds.
   */
  @NonNull
  public final ImageView ivModeSelectedAllBook;

  @NonNull
  public final ImageView ivModeSelectedFavoriteLearning;

  @NonNull
  public final ImageView ivModeSelectedFavoriteSimple;

  @NonNull
  public final ImageView ivModeSelectedFavoriteToday;

  @NonNull
  public final ImageView ivModeSelectedFavoriteUnlearn;

  @NonNull
  public final ImageView ivModeSelectedLearned;

  @NonNull
  public final ImageView ivModeSelectedNew;

  @NonNull
  public final ImageView ivModeSelectedReview;

  @NonNull
  public final ImageView ivModeSelectedSimple;

  @NonNull
  public final ImageView ivModeSelectedUnlearn;

  @NonNull
  public final TextView tvModeSelectedAllBook;

  /**
   * Label and Count fields with the same suffix, such as AllBook and AllBookCount, are separate
   * TextViews found under separate IDs, so setting text on one leaves the other unchanged.
   */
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
   * No tv field ending in Count goes with this label. The only Unlearn Count view is the TextView
   * field wrapperModeSelectedUnlearnCount further down.
   */
  @NonNull
  public final TextView tvModeSelectedUnlearn;

  @NonNull
  public final TextView tvSelectedBook;

  @NonNull
  public final TextView tvSelectedFavorite;

  /**
   * vBook, vFavorite and vSplit are typed as plain View, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View vBook;

  @NonNull
  public final View vFavorite;

  @NonNull
  public final View vSplit;

  @NonNull
  public final LinearLayout wrapperModeSelectedAllBook;

  /**
   * wrapperModeSelectedBook and wrapperModeSelectedFavorite have no iv or tv partner with the same
   * suffix. Unlike the other wrapper LinearLayouts, they are not part of one of the iv/tv/wrapper
   * triples.
   */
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
   * Despite the wrapper prefix, this field is a TextView and not a LinearLayout. Code that treats
   * it as a container will not compile.
   */
  @NonNull
  public final TextView wrapperModeSelectedUnlearnCount;

  @NonNull
  public final LinearLayout wrapperNoFavorite;

  /**
   * Only stores references and performs no null checks of its own; it relies on bind having found
   * every argument. Adding a view therefore means adding a field, a parameter here, a lookup in
   * bind and the matching argument in bind's constructor call.
   */
  private BizWordsWalkmanDialogModeChooseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blSelectedBook, @NonNull LinearLayout blSelectedFavorite,
      @NonNull LinearLayout dialogContent, @NonNull ImageView ivModeSelectedAllBook,
      @NonNull ImageView ivModeSelectedFavoriteLearning,
      @NonNull ImageView ivModeSelectedFavoriteSimple,
      @NonNull ImageView ivModeSelectedFavoriteToday,
      @NonNull ImageView ivModeSelectedFavoriteUnlearn, @NonNull ImageView ivModeSelectedLearned,
      @NonNull ImageView ivModeSelectedNew, @NonNull ImageView ivModeSelectedReview,
      @NonNull ImageView ivModeSelectedSimple, @NonNull ImageView ivModeSelectedUnlearn,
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
      @NonNull TextView tvSelectedFavorite, @NonNull View vBook, @NonNull View vFavorite,
      @NonNull View vSplit, @NonNull LinearLayout wrapperModeSelectedAllBook,
      @NonNull LinearLayout wrapperModeSelectedBook,
      @NonNull LinearLayout wrapperModeSelectedFavorite,
      @NonNull LinearLayout wrapperModeSelectedFavoriteLearning,
      @NonNull LinearLayout wrapperModeSelectedFavoriteSimple,
      @NonNull LinearLayout wrapperModeSelectedFavoriteToday,
      @NonNull LinearLayout wrapperModeSelectedFavoriteUnlearn,
      @NonNull LinearLayout wrapperModeSelectedLearned,
      @NonNull LinearLayout wrapperModeSelectedNew,
      @NonNull LinearLayout wrapperModeSelectedReview,
      @NonNull LinearLayout wrapperModeSelectedSimple,
      @NonNull LinearLayout wrapperModeSelectedUnlearn,
      @NonNull TextView wrapperModeSelectedUnlearnCount,
      @NonNull LinearLayout wrapperNoFavorite) {
    // Assignments follow the parameter list. Many neighbouring parameters share a type, such as
    // the long run of TextViews, so two swapped arguments in bind's call would still compile and
    // silently bind the wrong views. The call must keep exactly this order.
    this.rootView = rootView;
    this.blSelectedBook = blSelectedBook;
    this.blSelectedFavorite = blSelectedFavorite;
    this.dialogContent = dialogContent;
    this.ivModeSelectedAllBook = ivModeSelectedAllBook;
    this.ivModeSelectedFavoriteLearning = ivModeSelectedFavoriteLearning;
    this.ivModeSelectedFavoriteSimple = ivModeSelectedFavoriteSimple;
    this.ivModeSelectedFavoriteToday = ivModeSelectedFavoriteToday;
    this.ivModeSelectedFavoriteUnlearn = ivModeSelectedFavoriteUnlearn;
    this.ivModeSelectedLearned = ivModeSelectedLearned;
    this.ivModeSelectedNew = ivModeSelectedNew;
    this.ivModeSelectedReview = ivModeSelectedReview;
    this.ivModeSelectedSimple = ivModeSelectedSimple;
    this.ivModeSelectedUnlearn = ivModeSelectedUnlearn;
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
    this.vBook = vBook;
    this.vFavorite = vFavorite;
    this.vSplit = vSplit;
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
   * Overrides ViewBinding.getRoot with a covariant FrameLayout return type, so callers that need
   * FrameLayout methods on the root avoid a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no container from which to build layout
   * params, so layout attributes on the root element are not applied until the caller adds the
   * root somewhere itself.
   */
  @NonNull
  public static BizWordsWalkmanDialogModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which is the only combination the
    // three-argument overload accepts without a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is passed to
   * parent.addView. When it is false, parent may be null and serves only to let the inflater build
   * layout params for the root.
   */
  @NonNull
  public static BizWordsWalkmanDialogModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind needs the root. Attaching is done by hand below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_dialog_mode_choose, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a required child is missing, the root is already in
      // parent when the exception propagates.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned object's getRoot is this
    // inflated root in both cases.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only one from inflate. The root must be a FrameLayout,
   * since the constructor call casts it, and it must contain every required ID somewhere below it.
   */
  @NonNull
  public static BizWordsWalkmanDialogModeChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: a break jumps to the lines after the block, skipping the return, so id still
    // holds the ID that failed. The String also named missingId after the block does not clash,
    // because labels and local variables live in separate namespaces.
    missingId: {
      // id is reassigned before every lookup, so it is current whenever a break happens. For
      // example, if bl_selected_book is found but bl_selected_favorite is not, id holds
      // bl_selected_favorite at the break and that resource name goes into the message.
      id = WalkmanViewIds.bl_selected_book;
      // ViewBindings.findChildViewById searches each child of rootView in child order, together
      // with that child's descendants, but not rootView itself, and returns null when nothing
      // matches. Assigning the result to a typed local inserts an implicit cast, so a view of the
      // wrong class under an ID throws ClassCastException instead of reaching the null check.
      LinearLayout blSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedBook == null) {
        // Breaking here drops any views already found. No binding object is partly built, since
        // construction happens only after the last check.
        break missingId;
      }

      id = WalkmanViewIds.bl_selected_favorite;
      LinearLayout blSelectedFavorite = ViewBindings.findChildViewById(rootView, id);
      if (blSelectedFavorite == null) {
        break missingId;
      }

      id = WalkmanViewIds.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Lookup order matches the constructor's parameter order. Beyond that, it only decides which
      // ID is reported when several are absent: the earliest in this sequence wins.
      id = WalkmanViewIds.iv_mode_selected_all_book;
      ImageView ivModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedAllBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_favorite_learning;
      ImageView ivModeSelectedFavoriteLearning = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedFavoriteLearning == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_favorite_simple;
      ImageView ivModeSelectedFavoriteSimple = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedFavoriteSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_favorite_today;
      ImageView ivModeSelectedFavoriteToday = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedFavoriteToday == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_favorite_unlearn;
      ImageView ivModeSelectedFavoriteUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedFavoriteUnlearn == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_learned;
      ImageView ivModeSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedLearned == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_new;
      ImageView ivModeSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedNew == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_review;
      ImageView ivModeSelectedReview = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedReview == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_simple;
      ImageView ivModeSelectedSimple = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedSimple == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_mode_selected_unlearn;
      ImageView ivModeSelectedUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelectedUnlearn == null) {
        break missingId;
      }

      // The tv lookups alternate label and Count IDs for the suffixes that have both. If two views
      // share an ID, the first one found in child order is the one bound.
      id = WalkmanViewIds.tv_mode_selected_all_book;
      TextView tvModeSelectedAllBook = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelectedAllBook == null) {
        break missingId;
      }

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

      // No Count lookup follows this label. The Unlearn Count view is fetched later, under
      // wrapper_mode_selected_unlearn_count.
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

      // The plain View locals need no narrowing cast, so a view of any class under v_book,
      // v_favorite or v_split is accepted.
      id = WalkmanViewIds.v_book;
      View vBook = ViewBindings.findChildViewById(rootView, id);
      if (vBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_favorite;
      View vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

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

      // Requested as a TextView even though the ID has the wrapper prefix. A LinearLayout under
      // this ID would fail the implicit cast rather than the null check.
      id = WalkmanViewIds.wrapper_mode_selected_unlearn_count;
      TextView wrapperModeSelectedUnlearnCount = ViewBindings.findChildViewById(rootView, id);
      if (wrapperModeSelectedUnlearnCount == null) {
        break missingId;
      }

      // Last required lookup. Getting past its check means every required ID resolved to a
      // non-null view.
      id = WalkmanViewIds.wrapper_no_favorite;
      LinearLayout wrapperNoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNoFavorite == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The FrameLayout cast is
      // not checked beforehand: a root of another class throws ClassCastException here, after all
      // lookups have already succeeded.
      return new BizWordsWalkmanDialogModeChooseBinding((FrameLayout) rootView, blSelectedBook,
          blSelectedFavorite, dialogContent, ivModeSelectedAllBook, ivModeSelectedFavoriteLearning,
          ivModeSelectedFavoriteSimple, ivModeSelectedFavoriteToday, ivModeSelectedFavoriteUnlearn,
          ivModeSelectedLearned, ivModeSelectedNew, ivModeSelectedReview, ivModeSelectedSimple,
          ivModeSelectedUnlearn, tvModeSelectedAllBook, tvModeSelectedAllBookCount,
          tvModeSelectedFavoriteLearning, tvModeSelectedFavoriteLearningCount,
          tvModeSelectedFavoriteSimple, tvModeSelectedFavoriteSimpleCount,
          tvModeSelectedFavoriteToday, tvModeSelectedFavoriteTodayCount,
          tvModeSelectedFavoriteUnlearn, tvModeSelectedFavoriteUnlearnCount, tvModeSelectedLearned,
          tvModeSelectedLearnedCount, tvModeSelectedNew, tvModeSelectedNewCount,
          tvModeSelectedReview, tvModeSelectedReviewCount, tvModeSelectedSimple,
          tvModeSelectedSimpleCount, tvModeSelectedUnlearn, tvSelectedBook, tvSelectedFavorite,
          vBook, vFavorite, vSplit, wrapperModeSelectedAllBook, wrapperModeSelectedBook,
          wrapperModeSelectedFavorite, wrapperModeSelectedFavoriteLearning,
          wrapperModeSelectedFavoriteSimple, wrapperModeSelectedFavoriteToday,
          wrapperModeSelectedFavoriteUnlearn, wrapperModeSelectedLearned, wrapperModeSelectedNew,
          wrapperModeSelectedReview, wrapperModeSelectedSimple, wrapperModeSelectedUnlearn,
          wrapperModeSelectedUnlearnCount, wrapperNoFavorite);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name for the message, and it throws Resources.NotFoundException if rootView's resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it. A caller that must
    // survive a layout lacking one of these IDs has to catch NullPointerException around the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
