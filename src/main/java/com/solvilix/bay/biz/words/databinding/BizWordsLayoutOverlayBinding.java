/*
 * Wraps the layout WordsLayoutIds.biz_words_layout_overlay: inflate builds its view tree and
 * passes the root to bind. bind finds four FrameLayout children by id and hands them, with the
 * root cast to FrameLayout, to the private constructor. A missing child stops bind with a
 * NullPointerException that names its id, so every field of a returned holder is non-null.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsLayoutOverlayBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomOverlay;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final FrameLayout topOverlay;

  /**
   * Private; bind is its only caller, and only after all four lookups have succeeded.
   */
  private BizWordsLayoutOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomOverlay, @NonNull FrameLayout leftOverlay,
      @NonNull FrameLayout rightOverlay, @NonNull FrameLayout topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's root comes back rather than parent. parent
    // only supplies LayoutParams, and attaching happens on the next lines, which need a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run bottom, left, right, then top; if several are missing, the first in this order
      // is the one reported.
      id = WordsViewIds.bottom_overlay;
      FrameLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = WordsViewIds.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = WordsViewIds.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = WordsViewIds.top_overlay;
      FrameLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new BizWordsLayoutOverlayBinding((FrameLayout) rootView, bottomOverlay, leftOverlay,
          rightOverlay, topOverlay);
    }
    // Reached only through a break, with id still holding the failed lookup; that id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
