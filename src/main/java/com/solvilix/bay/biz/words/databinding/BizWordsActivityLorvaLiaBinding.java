/*
 * Binds the views of the biz_words_activity_learning_profile layout, a LinearLayout root holding a
 * scroll view, a toolbar and several custom selection views, into final typed fields. inflate
 * builds the view tree and then hands the root to bind, which can also be called on its own. bind
 * checks the eleven child ids in a fixed order and stops at the first one that is absent. The
 * absent view's resource name goes into a NullPointerException. Only a complete set of views
 * reaches the private constructor, so every public field is set whenever a binding exists.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalDetailView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalSelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalTargetYearView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.IdentitySelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.OtherSkillsView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so callers can treat it generically through getRoot().
 */
public final class BizWordsActivityLorvaLiaBinding implements ViewBinding {
  /**
   * The LinearLayout root; it is not repeated among the public fields, unlike the wrapper in the
   * sibling review binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BorderLayout; bind only requires the found view to be assignable to that type.
   */
  @NonNull
  public final BorderLayout btnSave;

  @NonNull
  public final LinearLayout containerQuestion;

  @NonNull
  public final GoalDetailView goalDetailView;

  @NonNull
  public final GoalTargetYearView goalTargetYearView;

  @NonNull
  public final GoalSelectView goalView;

  @NonNull
  public final IdentitySelectView identityView;

  @NonNull
  public final ImageView ivNewUserTip;

  @NonNull
  public final OtherSkillsView otherSkillsView;

  /**
   * Declared as NestedScrollView, so the view with the scroll_view id must be that type or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSkip;

  private BizWordsActivityLorvaLiaBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout btnSave, @NonNull LinearLayout containerQuestion,
      @NonNull GoalDetailView goalDetailView, @NonNull GoalTargetYearView goalTargetYearView,
      @NonNull GoalSelectView goalView, @NonNull IdentitySelectView identityView,
      @NonNull ImageView ivNewUserTip, @NonNull OtherSkillsView otherSkillsView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.containerQuestion = containerQuestion;
    this.goalDetailView = goalDetailView;
    this.goalTargetYearView = goalTargetYearView;
    this.goalView = goalView;
    this.identityView = identityView;
    this.ivNewUserTip = ivNewUserTip;
    this.otherSkillsView = otherSkillsView;
    this.scrollView = scrollView;
    this.toolbarWhite = toolbarWhite;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the returned root is detached and has no parent-specific
   * layout params.
   */
  @NonNull
  public static BizWordsActivityLorvaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only to derive layout params; attachToRoot stays false so
    // the attach decision below is made in one place.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_profile, parent, false);
    // With attachToParent true, parent must be non-null; the root is appended after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The labeled block keeps all lookups on one success path. Each null result breaks straight to
    // the error code after the block, with id set to the failing id.
    missingId: {
      id = WordsViewIds.btn_save;
      // Worked case: if btn_save resolves but container_question does not, the second check breaks
      // with id equal to container_question, and that name is reported.
      BorderLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = WordsViewIds.container_question;
      LinearLayout containerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion == null) {
        break missingId;
      }

      id = WordsViewIds.goal_detail_view;
      // Custom view types are resolved like platform ones; the generic return of findChildViewById
      // is cast to the declared class.
      GoalDetailView goalDetailView = ViewBindings.findChildViewById(rootView, id);
      if (goalDetailView == null) {
        break missingId;
      }

      id = WordsViewIds.goal_target_year_view;
      GoalTargetYearView goalTargetYearView = ViewBindings.findChildViewById(rootView, id);
      if (goalTargetYearView == null) {
        break missingId;
      }

      id = WordsViewIds.goal_view;
      GoalSelectView goalView = ViewBindings.findChildViewById(rootView, id);
      if (goalView == null) {
        break missingId;
      }

      id = WordsViewIds.identity_view;
      IdentitySelectView identityView = ViewBindings.findChildViewById(rootView, id);
      if (identityView == null) {
        break missingId;
      }

      id = WordsViewIds.iv_new_user_tip;
      ImageView ivNewUserTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUserTip == null) {
        break missingId;
      }

      // Lookups run in the order of the constructor parameters, which decides which id is named
      // when several are missing.
      id = WordsViewIds.other_skills_view;
      OtherSkillsView otherSkillsView = ViewBindings.findChildViewById(rootView, id);
      if (otherSkillsView == null) {
        break missingId;
      }

      id = WordsViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only if none of the eleven lookups returned null; the root is cast to LinearLayout
      // here, so a root of another type throws ClassCastException.
      return new BizWordsActivityLorvaLiaBinding((LinearLayout) rootView, btnSave,
          containerQuestion, goalDetailView, goalTargetYearView, goalView, identityView,
          ivNewUserTip, otherSkillsView, scrollView, toolbarWhite, tvSkip);
    }
    // getResourceName converts the numeric id into its full resource name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
