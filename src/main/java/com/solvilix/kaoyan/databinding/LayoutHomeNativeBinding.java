/*
 * Binds layout_home_native to typed fields: inflate builds the view tree and passes its root to
 * bind. bind looks up 33 required children by id in a fixed order and stops at the first one
 * missing, throwing with its resource name. Only when every lookup succeeds does bind call the
 * private constructor, so a binding never holds a null field. One child, layout_today_task, is
 * taken as a plain View and wrapped in its own LayoutHomeTodayTaskBinding. Eight others are
 * ViewStubs, kept as the stub objects rather than whatever they later inflate into.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solvilix.kaoyan.R;
import com.solvilix.lib.webview.ProgressBayWebView;

public final class LayoutHomeNativeBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind fills it with the view it was given, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout btnDeskmateMini;

  @NonNull
  public final RelativeLayout btnNotificationCenter;

  @NonNull
  public final RelativeLayout btnStudyData;

  /**
   * Holds the stub itself, not its content; ViewStub.inflate returns the inflated view and removes
   * the stub from its parent, so a second inflate on this field throws IllegalStateException.
   */
  @NonNull
  public final ViewStub errorHint;

  @NonNull
  public final CoordinatorLayout homeCoordinator;

  @NonNull
  public final LinearLayout homeHeaderInfo;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final LinearLayout homeTabContainer;

  @NonNull
  public final HorizontalScrollView homeTabScroll;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ConstraintLayout layoutDeskmate;

  @NonNull
  public final LinearLayout layoutPlan;

  @NonNull
  public final LinearLayout layoutSearchBar;

  /**
   * A nested binding rather than a view: its own root comes from the layout_today_task lookup, and
   * its children are bound by LayoutHomeTodayTaskBinding.bind.
   */
  @NonNull
  public final LayoutHomeTodayTaskBinding layoutTodayTask;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final ProgressBayWebView linkHandleWebview;

  @NonNull
  public final RelativeLayout mainListContainer;

  @NonNull
  public final ImageView research;

  @NonNull
  public final ImageView researchClose;

  @NonNull
  public final ImageView topCorner;

  @NonNull
  public final TextView tvDeskmateDescription;

  @NonNull
  public final TextView tvDeskmateTitle;

  @NonNull
  public final TextView tvSearchPlaceholder;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View vDeskmateRedDot;

  @NonNull
  public final View vNotificationRedDot;

  /**
   * First of seven countdown ViewStubs; bind requires all seven to be present, even though each
   * stays an empty placeholder until inflate is called on it.
   */
  @NonNull
  public final ViewStub viewStubCountdown0;

  @NonNull
  public final ViewStub viewStubCountdown101ToMax;

  @NonNull
  public final ViewStub viewStubCountdown1To5;

  @NonNull
  public final ViewStub viewStubCountdown31To100;

  @NonNull
  public final ViewStub viewStubCountdown6To30;

  @NonNull
  public final ViewStub viewStubCountdownHidden;

  @NonNull
  public final ViewStub viewStubCountdownWithCollege;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private LayoutHomeNativeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout btnDeskmateMini, @NonNull RelativeLayout btnNotificationCenter,
      @NonNull RelativeLayout btnStudyData, @NonNull ViewStub errorHint,
      @NonNull CoordinatorLayout homeCoordinator, @NonNull LinearLayout homeHeaderInfo,
      @NonNull RecyclerView homeRecycler, @NonNull LinearLayout homeTabContainer,
      @NonNull HorizontalScrollView homeTabScroll, @NonNull ImageView ivNotification,
      @NonNull ConstraintLayout layoutDeskmate, @NonNull LinearLayout layoutPlan,
      @NonNull LinearLayout layoutSearchBar, @NonNull LayoutHomeTodayTaskBinding layoutTodayTask,
      @NonNull LinearLayout layoutTopBar, @NonNull ProgressBayWebView linkHandleWebview,
      @NonNull RelativeLayout mainListContainer, @NonNull ImageView research,
      @NonNull ImageView researchClose, @NonNull ImageView topCorner,
      @NonNull TextView tvDeskmateDescription, @NonNull TextView tvDeskmateTitle,
      @NonNull TextView tvSearchPlaceholder, @NonNull View vDeskmateRedDot,
      @NonNull View vNotificationRedDot, @NonNull ViewStub viewStubCountdown0,
      @NonNull ViewStub viewStubCountdown101ToMax, @NonNull ViewStub viewStubCountdown1To5,
      @NonNull ViewStub viewStubCountdown31To100, @NonNull ViewStub viewStubCountdown6To30,
      @NonNull ViewStub viewStubCountdownHidden, @NonNull ViewStub viewStubCountdownWithCollege) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDeskmateMini = btnDeskmateMini;
    this.btnNotificationCenter = btnNotificationCenter;
    this.btnStudyData = btnStudyData;
    this.errorHint = errorHint;
    this.homeCoordinator = homeCoordinator;
    this.homeHeaderInfo = homeHeaderInfo;
    this.homeRecycler = homeRecycler;
    this.homeTabContainer = homeTabContainer;
    this.homeTabScroll = homeTabScroll;
    this.ivNotification = ivNotification;
    this.layoutDeskmate = layoutDeskmate;
    this.layoutPlan = layoutPlan;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutTodayTask = layoutTodayTask;
    this.layoutTopBar = layoutTopBar;
    this.linkHandleWebview = linkHandleWebview;
    this.mainListContainer = mainListContainer;
    this.research = research;
    this.researchClose = researchClose;
    this.topCorner = topCorner;
    this.tvDeskmateDescription = tvDeskmateDescription;
    this.tvDeskmateTitle = tvDeskmateTitle;
    this.tvSearchPlaceholder = tvSearchPlaceholder;
    this.vDeskmateRedDot = vDeskmateRedDot;
    this.vNotificationRedDot = vNotificationRedDot;
    this.viewStubCountdown0 = viewStubCountdown0;
    this.viewStubCountdown101ToMax = viewStubCountdown101ToMax;
    this.viewStubCountdown1To5 = viewStubCountdown1To5;
    this.viewStubCountdown31To100 = viewStubCountdown31To100;
    this.viewStubCountdown6To30 = viewStubCountdown6To30;
    this.viewStubCountdownHidden = viewStubCountdownHidden;
    this.viewStubCountdownWithCollege = viewStubCountdownWithCollege;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, the view to add to a hierarchy or set as
    // content.
    return rootView;
  }

  @NonNull
  public static LayoutHomeNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false: with true, LayoutInflater would return parent
    // instead of the layout root, and bind would then search and cast the wrong view. parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_home_native, parent, false);
    if (attachToParent) {
      // Attaching is a separate step here, and it needs a non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits either by the return at its end or by a break straight to the throw; no path
    // reaches the throw with every view found.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported, appbar before btn_deskmate_mini and so on.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_deskmate_mini;
      RelativeLayout btnDeskmateMini = ViewBindings.findChildViewById(rootView, id);
      if (btnDeskmateMini == null) {
        break missingId;
      }

      id = R.id.btn_notification_center;
      RelativeLayout btnNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationCenter == null) {
        break missingId;
      }

      id = R.id.btn_study_data;
      RelativeLayout btnStudyData = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyData == null) {
        break missingId;
      }

      id = R.id.error_hint;
      // Same id, error_hint, as the stub in LayoutHomeMainLoadingBinding; each bind only searches
      // under the root passed to it.
      ViewStub errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.home_coordinator;
      CoordinatorLayout homeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (homeCoordinator == null) {
        break missingId;
      }

      id = R.id.home_header_info;
      LinearLayout homeHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderInfo == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      // findChildViewById is generic in its return type, so this assignment casts: a view with id
      // home_recycler that is not a RecyclerView throws ClassCastException here rather than
      // reporting a missing id.
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.home_tab_container;
      LinearLayout homeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTabContainer == null) {
        break missingId;
      }

      id = R.id.home_tab_scroll;
      HorizontalScrollView homeTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeTabScroll == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.layout_deskmate;
      ConstraintLayout layoutDeskmate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeskmate == null) {
        break missingId;
      }

      id = R.id.layout_plan;
      LinearLayout layoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlan == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.layout_today_task;
      // Looked up as plain View because it is not stored directly; only its presence is checked
      // before it is handed to the nested bind.
      View layoutTodayTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTask == null) {
        break missingId;
      }
      // Runs in the middle of the outer lookups, so any failure inside the nested bind surfaces
      // before layout_top_bar and the later ids are even checked.
      LayoutHomeTodayTaskBinding binding_layoutTodayTask = LayoutHomeTodayTaskBinding.bind(layoutTodayTask);

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.link_handle_webview;
      // The field type is ProgressBayWebView, so the view with this id must be that class or a
      // subclass for the implicit cast to pass.
      ProgressBayWebView linkHandleWebview = ViewBindings.findChildViewById(rootView, id);
      if (linkHandleWebview == null) {
        break missingId;
      }

      id = R.id.main_list_container;
      RelativeLayout mainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainListContainer == null) {
        break missingId;
      }

      id = R.id.research;
      ImageView research = ViewBindings.findChildViewById(rootView, id);
      if (research == null) {
        break missingId;
      }

      id = R.id.research_close;
      ImageView researchClose = ViewBindings.findChildViewById(rootView, id);
      if (researchClose == null) {
        break missingId;
      }

      id = R.id.top_corner;
      ImageView topCorner = ViewBindings.findChildViewById(rootView, id);
      if (topCorner == null) {
        break missingId;
      }

      id = R.id.tv_deskmate_description;
      TextView tvDeskmateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskmateDescription == null) {
        break missingId;
      }

      id = R.id.tv_deskmate_title;
      TextView tvDeskmateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskmateTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_placeholder;
      TextView tvSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_deskmate_red_dot;
      View vDeskmateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vDeskmateRedDot == null) {
        break missingId;
      }

      id = R.id.v_notification_red_dot;
      View vNotificationRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vNotificationRedDot == null) {
        break missingId;
      }

      // The seven countdown stubs are looked up in order 0, 101_to_max, 1_to_5, 31_to_100,
      // 6_to_30, hidden, with_college; a missing one is reported only if all views before it were
      // found.
      id = R.id.view_stub_countdown_0;
      ViewStub viewStubCountdown0 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdown0 == null) {
        break missingId;
      }

      id = R.id.view_stub_countdown_101_to_max;
      ViewStub viewStubCountdown101ToMax = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdown101ToMax == null) {
        break missingId;
      }

      id = R.id.view_stub_countdown_1_to_5;
      ViewStub viewStubCountdown1To5 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdown1To5 == null) {
        break missingId;
      }

      id = R.id.view_stub_countdown_31_to_100;
      ViewStub viewStubCountdown31To100 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdown31To100 == null) {
        break missingId;
      }

      id = R.id.view_stub_countdown_6_to_30;
      ViewStub viewStubCountdown6To30 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdown6To30 == null) {
        break missingId;
      }

      id = R.id.view_stub_countdown_hidden;
      ViewStub viewStubCountdownHidden = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdownHidden == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 33 children were found.
      id = R.id.view_stub_countdown_with_college;
      ViewStub viewStubCountdownWithCollege = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCountdownWithCollege == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of any other type throws ClassCastException
      // even after every child was found; arguments must follow the constructor's parameter order.
      return new LayoutHomeNativeBinding((RelativeLayout) rootView, appbar, btnDeskmateMini,
          btnNotificationCenter, btnStudyData, errorHint, homeCoordinator, homeHeaderInfo,
          homeRecycler, homeTabContainer, homeTabScroll, ivNotification, layoutDeskmate, layoutPlan,
          layoutSearchBar, binding_layoutTodayTask, layoutTopBar, linkHandleWebview,
          mainListContainer, research, researchClose, topCorner, tvDeskmateDescription,
          tvDeskmateTitle, tvSearchPlaceholder, vDeskmateRedDot, vNotificationRedDot,
          viewStubCountdown0, viewStubCountdown101ToMax, viewStubCountdown1To5,
          viewStubCountdown31To100, viewStubCountdown6To30, viewStubCountdownHidden,
          viewStubCountdownWithCollege);
    }
    // Reached only by a break, so id is the first failed lookup; getResourceName turns it into a
    // full name such as package:id/home_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name; String.concat needs a non-null argument,
    // which getResourceName supplies or else throws Resources.NotFoundException itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
