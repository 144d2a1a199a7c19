/*
 * Binds the enter-young dialog layout to typed fields for its root and two text views. inflate
 * builds the tree from the layout resource and passes it to bind. bind uses the root itself as
 * dialogRoot, then finds tv_enter and tv_know by id, throwing a NullPointerException that names
 * the first one missing.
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

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsDialogEnterYoungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvKnow;

  private BizWordsDialogEnterYoungBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull TextView tvEnter, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.tvEnter = tvEnter;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsDialogEnterYoungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes only the root's layout params; addView attaches the root afterwards when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static BizWordsDialogEnterYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_dialog_enter_young, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsDialogEnterYoungBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // before either child is searched.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      // tv_enter is checked before tv_know, so when both are absent the message names tv_enter.
      id = WordsViewIds.tv_enter;
      TextView tvEnter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = WordsViewIds.tv_know;
      TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new BizWordsDialogEnterYoungBinding((LinearLayout) rootView, dialogRoot, tvEnter,
          tvKnow);
    }
    // Reached only on a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
