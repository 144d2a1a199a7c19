/*
 * Wraps the user header layout, a LinearLayout root, and holds a typed reference to each of its
 * fifteen required child views. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing view tree to bind. Both paths end in bind, which looks each child
 * up by id in a fixed order and stops at the first one that is absent. The private constructor
 * only runs once every lookup has succeeded, so a returned binding never holds a null view.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;
import com.solvilix.ui.cview.iv.ImageView;

public final class LayoutUserHeaderBinding implements ViewBinding {
  /**
   * Root of the header tree, returned by getRoot. It is not looked up by id but cast from the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The simple name ImageView is bound by import to the app's own class from the ui cview package.
   * That is why the android.widget.ImageView fields below are written with their full name.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final View bigMemberComponentBg;

  @NonNull
  public final android.widget.ImageView bigMemberCrown;

  @NonNull
  public final ConstraintLayout checkinDaysContainer;

  @NonNull
  public final android.widget.ImageView checkinDaysLeftBorder;

  @NonNull
  public final TextView checkinDaysNum;

  @NonNull
  public final android.widget.ImageView checkinDaysRightBorder;

  @NonNull
  public final TextView checkinDaysText;

  @NonNull
  public final ConstraintLayout layoutUserHeaderProfile;

  @NonNull
  public final View pastExamSelected;

  @NonNull
  public final TextView userId;

  @NonNull
  public final android.widget.ImageView userIdCopy;

  @NonNull
  public final TextView username;

  @NonNull
  public final FrameLayout usernameContainer;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private LayoutUserHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout avatarContainer, @NonNull View bigMemberComponentBg,
      @NonNull android.widget.ImageView bigMemberCrown, @NonNull ConstraintLayout checkinDaysContainer,
      @NonNull android.widget.ImageView checkinDaysLeftBorder, @NonNull TextView checkinDaysNum,
      @NonNull android.widget.ImageView checkinDaysRightBorder, @NonNull TextView checkinDaysText,
      @NonNull ConstraintLayout layoutUserHeaderProfile, @NonNull View pastExamSelected,
      @NonNull TextView userId, @NonNull android.widget.ImageView userIdCopy, @NonNull TextView username,
      @NonNull FrameLayout usernameContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.bigMemberComponentBg = bigMemberComponentBg;
    this.bigMemberCrown = bigMemberCrown;
    this.checkinDaysContainer = checkinDaysContainer;
    this.checkinDaysLeftBorder = checkinDaysLeftBorder;
    this.checkinDaysNum = checkinDaysNum;
    this.checkinDaysRightBorder = checkinDaysRightBorder;
    this.checkinDaysText = checkinDaysText;
    this.layoutUserHeaderProfile = layoutUserHeaderProfile;
    this.pastExamSelected = pastExamSelected;
    this.userId = userId;
    this.userIdCopy = userIdCopy;
    this.username = username;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // that parent while leaving the root detached. addView then attaches it only when asked. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutUserHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each null check breaks out of this labeled block to the throw below, with id still holding
    // the view that failed. So only the first missing view is reported. For example, if avatar is
    // found but avatar_container is not, id equals R.id.avatar_container when the block exits.
    missingId: {
      id = R.id.avatar;
      // The lookup result goes into a typed local. If a view with this id exists but is of another
      // class, the implicit cast throws ClassCastException instead of reaching the null check.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.big_member_component_bg;
      View bigMemberComponentBg = ViewBindings.findChildViewById(rootView, id);
      if (bigMemberComponentBg == null) {
        break missingId;
      }

      id = R.id.big_member_crown;
      android.widget.ImageView bigMemberCrown = ViewBindings.findChildViewById(rootView, id);
      if (bigMemberCrown == null) {
        break missingId;
      }

      id = R.id.checkin_days_container;
      ConstraintLayout checkinDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysContainer == null) {
        break missingId;
      }

      id = R.id.checkin_days_left_border;
      android.widget.ImageView checkinDaysLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysLeftBorder == null) {
        break missingId;
      }

      id = R.id.checkin_days_num;
      TextView checkinDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysNum == null) {
        break missingId;
      }

      id = R.id.checkin_days_right_border;
      android.widget.ImageView checkinDaysRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysRightBorder == null) {
        break missingId;
      }

      id = R.id.checkin_days_text;
      TextView checkinDaysText = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysText == null) {
        break missingId;
      }

      id = R.id.layout_user_header_profile;
      ConstraintLayout layoutUserHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHeaderProfile == null) {
        break missingId;
      }

      id = R.id.past_exam_selected;
      View pastExamSelected = ViewBindings.findChildViewById(rootView, id);
      if (pastExamSelected == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_copy;
      android.widget.ImageView userIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (userIdCopy == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_container;
      FrameLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fifteen children were found. A root
      // of any other type throws ClassCastException at this point.
      return new LayoutUserHeaderBinding((LinearLayout) rootView, avatar, avatarContainer,
          bigMemberComponentBg, bigMemberCrown, checkinDaysContainer, checkinDaysLeftBorder,
          checkinDaysNum, checkinDaysRightBorder, checkinDaysText, layoutUserHeaderProfile,
          pastExamSelected, userId, userIdCopy, username, usernameContainer);
    }
    // getResourceName returns the full name, made of package, type and entry, so the message names
    // the exact id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these ids therefore fails at bind time with this exception, not
    // later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
