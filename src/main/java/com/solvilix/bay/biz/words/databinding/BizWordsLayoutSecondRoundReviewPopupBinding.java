/*
 * Holds typed references to a popup layout with a FrameLayout root, two TextView buttons, an
 * ImageView and a LinearLayout. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up the four children by id and either returns an instance or throws. Every field is
 * set once in the private constructor, so a binding stays tied to the single view tree it was
 * built from.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutSecondRoundReviewPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSecondRoundLater;

  @NonNull
  public final TextView btnSecondRoundStart;

  @NonNull
  public final ImageView ivSecondRoundCover;

  @NonNull
  public final LinearLayout llSecondRoundConfetti;

  private BizWordsLayoutSecondRoundReviewPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSecondRoundLater, @NonNull TextView btnSecondRoundStart,
      @NonNull ImageView ivSecondRoundCover, @NonNull LinearLayout llSecondRoundConfetti) {
    this.rootView = rootView;
    this.btnSecondRoundLater = btnSecondRoundLater;
    this.btnSecondRoundStart = btnSecondRoundStart;
    this.ivSecondRoundCover = ivSecondRoundCover;
    this.llSecondRoundConfetti = llSecondRoundConfetti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutSecondRoundReviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root gets no layout params from a parent and
    // is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutSecondRoundReviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // attaching is done just below, so bind always gets the inflated view rather than parent. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_second_round_review_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutSecondRoundReviewPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first child not found,
    // checked in the order later, start, cover, confetti.
    missingId: {
      id = WordsViewIds.btn_second_round_later;
      TextView btnSecondRoundLater = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondRoundLater == null) {
        break missingId;
      }

      id = WordsViewIds.btn_second_round_start;
      TextView btnSecondRoundStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondRoundStart == null) {
        break missingId;
      }

      id = WordsViewIds.iv_second_round_cover;
      ImageView ivSecondRoundCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondRoundCover == null) {
        break missingId;
      }

      id = WordsViewIds.ll_second_round_confetti;
      LinearLayout llSecondRoundConfetti = ViewBindings.findChildViewById(rootView, id);
      if (llSecondRoundConfetti == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new BizWordsLayoutSecondRoundReviewPopupBinding((FrameLayout) rootView,
          btnSecondRoundLater, btnSecondRoundStart, ivSecondRoundCover, llSecondRoundConfetti);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
