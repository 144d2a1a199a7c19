/*
 * Inflates the WordsLayoutIds.biz_words_activity_pg_trial_receive layout and holds typed
 * references to fourteen required views under a LinearLayout root: a button, three LinearLayouts,
 * a BorderLayout, two image views, two RelativeLayouts, a ScrollView, a Toolbar and three text
 * views. The inflate overloads hand the inflated view to bind. bind then finds each child by id in
 * a fixed order and passes them all to the private constructor. No instance exists unless every
 * view was found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsActivityPgTrialReceiveBinding implements ViewBinding {
  /**
   * This is the inflated root, exposed only through getRoot, since this binding has no public
   * field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnown;

  @NonNull
  public final LinearLayout containerReceive;

  @NonNull
  public final LinearLayout containerReceiveSuccess;

  @NonNull
  public final LinearLayout containerSetTaskSuccess;

  @NonNull
  public final BorderLayout giveUpWrapper;

  @NonNull
  public final ImageView ivPgCover;

  @NonNull
  public final ImageView ivReceiveSuccess;

  @NonNull
  public final RelativeLayout layoutEn1;

  @NonNull
  public final RelativeLayout layoutEn2;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvEn1;

  @NonNull
  public final TextView tvEn2;

  @NonNull
  public final TextView tvGiveUp;

  /**
   * Only bind calls this constructor, and only after all fourteen lookups succeed, so every field
   * receives a non-null view exactly once.
   */
  private BizWordsActivityPgTrialReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnKnown, @NonNull LinearLayout containerReceive,
      @NonNull LinearLayout containerReceiveSuccess,
      @NonNull LinearLayout containerSetTaskSuccess, @NonNull BorderLayout giveUpWrapper,
      @NonNull ImageView ivPgCover, @NonNull ImageView ivReceiveSuccess,
      @NonNull RelativeLayout layoutEn1, @NonNull RelativeLayout layoutEn2,
      @NonNull ScrollView svContent, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvEn1, @NonNull TextView tvEn2, @NonNull TextView tvGiveUp) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.containerReceive = containerReceive;
    this.containerReceiveSuccess = containerReceiveSuccess;
    this.containerSetTaskSuccess = containerSetTaskSuccess;
    this.giveUpWrapper = giveUpWrapper;
    this.ivPgCover = ivPgCover;
    this.ivReceiveSuccess = ivReceiveSuccess;
    this.layoutEn1 = layoutEn1;
    this.layoutEn2 = layoutEn2;
    this.svContent = svContent;
    this.toolbarWhite = toolbarWhite;
    this.tvEn1 = tvEn1;
    this.tvEn2 = tvEn2;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityPgTrialReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the caller to attach getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityPgTrialReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind must receive; addView below attaches it when requested.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_pg_trial_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityPgTrialReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at any break id names the view that was just
    // found missing, and views later in the order go unchecked.
    missingId: {
      id = WordsViewIds.btn_known;
      // The generic lookup is cast to the declared type at this assignment. A view with this id
      // but a different class therefore throws ClassCastException rather than breaking out.
      Button btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = WordsViewIds.container_receive;
      LinearLayout containerReceive = ViewBindings.findChildViewById(rootView, id);
      if (containerReceive == null) {
        break missingId;
      }

      id = WordsViewIds.container_receive_success;
      LinearLayout containerReceiveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerReceiveSuccess == null) {
        break missingId;
      }

      id = WordsViewIds.container_set_task_success;
      LinearLayout containerSetTaskSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSetTaskSuccess == null) {
        break missingId;
      }

      id = WordsViewIds.give_up_wrapper;
      BorderLayout giveUpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (giveUpWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.iv_pg_cover;
      ImageView ivPgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPgCover == null) {
        break missingId;
      }

      id = WordsViewIds.iv_receive_success;
      ImageView ivReceiveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveSuccess == null) {
        break missingId;
      }

      id = WordsViewIds.layout_en_1;
      RelativeLayout layoutEn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEn1 == null) {
        break missingId;
      }

      id = WordsViewIds.layout_en_2;
      RelativeLayout layoutEn2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEn2 == null) {
        break missingId;
      }

      id = WordsViewIds.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_en_1;
      TextView tvEn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn1 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_en_2;
      TextView tvEn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn2 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a missing child is reported before a
      // root that is not a LinearLayout could fail the cast.
      return new BizWordsActivityPgTrialReceiveBinding((LinearLayout) rootView, btnKnown,
          containerReceive, containerReceiveSuccess, containerSetTaskSuccess, giveUpWrapper,
          ivPgCover, ivReceiveSuccess, layoutEn1, layoutEn2, svContent, toolbarWhite,
          tvEn1, tvEn2, tvGiveUp);
    }
    // For example, if btn_known through toolbar_white are all found but tv_en_1 is not, id equals
    // WordsViewIds.tv_en_1 and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
