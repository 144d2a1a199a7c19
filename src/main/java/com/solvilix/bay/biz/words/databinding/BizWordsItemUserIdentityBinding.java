/*
 * Wraps an item layout rooted in a FrameLayout that holds two ImageView children, card and shadow.
 * inflate builds the tree from the layout resource, and bind resolves both children before
 * building the holder.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemUserIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivShadow;

  private BizWordsItemUserIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCard, @NonNull ImageView ivShadow) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivShadow = ivShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_user_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemUserIdentityBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // iv_card is searched first, so when both images are absent only iv_card is reported.
      id = WordsViewIds.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = WordsViewIds.iv_shadow;
      // Reaching this lookup means the card was found; a null here makes the error path below
      // report iv_shadow.
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children were found.
      return new BizWordsItemUserIdentityBinding((FrameLayout) rootView, ivCard, ivShadow);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
