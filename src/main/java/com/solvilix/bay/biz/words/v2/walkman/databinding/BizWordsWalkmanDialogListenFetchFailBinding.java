/*
 * Binds the listen-fetch-fail dialog layout, whose root is a LinearLayout, to a binding that holds
 * one required TextView, tvKnown; inflate builds the tree and bind checks that this view is
 * present or throws.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

public final class BizWordsWalkmanDialogListenFetchFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKnown;

  private BizWordsWalkmanDialogListenFetchFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanDialogListenFetchFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static BizWordsWalkmanDialogListenFetchFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_dialog_listen_fetch_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException;
   * tvKnown is searched among its children only.
   */
  @NonNull
  public static BizWordsWalkmanDialogListenFetchFailBinding bind(@NonNull View rootView) {
    // The lookup keeps its id so that a missing view can be reported.
    int id;
    missingId: {
      id = WalkmanViewIds.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      return new BizWordsWalkmanDialogListenFetchFailBinding((LinearLayout) rootView, tvKnown);
    }
    // Reached only when tvKnown was not found, with id still holding its id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
