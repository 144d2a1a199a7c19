/*
 * Binds a layout whose root is a FrameLayout to typed fields, so callers can reach its child views
 * directly. Both inflate overloads inflate the layout and pass the result to bind. Callers can
 * also call bind on a view that was inflated elsewhere. bind looks up every child id in a fixed
 * order and throws on the first required view that is absent. Otherwise it hands every view to the
 * private constructor, which stores them in final fields. Once an instance exists, every field
 * except ivCloseFilter is non-null.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.view.NiceListenRightsView;
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.NiceModeSelectView;
import com.solvilix.bay.biz.words.v2.widget.popup.BottomDialogFrameLayout;
import com.solvilix.biz.wg.base.blurview.BlurTargetConstraintLayout;
import com.solvilix.biz.wg.base.blurview.BlurView;

public final class BizWordsWalkmanActivityNiceListenEnterBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the very object bind received, cast to FrameLayout, so it and the
   * public rootView field always refer to the same view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final BlurView bottomBlurView;

  @NonNull
  public final BottomDialogFrameLayout bottomDialog;

  @NonNull
  public final LinearLayout cvListenMode;

  @NonNull
  public final FrameLayout flIndicator;

  /**
   * This is the only view bind does not require. It is null when the layout has no view with this
   * id, so callers must check it before use.
   */
  @Nullable
  public final AppCompatImageView ivCloseFilter;

  @NonNull
  public final AppCompatImageView ivNoBook;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayoutCompat llNoBook;

  @NonNull
  public final NiceModeSelectView modeSelectView;

  /**
   * Not looked up by id. bind fills it with the root itself, so it duplicates rootView_ and gives
   * public access to the root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlurTargetConstraintLayout target;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvChooseBookTip;

  @NonNull
  public final TextView tvScapeItem;

  @NonNull
  public final TextView tvScapeSelected;

  /**
   * vIndicator0 to vIndicator5 are six separate required views, each looked up by its own id. bind
   * fails if any one of them is missing.
   */
  @NonNull
  public final View vIndicator0;

  @NonNull
  public final View vIndicator1;

  @NonNull
  public final View vIndicator2;

  @NonNull
  public final View vIndicator3;

  @NonNull
  public final View vIndicator4;

  @NonNull
  public final View vIndicator5;

  @NonNull
  public final ViewPager2 viewPagerCards;

  @NonNull
  public final NiceListenRightsView viewRights;

  /**
   * Private, so instances come only from bind, after every required view has been found. Many
   * parameters share a type (six View, three TextView), so swapping two arguments would still
   * compile but bind views to the wrong fields.
   */
  private BizWordsWalkmanActivityNiceListenEnterBinding(@NonNull FrameLayout rootView_,
      @NonNull BlurView bottomBlurView, @NonNull BottomDialogFrameLayout bottomDialog,
      @NonNull LinearLayout cvListenMode, @NonNull FrameLayout flIndicator,
      @Nullable AppCompatImageView ivCloseFilter, @NonNull AppCompatImageView ivNoBook,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayoutCompat llNoBook,
      @NonNull NiceModeSelectView modeSelectView, @NonNull FrameLayout rootView,
      @NonNull BlurTargetConstraintLayout target, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvChooseBookTip, @NonNull TextView tvScapeItem,
      @NonNull TextView tvScapeSelected, @NonNull View vIndicator0, @NonNull View vIndicator1,
      @NonNull View vIndicator2, @NonNull View vIndicator3, @NonNull View vIndicator4,
      @NonNull View vIndicator5, @NonNull ViewPager2 viewPagerCards,
      @NonNull NiceListenRightsView viewRights) {
    this.rootView_ = rootView_;
    this.bottomBlurView = bottomBlurView;
    this.bottomDialog = bottomDialog;
    this.cvListenMode = cvListenMode;
    this.flIndicator = flIndicator;
    this.ivCloseFilter = ivCloseFilter;
    this.ivNoBook = ivNoBook;
    this.llIndicator = llIndicator;
    this.llNoBook = llNoBook;
    this.modeSelectView = modeSelectView;
    this.rootView = rootView;
    this.target = target;
    this.toolbarWhite = toolbarWhite;
    this.tvChooseBookTip = tvChooseBookTip;
    this.tvScapeItem = tvScapeItem;
    this.tvScapeSelected = tvScapeSelected;
    this.vIndicator0 = vIndicator0;
    this.vIndicator1 = vIndicator1;
    this.vIndicator2 = vIndicator2;
    this.vIndicator3 = vIndicator3;
    this.vIndicator4 = vIndicator4;
    this.vIndicator5 = vIndicator5;
    this.viewPagerCards = viewPagerCards;
    this.viewRights = viewRights;
  }

  /**
   * Returns the view that bind received, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and attaches nothing. With a null parent, the inflater does not apply
   * the layout_ parameters of the layout root.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenEnterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityNiceListenEnterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. parent is used only to build the root's layout params, and attaching is done
    // explicitly just below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_nice_listen_enter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. A null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; rootView must already be the inflated layout root. Because ids are
   * checked in a fixed order, the error names the first missing one: if both modeSelectView and
   * target are absent, only modeSelectView appears in the message, since it is checked first.
   */
  @NonNull
  public static BizWordsWalkmanActivityNiceListenEnterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = WalkmanViewIds.bottomBlurView;
      BlurView bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = WalkmanViewIds.bottomDialog;
      BottomDialogFrameLayout bottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialog == null) {
        break missingId;
      }

      id = WalkmanViewIds.cv_listen_mode;
      LinearLayout cvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (cvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      // No null check here: if iv_close_filter is absent, ivCloseFilter stays null and the walk
      // continues, unlike every other lookup.
      id = WalkmanViewIds.iv_close_filter;
      AppCompatImageView ivCloseFilter = ViewBindings.findChildViewById(rootView, id);

      id = WalkmanViewIds.iv_no_book;
      AppCompatImageView ivNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_no_book;
      LinearLayoutCompat llNoBook = ViewBindings.findChildViewById(rootView, id);
      if (llNoBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.modeSelectView;
      NiceModeSelectView modeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root itself is taken by cast. A root
      // that is not a FrameLayout throws ClassCastException here instead of producing the
      // missing-view message.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = WalkmanViewIds.target;
      BlurTargetConstraintLayout target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_choose_book_tip;
      TextView tvChooseBookTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBookTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_item;
      TextView tvScapeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvScapeItem == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_selected;
      TextView tvScapeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvScapeSelected == null) {
        break missingId;
      }

      // The six indicator views are checked one by one in index order, 0 through 5, so the lowest
      // missing index is the one reported.
      id = WalkmanViewIds.v_indicator_0;
      View vIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator0 == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_indicator_1;
      View vIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_indicator_2;
      View vIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_indicator_3;
      View vIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator3 == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_indicator_4;
      View vIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator4 == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_indicator_5;
      View vIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator5 == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_pager_cards;
      ViewPager2 viewPagerCards = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCards == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_rights;
      NiceListenRightsView viewRights = ViewBindings.findChildViewById(rootView, id);
      if (viewRights == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The root is passed twice, once as
      // rootView_ and once as rootView2, and ivCloseFilter may be null.
      return new BizWordsWalkmanActivityNiceListenEnterBinding((FrameLayout) rootView,
          bottomBlurView, bottomDialog, cvListenMode, flIndicator, ivCloseFilter, ivNoBook,
          llIndicator, llNoBook, modeSelectView, rootView2, target, toolbarWhite, tvChooseBookTip,
          tvScapeItem, tvScapeSelected, vIndicator0, vIndicator1, vIndicator2, vIndicator3,
          vIndicator4, vIndicator5, viewPagerCards, viewRights);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. getResourceName
    // turns it into the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no instance ever holds null in a required
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
