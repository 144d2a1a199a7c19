/*
 * Gives typed, non-null access to a SimpleFlowLayout and a question text view in the
 * biz_words_view_learning_profile_other_skills_v2 layout, rooted at a LinearLayout. inflate builds
 * the tree from that layout and passes its root to bind. bind finds both children by id and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewLorvaLiaOtherSkillsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleFlowLayout layoutOtherSkills;

  @NonNull
  public final TextView tvOtherSkillsQuestion;

  private BizWordsViewLorvaLiaOtherSkillsV2Binding(@NonNull LinearLayout rootView,
      @NonNull SimpleFlowLayout layoutOtherSkills, @NonNull TextView tvOtherSkillsQuestion) {
    this.rootView = rootView;
    this.layoutOtherSkills = layoutOtherSkills;
    this.tvOtherSkillsQuestion = tvOtherSkillsQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLorvaLiaOtherSkillsV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLorvaLiaOtherSkillsV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, so parent only lends layout
    // params; parent must be non-null when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_learning_profile_other_skills_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLorvaLiaOtherSkillsV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_other_skills is searched first, so if both children are absent, id holds that one
      // at the break and it is the name in the exception.
      id = WordsViewIds.layout_other_skills;
      SimpleFlowLayout layoutOtherSkills = (SimpleFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSkills == null) {
        break missingId;
      }

      id = WordsViewIds.tv_other_skills_question;
      TextView tvOtherSkillsQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSkillsQuestion == null) {
        break missingId;
      }

      return new BizWordsViewLorvaLiaOtherSkillsV2Binding((LinearLayout) rootView,
          layoutOtherSkills, tvOtherSkillsQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
