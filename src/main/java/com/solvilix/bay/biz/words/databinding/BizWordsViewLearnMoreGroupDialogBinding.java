/*
 * Gives typed, non-null access to thirteen child views of the
 * biz_words_view_learn_more_group_dialog layout, whose root is a LinearLayout: three containers,
 * six image views and four text views. inflate builds that tree from the layout resource and gives
 * its root to bind. bind looks each child up by id in field order and casts it; only after all
 * thirteen are found does it pass them to the private constructor, which stores them. If any
 * lookup comes back null, bind throws a NullPointerException carrying that id's resource name, so
 * no partly filled binding is returned.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewLearnMoreGroupDialogBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLearn;

  @NonNull
  public final LinearLayout containerResidue;

  @NonNull
  public final FrameLayout containerReview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLearnEnter;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivReviewBg;

  @NonNull
  public final ImageView ivReviewEnter;

  @NonNull
  public final ImageView ivTipsDecorate;

  @NonNull
  public final TextView tvResidueTimes;

  @NonNull
  public final TextView tvReviewDescription;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind once every lookup has succeeded, so none of the arguments is null.
   */
  private BizWordsViewLearnMoreGroupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLearn, @NonNull LinearLayout containerResidue,
      @NonNull FrameLayout containerReview, @NonNull ImageView ivClose,
      @NonNull ImageView ivLearnEnter, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivReviewBg, @NonNull ImageView ivReviewEnter,
      @NonNull ImageView ivTipsDecorate, @NonNull TextView tvResidueTimes,
      @NonNull TextView tvReviewDescription, @NonNull TextView tvReviewTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.containerLearn = containerLearn;
    this.containerResidue = containerResidue;
    this.containerReview = containerReview;
    this.ivClose = ivClose;
    this.ivLearnEnter = ivLearnEnter;
    this.ivQuestion = ivQuestion;
    this.ivReviewBg = ivReviewBg;
    this.ivReviewEnter = ivReviewEnter;
    this.ivTipsDecorate = ivTipsDecorate;
    this.tvResidueTimes = tvResidueTimes;
    this.tvReviewDescription = tvReviewDescription;
    this.tvReviewTitle = tvReviewTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself and only borrows parent
    // for layout params; the addView below does the attaching, and it throws NullPointerException
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_learn_more_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLearnMoreGroupDialogBinding bind(@NonNull View rootView) {
    // id is assigned right before each lookup, so when a lookup fails and breaks out of the
    // labeled block it still holds the missing id. Example: if iv_question is absent, the three
    // containers, iv_close and iv_learn_enter are found first, then id is iv_question at the
    // break, and that name is reported.
    int id;
    missingId: {
      id = WordsViewIds.container_learn;
      FrameLayout containerLearn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLearn == null) {
        break missingId;
      }

      id = WordsViewIds.container_residue;
      LinearLayout containerResidue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerResidue == null) {
        break missingId;
      }

      id = WordsViewIds.container_review;
      FrameLayout containerReview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = WordsViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WordsViewIds.iv_learn_enter;
      ImageView ivLearnEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLearnEnter == null) {
        break missingId;
      }

      id = WordsViewIds.iv_question;
      ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = WordsViewIds.iv_review_bg;
      ImageView ivReviewBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReviewBg == null) {
        break missingId;
      }

      id = WordsViewIds.iv_review_enter;
      ImageView ivReviewEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReviewEnter == null) {
        break missingId;
      }

      id = WordsViewIds.iv_tips_decorate;
      ImageView ivTipsDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipsDecorate == null) {
        break missingId;
      }

      id = WordsViewIds.tv_residue_times;
      TextView tvResidueTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTimes == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_description;
      TextView tvReviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDescription == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_title;
      TextView tvReviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A ClassCastException arises here if the root is not a LinearLayout, or above if a found
      // view has a different type than its field.
      return new BizWordsViewLearnMoreGroupDialogBinding((LinearLayout) rootView, containerLearn,
          containerResidue, containerReview, ivClose, ivLearnEnter, ivQuestion, ivReviewBg,
          ivReviewEnter, ivTipsDecorate, tvResidueTimes, tvReviewDescription, tvReviewTitle,
          tvTips);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
