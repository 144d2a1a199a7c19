/*
 * Collects typed references to twelve required children of a summary item layout rooted at a
 * LinearLayout: images, text fields, containers for the sense area and bottom row, a divider and a
 * ContainerWordsItemView. Both inflate overloads end in bind, which resolves the children one by
 * one in the listed order and throws on the first absent id. A constructed binding therefore
 * always has every field filled. The fields are final and public, so callers read and change the
 * views directly but cannot swap which view a field points to.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.ContainerWordsItemView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconViewSummaryItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShelter;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutSense;

  @NonNull
  public final LinearLayout senseWrapper;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View viewDivider;

  /**
   * Typed as ContainerWordsItemView, so the cast in bind throws ClassCastException if the layout
   * puts a different view class under word_item_view.
   */
  @NonNull
  public final ContainerWordsItemView wordItemView;

  private BizWordsLexiconViewSummaryItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShelter, @NonNull LinearLayout layoutBottom,
      @NonNull FrameLayout layoutSense, @NonNull LinearLayout senseWrapper,
      @NonNull TextView tvCreateDate, @NonNull TextView tvPos, @NonNull TextView tvRemove,
      @NonNull TextView tvSense, @NonNull TextView tvSimple, @NonNull TextView tvSource,
      @NonNull View viewDivider, @NonNull ContainerWordsItemView wordItemView) {
    this.rootView = rootView;
    this.ivShelter = ivShelter;
    this.layoutBottom = layoutBottom;
    this.layoutSense = layoutSense;
    this.senseWrapper = senseWrapper;
    this.tvCreateDate = tvCreateDate;
    this.tvPos = tvPos;
    this.tvRemove = tvRemove;
    this.tvSense = tvSense;
    this.tvSimple = tvSimple;
    this.tvSource = tvSource;
    this.viewDivider = viewDivider;
    this.wordItemView = wordItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconViewSummaryItemV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break out of this block skips the constructor and lands on the error path, with id set to
    // the failed lookup. For instance, if tv_pos is absent, the first five lookups have already
    // succeeded, id holds tv_pos, and tv_remove through word_item_view are never searched.
    missingId: {
      id = ViewIds.iv_shelter;
      ImageView ivShelter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShelter == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_sense;
      FrameLayout layoutSense = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSense == null) {
        break missingId;
      }

      id = ViewIds.sense_wrapper;
      LinearLayout senseWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_create_date;
      TextView tvCreateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = ViewIds.tv_pos;
      TextView tvPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_remove;
      TextView tvRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_simple;
      TextView tvSimple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so no cast is applied and any view class under
      // view_divider is accepted.
      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = ViewIds.word_item_view;
      ContainerWordsItemView wordItemView = (ContainerWordsItemView) ViewBindings.findChildViewById(rootView, id);
      if (wordItemView == null) {
        break missingId;
      }

      return new BizWordsLexiconViewSummaryItemV2Binding((LinearLayout) rootView, ivShelter,
          layoutBottom, layoutSense, senseWrapper, tvCreateDate, tvPos, tvRemove, tvSense, tvSimple,
          tvSource, viewDivider, wordItemView);
    }
    // The message uses the full resource name looked up from the root's resources, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconViewSummaryItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewSummaryItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params derived
    // from that parent. The addView below then attaches it only when asked, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_summary_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
