/*
 * Wraps a ConstraintLayout-rooted layout in an object whose final fields point directly at its
 * named child views. inflate creates the view tree, with or without a parent, and then delegates
 * to bind. bind resolves each child by id, one at a time, and stops at the first absent id with a
 * NullPointerException that carries the resource name. When every id resolves, the private
 * constructor receives the root and all the children together, and the public llWrapper field is
 * simply the root again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalDetailView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalSelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.GoalTargetYearView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.IdentitySelectView;
import com.solvilix.bay.biz.words.speed.lorvalia.view.OtherSkillsView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * The private constructor is reached only through bind, so every binding has passed the full set
 * of id checks. Its fields never change after construction.
 */
public final class BizWordsActivityLorvaLiaV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView gradeTitle;

  @NonNull
  public final IdentitySelectView identityView;

  @NonNull
  public final ImageView ivNewUserTip;

  @NonNull
  public final LinearLayout llGrade;

  /**
   * Refers to the same ConstraintLayout as the private root; bind obtains it by casting the root
   * instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final OtherSkillsView otherSkillsView;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSkip;

  private BizWordsActivityLorvaLiaV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout btnSave, @NonNull LinearLayout containerQuestion,
      @NonNull GoalDetailView goalDetailView, @NonNull GoalTargetYearView goalTargetYearView,
      @NonNull GoalSelectView goalView, @NonNull TextView gradeTitle,
      @NonNull IdentitySelectView identityView, @NonNull ImageView ivNewUserTip,
      @NonNull LinearLayout llGrade, @NonNull ConstraintLayout llWrapper,
      @NonNull OtherSkillsView otherSkillsView, @NonNull RecyclerView rvGrade,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvSave,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.containerQuestion = containerQuestion;
    this.goalDetailView = goalDetailView;
    this.goalTargetYearView = goalTargetYearView;
    this.goalView = goalView;
    this.gradeTitle = gradeTitle;
    this.identityView = identityView;
    this.ivNewUserTip = ivNewUserTip;
    this.llGrade = llGrade;
    this.llWrapper = llWrapper;
    this.otherSkillsView = otherSkillsView;
    this.rvGrade = rvGrade;
    this.scrollView = scrollView;
    this.toolbarWhite = toolbarWhite;
    this.tvSave = tvSave;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the same instance that llWrapper exposes.
    return rootView;
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root receives no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root and not parent, and bind
    // relies on that. Passing parent still lets the inflater turn the root's layout_ attributes
    // into params suited to that parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_profile_v2, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first and leaves this labeled block on a null result. The two lines
    // after the block therefore run only on a failure and read the id that was just tried.
    // Example: if btn_save through goal_target_year_view resolve but goal_view does not, id equals
    // goal_view at the break and the exception names it. No later id is searched.
    missingId: {
      id = WordsViewIds.btn_save;
      // The view returned for the id is cast to BorderLayout on assignment, so a view with the
      // matching id but another class raises ClassCastException, not the missing-view exception.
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

      id = WordsViewIds.grade_title;
      TextView gradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gradeTitle == null) {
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

      id = WordsViewIds.ll_grade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      // Reached only after the nine lookups above succeed. The cast raises ClassCastException when
      // the root is not a ConstraintLayout.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = WordsViewIds.other_skills_view;
      OtherSkillsView otherSkillsView = ViewBindings.findChildViewById(rootView, id);
      if (otherSkillsView == null) {
        break missingId;
      }

      id = WordsViewIds.rv_grade;
      RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvGrade == null) {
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

      id = WordsViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = WordsViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Every reference passed here has been checked for null, which is why the sixteen public
      // fields can be declared @NonNull.
      return new BizWordsActivityLorvaLiaV2Binding((ConstraintLayout) rootView, btnSave,
          containerQuestion, goalDetailView, goalTargetYearView, goalView, gradeTitle, identityView,
          ivNewUserTip, llGrade, llWrapper, otherSkillsView, rvGrade, scrollView, toolbarWhite,
          tvSave, tvSkip);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete binding or throws; no partial object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
