/*
 * Binds the layout biz_words_activity_book_select_ext_cet, rooted in a LinearLayout, to eight
 * typed child fields: three LinearLayout containers, an image, a scroll view, a toolbar and two
 * text views. inflate builds the view tree from the layout id and hands the root to bind. Only
 * bind validates: it resolves the children in declaration order and throws for the first one that
 * is absent, so a returned binding has every field non-null.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsActivityBookSelectExtCetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerReceive;

  @NonNull
  public final LinearLayout containerSetTaskSuccess;

  @NonNull
  public final ImageView ivCetCover;

  @NonNull
  public final LinearLayout layoutJoin;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGiveUp;

  /**
   * Three LinearLayout and two TextView parameters share types, so a swapped argument in bind
   * would still compile while wiring the wrong view.
   */
  private BizWordsActivityBookSelectExtCetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerReceive, @NonNull LinearLayout containerSetTaskSuccess,
      @NonNull ImageView ivCetCover, @NonNull LinearLayout layoutJoin,
      @NonNull ScrollView svContent, @NonNull Toolbar toolbarWhite, @NonNull TextView tvDescription,
      @NonNull TextView tvGiveUp) {
    this.rootView = rootView;
    this.containerReceive = containerReceive;
    this.containerSetTaskSuccess = containerSetTaskSuccess;
    this.ivCetCover = ivCetCover;
    this.layoutJoin = layoutJoin;
    this.svContent = svContent;
    this.toolbarWhite = toolbarWhite;
    this.tvDescription = tvDescription;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityBookSelectExtCetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityBookSelectExtCetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, so bind
    // receives the LinearLayout it casts; the next lines do any attaching by hand.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_book_select_ext_cet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityBookSelectExtCetBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Example: if layout_join is absent, the first three lookups succeed, id is left at
    // layout_join, the break skips the constructor, and the message names that entry.
    missingId: {
      id = WordsViewIds.container_receive;
      LinearLayout containerReceive = ViewBindings.findChildViewById(rootView, id);
      if (containerReceive == null) {
        break missingId;
      }

      id = WordsViewIds.container_set_task_success;
      LinearLayout containerSetTaskSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSetTaskSuccess == null) {
        break missingId;
      }

      id = WordsViewIds.iv_cet_cover;
      ImageView ivCetCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCetCover == null) {
        break missingId;
      }

      id = WordsViewIds.layout_join;
      LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoin == null) {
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

      id = WordsViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = WordsViewIds.tv_give_up;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      // All eight lookups passed, but the cast of rootView can still fail with ClassCastException
      // when a non-LinearLayout view is bound.
      return new BizWordsActivityBookSelectExtCetBinding((LinearLayout) rootView, containerReceive,
          containerSetTaskSuccess, ivCetCover, layoutJoin, svContent, toolbarWhite, tvDescription,
          tvGiveUp);
    }
    // getResourceName yields the full package:type/entry name for the id, and the message appends
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
