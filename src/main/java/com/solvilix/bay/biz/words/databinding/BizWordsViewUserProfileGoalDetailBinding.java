/*
 * Binds the goal-detail layout: a LinearLayout root with a BorderLayout input container, an inner
 * LinearLayout, and two TextViews for countdown and deadline. The inflate overloads call bind,
 * which resolves the four children in order and builds the holder. The first child it cannot find
 * ends the lookup and is named in a NullPointerException.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsViewUserProfileGoalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout containerInputCountDown;

  @NonNull
  public final LinearLayout contentCountDown;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDeadline;

  private BizWordsViewUserProfileGoalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout containerInputCountDown, @NonNull LinearLayout contentCountDown,
      @NonNull TextView tvCountDown, @NonNull TextView tvDeadline) {
    this.rootView = rootView;
    this.containerInputCountDown = containerInputCountDown;
    this.contentCountDown = contentCountDown;
    this.tvCountDown = tvCountDown;
    this.tvDeadline = tvDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewUserProfileGoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewUserProfileGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the root. The
    // addView below then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_user_profile_goal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewUserProfileGoalDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // There are four lookups in field order. If container_input_count_down and content_count_down
    // are found but tv_count_down is not, id is left at tv_count_down, tv_deadline is skipped, and
    // the throw below names tv_count_down.
    missingId: {
      id = WordsViewIds.container_input_count_down;
      BorderLayout containerInputCountDown = ViewBindings.findChildViewById(rootView, id);
      if (containerInputCountDown == null) {
        break missingId;
      }

      id = WordsViewIds.content_count_down;
      LinearLayout contentCountDown = ViewBindings.findChildViewById(rootView, id);
      if (contentCountDown == null) {
        break missingId;
      }

      id = WordsViewIds.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = WordsViewIds.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, so every field of the holder is
      // non-null as its annotations state.
      return new BizWordsViewUserProfileGoalDetailBinding((LinearLayout) rootView,
          containerInputCountDown, contentCountDown, tvCountDown, tvDeadline);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
