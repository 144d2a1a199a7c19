/*
 * Gives typed, non-null access to a RecyclerView and a question text view inside the
 * biz_words_view_learning_profile_select_target_year layout, whose root is a LinearLayout. The
 * inflate methods build that tree and hand its root to bind. bind finds both children by id and,
 * only if both are present, wraps them with the cast root; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewLorvaLiaSelectTargetYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTargetYear;

  @NonNull
  public final TextView tvGoalTargetYearQuestion;

  private BizWordsViewLorvaLiaSelectTargetYearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTargetYear, @NonNull TextView tvGoalTargetYearQuestion) {
    this.rootView = rootView;
    this.rvTargetYear = rvTargetYear;
    this.tvGoalTargetYearQuestion = tvGoalTargetYearQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLorvaLiaSelectTargetYearBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLorvaLiaSelectTargetYearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself and uses parent only for
    // layout params; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_learning_profile_select_target_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLorvaLiaSelectTargetYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.rv_target_year;
      RecyclerView rvTargetYear = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTargetYear == null) {
        break missingId;
      }

      // Reached only when rv_target_year was found; if this lookup fails, id now holds
      // tv_goal_target_year_question and that name is reported.
      id = WordsViewIds.tv_goal_target_year_question;
      TextView tvGoalTargetYearQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalTargetYearQuestion == null) {
        break missingId;
      }

      return new BizWordsViewLorvaLiaSelectTargetYearBinding((LinearLayout) rootView,
          rvTargetYear, tvGoalTargetYearQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
