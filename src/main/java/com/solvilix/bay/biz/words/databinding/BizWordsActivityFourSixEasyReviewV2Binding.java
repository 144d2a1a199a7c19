/*
 * Holds typed references to the views of the biz_words_activity_four_six_easy_review_v2 layout, so
 * callers can reach them without repeated id lookups. Both inflate methods end in bind, and bind
 * can also be given an already inflated root. bind resolves each required child by id and throws a
 * NullPointerException naming the first id it cannot find. On success the private constructor
 * stores every reference in a final field, so a binding is never partly filled.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityFourSixEasyReviewV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same LinearLayout object in llWrapper as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZbtTip;

  @NonNull
  public final ImageView ivZtbGo;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvFreeGet;

  @NonNull
  public final TextView tvGoPunch;

  @NonNull
  public final TextView tvZtbCurrent;

  @NonNull
  public final TextView tvZtbExample;

  @NonNull
  public final TextView tvZtbExpianTitle;

  @NonNull
  public final TextView tvZtbExplain;

  @NonNull
  public final TextView tvZtbWord;

  private BizWordsActivityFourSixEasyReviewV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZbtTip, @NonNull ImageView ivZtbGo, @NonNull LinearLayout llToolbar,
      @NonNull LinearLayout llWrapper, @NonNull Toolbar toolbarWhite, @NonNull TextView tvFreeGet,
      @NonNull TextView tvGoPunch, @NonNull TextView tvZtbCurrent, @NonNull TextView tvZtbExample,
      @NonNull TextView tvZtbExpianTitle, @NonNull TextView tvZtbExplain,
      @NonNull TextView tvZtbWord) {
    this.rootView = rootView;
    this.ivZbtTip = ivZbtTip;
    this.ivZtbGo = ivZtbGo;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvFreeGet = tvFreeGet;
    this.tvGoPunch = tvGoPunch;
    this.tvZtbCurrent = tvZtbCurrent;
    this.tvZtbExample = tvZtbExample;
    this.tvZtbExpianTitle = tvZtbExpianTitle;
    this.tvZtbExplain = tvZtbExplain;
    this.tvZtbWord = tvZtbWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BizWordsActivityFourSixEasyReviewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityFourSixEasyReviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent, while attaching is left to the step below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_four_six_easy_review_v2, parent, false);
    // A true attachToParent needs a non-null parent; addView appends the root as that parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityFourSixEasyReviewV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and landing on the
    // error path. Only the first missing id, in the order below, is ever reported.
    missingId: {
      id = WordsViewIds.iv_zbt_tip;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id; a view of another type would fail the cast here.
      ImageView ivZbtTip = ViewBindings.findChildViewById(rootView, id);
      if (ivZbtTip == null) {
        break missingId;
      }

      id = WordsViewIds.iv_ztb_go;
      ImageView ivZtbGo = ViewBindings.findChildViewById(rootView, id);
      if (ivZtbGo == null) {
        break missingId;
      }

      id = WordsViewIds.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root is used without a lookup, so id keeps the ll_toolbar value. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_free_get;
      TextView tvFreeGet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGet == null) {
        break missingId;
      }

      id = WordsViewIds.tv_go_punch;
      TextView tvGoPunch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPunch == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ztb_current;
      TextView tvZtbCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvZtbCurrent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ztb_example;
      TextView tvZtbExample = ViewBindings.findChildViewById(rootView, id);
      if (tvZtbExample == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ztb_expian_title;
      TextView tvZtbExpianTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZtbExpianTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ztb_explain;
      TextView tvZtbExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvZtbExplain == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ztb_word;
      TextView tvZtbWord = ViewBindings.findChildViewById(rootView, id);
      if (tvZtbWord == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; the root is cast again for the
      // private rootView field.
      return new BizWordsActivityFourSixEasyReviewV2Binding((LinearLayout) rootView, ivZbtTip,
          ivZtbGo, llToolbar, llWrapper, toolbarWhite, tvFreeGet, tvGoPunch, tvZtbCurrent,
          tvZtbExample, tvZtbExpianTitle, tvZtbExplain, tvZtbWord);
    }
    // id still holds the id whose lookup returned null. For example, if every view but
    // tv_ztb_explain is found, the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
